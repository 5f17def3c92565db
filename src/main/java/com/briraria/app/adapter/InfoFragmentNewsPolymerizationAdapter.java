/*
 * Feeds a RecyclerView with one header row followed by one row per InfoNewsBean, and picks each
 * row's holder from the bean's draw type. The constructor used decides the header: a grid of other
 * classes, a tag flow of early classes, or a summary of a polymerization bean. That header holder
 * is created once and then reused. Taps go to the listener given to setOnItemClickListener. Bound
 * holders that set a row listener are recorded so clearClickListeners can detach them.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.activity.EarlyProjectActivity;
import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.adapter.base.BaseMulViewHolder;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.ClassBean;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.bean.PolymerizationBean;
import com.briraria.app.tools.GlideImageLoader;
import com.briraria.app.tools.GlideUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.HighLightKeyWordUtil;
import com.briraria.app.tools.SharedPreferencesUtil;
import com.briraria.app.ui.GlideApp;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 资讯列表的适配器
 */
public class InfoFragmentNewsPolymerizationAdapter extends RecyclerView.Adapter<BaseMulViewHolder> {
    /**
     * View-type codes. Rows after the header take their code from getDrawType, and any code other
     * than these falls through to ContentViewHolder.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_ZAOBAO = 2;
    public static final int TYPE_CONTENT = 3;

    private List<InfoNewsBean> newsList;
    private Context context = null;
    private OnItemClickListener onItemClickListener = null;
    /**
     * Holders whose item views get click listeners, recorded on first bind. clearClickListeners
     * sets it to null, and after that nothing more is recorded.
     */
    private HashMap<BaseMulViewHolder, Integer> holderPositions = null;

    /**
     * Single header holder, created on the first TYPE_HEADER request and returned again for every
     * later one.
     */
    private BaseMulViewHolder headerViewHolder = null;
    private List<ClassBean> otherClasses = null;
    private List<String> earlyClasses = null;
    private PolymerizationBean polymerization = null;

    private InfoOtherClassAdapter otherClassAdapter = null;
    private EarlyProjectActivity.MyTagAdapter earlyTagAdapter = null;
    /**
     * Index of the selected class. The header click handlers overwrite it with the tapped position
     * before reporting it.
     */
    private int selectedClassIndex = 1;

    /**
     * Grid-header mode; earlyClasses and polymerization stay null.
     */
    public InfoFragmentNewsPolymerizationAdapter(Context context, List<ClassBean> otherClasses, int selectedClassIndex, List<InfoNewsBean> newsList) {
        this.context = context;
        this.otherClasses = otherClasses;
        this.selectedClassIndex = selectedClassIndex;
        this.newsList = newsList;
        this.holderPositions = new HashMap<>();
    }

    /**
     * Tag-flow header mode built from earlyClasses; otherClasses and polymerization stay null.
     */
    public InfoFragmentNewsPolymerizationAdapter(Context context, List<InfoNewsBean> newsList, List<String> earlyClasses, int selectedClassIndex) {
        this.context = context;
        this.earlyClasses = earlyClasses;
        this.selectedClassIndex = selectedClassIndex;
        this.newsList = newsList;
        this.holderPositions = new HashMap<>();
    }

    /**
     * Polymerization header mode; selectedClassIndex keeps its default of 1.
     */
    public InfoFragmentNewsPolymerizationAdapter(Context context, List<InfoNewsBean> newsList, PolymerizationBean polymerization) {
        this.context = context;
        this.polymerization = polymerization;
        this.newsList = newsList;
        this.holderPositions = new HashMap<>();
    }


    /**
     * 获取集合大小
     *
     * @return 集合大小
     */
    @Override
    public int getItemCount() {
        // Adds one row for the header, so 5 beans give 6 rows. A null list gives no rows at all,
        // not even the header.
        return null != newsList ? newsList.size() + 1 : 0;// 一个header
    }

    /**
     * 类型
     */
    @Override
    public int getItemViewType(int position) {
        // Row 0 is the header, so row n reads bean n-1: with three beans, row 3 uses
        // newsList.get(2).
        if (0 == position) return TYPE_HEADER;

        return newsList.get(position - 1).getDrawType();
    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, int position) {
        // The tag is the position as a string, refreshed on each bind because holders move between
        // positions.
        holder.itemView.setTag(position + "");
        // The header gets null data; its holders read their content from adapter fields instead.
        if (0 == position) holder.bindData(null);
        else holder.bindData(newsList.get(position - 1));

        //记录需要绑定点击事件的ViewHolder
        if (null != holderPositions && TYPE_HEADER != getItemViewType(position) && TYPE_BANNER != getItemViewType(position) && !(holderPositions.containsKey(holder))) {
            // Each holder is stored once, with its first position. Header and banner rows are
            // skipped because they set no item-view listener for clearClickListeners to remove.
            holderPositions.put(holder, position);
        }
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (TYPE_HEADER == viewType) {
            // Each constructor sets at most one of these three sources, and that source picks the
            // header layout.
            if (null == headerViewHolder) {
                if (null != otherClasses) {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_info_news_header_other_adapter, parent, false);
                    headerViewHolder = new ViewHolderHeaderO(itemView);
                }
                if (null != earlyClasses) {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_info_news_header_early_adapter, parent, false);
                    headerViewHolder = new ViewHolderHeaderE(itemView);
                }
                if (null != polymerization) {// 聚合页面头部
                    View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_info_news_header_polymerization_adapter, parent, false);
                    headerViewHolder = new ViewHolderHeaderP(itemView);
                }
            }
            return headerViewHolder;
        }

        if (TYPE_BANNER == viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_info_news_banner_adapter, parent, false);
            return new ViewHolderBanner(itemView);
        }

        if (TYPE_ZAOBAO == viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_info_zaobao_adapter, parent, false);
            return new ZaoBaoViewHolder(itemView);
        }

        // Type 3 and any unknown draw type both use the standard content row.
        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_info_news_adapter, parent, false);
        return new ContentViewHolder(itemView);
    }

    /**
     * Shows one post in one of three layouts chosen by getType: news with a small poster, an ad
     * with a fixed promotional label, or a single big image with its own title.
     */
    class ContentViewHolder extends BaseMulViewHolder<InfoNewsBean> implements View.OnClickListener {
        @BindView(R.id.fina_titleTv)
        public TextView titleTv;
        @BindView(R.id.fina_classTv)
        public TextView classTv;
        @BindView(R.id.fina_timeTv)
        public TextView timeTv;
        @BindView(R.id.fina_posterIv)
        public ImageView posterIv;
        @BindView(R.id.fina_posterBigIv)
        public ImageView posterBigIv;
        @BindView(R.id.fina_titleBigTv)
        public TextView titleBigTv;
        @BindView(R.id.fina_classRoot)
        public ConstraintLayout classRoot;
        @BindView(R.id.fina_classType)
        public ImageView classType;

        private InfoNewsBean newsBean;
        View itemView;
        private BaseViewOnClickListener mClickListener;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;

            // The poster sizes are applied once here, not on each bind, because the views keep
            // them when reused.
            HC_Screen.setSize(posterIv, 360, 240);
            HC_Screen.setHeight(posterBigIv, 330);
        }

        @Override
        public void bindData(InfoNewsBean data) {
            this.newsBean = data;

            // A new BaseViewOnClickListener wrapping this holder is created on every bind and set
            // on the whole row.
            mClickListener = new BaseViewOnClickListener(this);
            itemView.setOnClickListener(mClickListener);

            //已读文章标题置灰
            boolean isPoped = SharedPreferencesUtil.getInstance(MyApplication.getInstance()).getBoolean("https://www.lieyunpro.com/api/v4/post?id=" + data.getId());
            if (isPoped) {
                titleTv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
            } else {
                titleTv.setTextColor(context.getResources().getColor(R.color.text_color_blackblack));
            }


            // Each branch sets the visibility of the views it uses because recycled holders keep
            // the previous item's state. A type other than 0, 1 or 2 only gets the title colour.
            if (0 == data.getType()) {//新闻
                int highLightColor[] = {Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
                int backgroundColor[] = {Color.parseColor("#febc48"), Color.parseColor("#f13b2f")};

                // Each flag adds its word plus two spaces: with both flags set and title T the
                // text is "独家  首发  T". Only those two words are passed as keywords, together with
                // two text and two background colours.
                String highlights = "";
                if (1 == data.getIs_dujia()) {
                    highlights += "独家  ";
                }
                if (1 == data.getIs_shoufa()) {
                    highlights += "首发  ";
                }
                highlights += data.getPost_title();
                SpannableString ss = HighLightKeyWordUtil.highlightKeywords(highLightColor, backgroundColor, highlights,
                        new String[]{"独家", "首发"});
                titleTv.setText(ss);
                classType.setVisibility(View.GONE);
                posterBigIv.setVisibility(View.GONE);
                titleBigTv.setVisibility(View.GONE);

                classRoot.setVisibility(View.VISIBLE);
                timeTv.setVisibility(View.VISIBLE);//时间

                //设置新闻类型
                classTv.setText(data.getTypeString());
                //发布时间
                timeTv.setText(data.getTime_ago());

                //海报
                GlideApp.with(context).load(data.getPoster()).apply(GlideUtil.getRoundOptions(context, 4)).placeholder(R.drawable.home_list_img_default).into(posterIv);
            } else if (1 == data.getType()) {//广告
                // Ads use getTitle and getThumbpath rather than the news fields, hide the time and
                // show the classType marker.
                titleTv.setText(data.getTitle());
                timeTv.setVisibility(View.GONE);//时间
                posterBigIv.setVisibility(View.GONE);
                titleBigTv.setVisibility(View.GONE);

                classRoot.setVisibility(View.VISIBLE);
                classType.setVisibility(View.VISIBLE);
                classTv.setText("推广");
                //海报
                GlideApp.with(context).load(data.getThumbpath()).apply(GlideUtil.getRoundOptions(context, 4)).placeholder(R.drawable.home_list_img_default).into(posterIv);
            } else if (2 == data.getType()) {
                //只有一张大图
                posterBigIv.setVisibility(View.VISIBLE);
                // This layout hides classRoot and leaves titleTv, timeTv and posterIv as the last
                // bind set them.
                titleBigTv.setVisibility(View.VISIBLE);
                classRoot.setVisibility(View.GONE);
                titleBigTv.setText(data.getTitle());
                //海报
                GlideApp.with(context).load(data.getThumbpath()).apply(GlideUtil.getRoundOptions(context, 4)).placeholder(R.drawable.home_list_img_default).into(posterBigIv);
            }

        }

        @Override
        public void onClick(View v) {
            // Marks the post as read under the key bindData checks, and greys the title at once so
            // the change shows without a rebind.
            SharedPreferencesUtil.getInstance(MyApplication.getInstance()).putBoolean("https://www.lieyunpro.com/api/v4/post?id=" + newsBean.getId(), true);
            titleTv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
            // There is no null check here, so setOnItemClickListener must have run before any row
            // is tapped.
            onItemClickListener.onPostClick(v, newsBean);
        }
    }

    /**
     * Shows a carousel whose images and titles come from the bean and reports taps by banner item
     * id.
     */
    class ViewHolderBanner extends BaseMulViewHolder<InfoNewsBean> {
        @BindView(R.id.finba_banner)
        public Banner banner;
        @BindView(R.id.finaba_bannerRoot)
        public RelativeLayout bannerRoot;
        View itemView;

        public ViewHolderBanner(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;

            // Style, indicator gravity and image loader are set once here; only the content
            // changes on each bind.
            HC_Screen.setLayoutHeight(bannerRoot, 462);
            banner.setBannerStyle(4);
            banner.setIndicatorGravity(5);
            banner.setImageLoader(new GlideImageLoader());
        }

        /**
         * Titles and images are reset and the carousel is restarted on every bind, with a delay of
         * 3000 and autoplay on. Each bind also replaces the click listener.
         */
        @Override
        public void bindData(InfoNewsBean data) {
            //设置标题集合
            banner.setBannerTitles(data.getImgsTitleList());
            //设置图片集合
            banner.setImages(data.getImgsUrlList()).setDelayTime(3000).isAutoPlay(true).start();
            //点击图片监听
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The tapped position indexes getBannerList, so that list must line up with
                    // the image list given to setImages.
                    if (null != onItemClickListener) {
                        onItemClickListener.onBannerPostClick((data.getBannerList().get(position).getId()));//轮播图的id
                    }
                }
            });
        }
    }

    /**
     * Header with a tag flow of early classes. Its tag adapter is kept in the outer adapter, so
     * the flow is set up only once.
     */
    class ViewHolderHeaderE extends BaseMulViewHolder {
        @BindView(R.id.finhea_earlyClass)
        public TagFlowLayout earlyClass;
        View itemView;

        public ViewHolderHeaderE(View itemView) {
            super(itemView);
            // Once earlyTagAdapter exists the views are not bound; bindData then returns before it
            // touches earlyClass.
            if (null != earlyTagAdapter) return;

            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        @Override
        public void bindData(BaseMulDataModel data) {
            // Rebinds return here, so they neither replace the adapter nor reset the selection.
            if (null != earlyTagAdapter) return;

            earlyTagAdapter = new EarlyProjectActivity.MyTagAdapter(context, earlyClass, earlyClasses);
            // The tag at selectedClassIndex starts selected.
            earlyTagAdapter.setSelectedList(selectedClassIndex);

            earlyClass.setAdapter(earlyTagAdapter);
            earlyClass.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Stores the tapped position and reports it to the listener, which must
                    // already be set.
                    selectedClassIndex = position;
                    onItemClickListener.onClassSelected(selectedClassIndex);
                    return true;
                }
            });
        }
    }

    /**
     * Header that sums up a PolymerizationBean: its tag as title, a sentence built around the tag,
     * and the total article count. The share area reports taps.
     */
    class ViewHolderHeaderP extends BaseMulViewHolder<InfoNewsBean> implements View.OnClickListener {
        @BindView(R.id.finhp_title)
        public TextView title;
        @BindView(R.id.finhp_number)
        public TextView number;
        @BindView(R.id.finhp_des)
        public TextView des;
        @BindView(R.id.finhp_shareTvRoot)
        public ConstraintLayout shareTvRoot;
        View itemView;

        private InfoNewsBean newsBean;
        private BaseViewOnClickListener mClickListener;

        public ViewHolderHeaderP(View itemView) {
            super(itemView);
            // This checks earlyTagAdapter, which only the tag-flow header sets, so in
            // polymerization mode the views are bound.
            if (null != earlyTagAdapter) return;

            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        @Override
        public void bindData(InfoNewsBean data) {
            // data is the null passed for row 0, so onHeaderClick receives a null bean.
            this.newsBean = data;
            mClickListener = new BaseViewOnClickListener(this);
            shareTvRoot.setOnClickListener(mClickListener);

            //聚合页头部
            title.setText(polymerization.getTag());
            //中间的描述文字
            String desStr = "聚合所有星海资讯" + polymerization.getTag() + "相关的文章，为您持续提供跟踪报道";
            int color = Color.parseColor("#ffffff");
            // The tag is the keyword highlighted in white inside the sentence; with a total of 12
            // the count line reads 共发布12篇文章.
            SpannableString highlightedDes = HighLightKeyWordUtil.highlightKeyword(color, desStr, polymerization.getTag());
            des.setText(highlightedDes);
            //文章数目
            number.setText("共发布" + polymerization.getTotal() + "篇文章");
        }

        @Override
        public void onClick(View v) {
            onItemClickListener.onHeaderClick(v, newsBean);
        }
    }

    /**
     * Header with a four-column grid of other classes, built once and kept in otherClassAdapter.
     */
    class ViewHolderHeaderO extends BaseMulViewHolder {
        @BindView(R.id.finha_othersClass)
        public RecyclerView othersClass;
        View itemView;

        public ViewHolderHeaderO(View itemView) {
            super(itemView);
            if (null != otherClassAdapter) return;

            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        @Override
        public void bindData(BaseMulDataModel data) {
            // Without this check a rebind would create a second adapter and add another item
            // decoration on top of the first.
            if (null != otherClassAdapter) return;

            otherClassAdapter = new InfoOtherClassAdapter(context, otherClasses, selectedClassIndex);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            othersClass.setLayoutManager(gridLayoutManager);
            othersClass.setAdapter(otherClassAdapter);
            othersClass.addItemDecoration(new InfoClassAdapterSpaceItemDecoration(23, 4));
            otherClassAdapter.setOnItemClickListener(new InfoOtherClassAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, ClassBean data, int position) {
                    // Position 0 opens EarlyProjectActivity and leaves the selection unchanged.
                    // Any other position becomes the selected index and is reported.
                    if (0 == position) {
                        Intent i = new Intent(context, EarlyProjectActivity.class);
                        context.startActivity(i);
                    } else {
                        selectedClassIndex = position;
                        onItemClickListener.onClassSelected(selectedClassIndex);
                    }
                }
            });
        }
    }

    /**
     * 清除监听器
     */
    public void clearClickListeners() {
        // Removes the item-view listeners from every recorded holder and drops the map. Holders
        // bound later get a listener again from bindData but are no longer recorded.
        if (null != holderPositions) {
            for (BaseMulViewHolder holder : holderPositions.keySet()) {
                holder.itemView.setOnClickListener(null);
            }

            holderPositions.clear();
            holderPositions = null;
        }
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the bean of a tapped content or morning-brief row.
         */
        void onPostClick(View view, InfoNewsBean data);

        void onBannerPostClick(int id);

        /**
         * Receives the tapped position in the class list, since both headers pass
         * selectedClassIndex.
         */
        void onClassSelected(int cid);

        /**
         * Receives the share area's view and the header's bean, which is null.
         */
        void onHeaderClick(View view, InfoNewsBean data);
    }

    /**
     * 设置点击事件
     *
     * @param onItemClickListener 点击事件监听器
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //早报
    class ZaoBaoViewHolder extends BaseMulViewHolder<InfoNewsBean> implements View.OnClickListener {
        @BindView(R.id.fina_timeTv)
        public TextView timeTv;
        @BindView(R.id.fiza_zaobaoMsga)
        public TextView zaobaoMsga;
        @BindView(R.id.fiza_zaobaoMsgaTip)
        public ImageView zaobaoMsgaLine;
        @BindView(R.id.fiza_zaobaoMsgb)
        public TextView zaobaoMsgb;
        @BindView(R.id.fiza_zaobaoMsgbTip)
        public ImageView zaobaoMsgbLine;
        @BindView(R.id.fiza_zaobaoMsgc)
        public TextView zaobaoMsgc;
        @BindView(R.id.fiza_zaobaoMsgcTip)
        public ImageView zaobaoMsgcLine;

        private InfoNewsBean newsBean;
        View itemView;
        private BaseViewOnClickListener mClickListener;

        public ZaoBaoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        @Override
        public void bindData(InfoNewsBean data) {
            // Like the content row, the whole item view gets a new listener on every bind.
            this.newsBean = data;

            mClickListener = new BaseViewOnClickListener(this);
            itemView.setOnClickListener(mClickListener);

            timeTv.setText(data.getPubTimeStr());
            //早报项
            if (data.getZaobao_descHandler().size() >= 3) {//长度

                // Only the first three entries are shown; a list of 5 shows entries 0 to 2 and
                // drops the rest.
                zaobaoMsga.setText(data.getZaobao_descHandler().get(0));
                zaobaoMsgb.setText(data.getZaobao_descHandler().get(1));
                zaobaoMsgc.setText(data.getZaobao_descHandler().get(2));
                zaobaoMsgb.setVisibility(View.VISIBLE);
                zaobaoMsgbLine.setVisibility(View.VISIBLE);
                zaobaoMsgc.setVisibility(View.VISIBLE);
                zaobaoMsgcLine.setVisibility(View.VISIBLE);
            } else if (2 == data.getZaobao_descHandler().size()) {
                // With two entries the third line and its marker are hidden. No branch changes the
                // first marker.
                zaobaoMsgb.setVisibility(View.VISIBLE);
                zaobaoMsgbLine.setVisibility(View.VISIBLE);
                zaobaoMsga.setText(data.getZaobao_descHandler().get(0));
                zaobaoMsgb.setText(data.getZaobao_descHandler().get(1));

                zaobaoMsgc.setVisibility(View.GONE);
                zaobaoMsgcLine.setVisibility(View.GONE);

            } else if (1 == data.getZaobao_descHandler().size()) {
                // With one entry only the first line stays. An empty list matches no branch and
                // leaves the lines as the previous item left them.
                zaobaoMsga.setText(data.getZaobao_descHandler().get(0));

                zaobaoMsgb.setVisibility(View.GONE);
                zaobaoMsgbLine.setVisibility(View.GONE);

                zaobaoMsgc.setVisibility(View.GONE);
                zaobaoMsgcLine.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View v) {
            // newsBean is the item from the latest bind; the listener must already be set.
            onItemClickListener.onPostClick(v, newsBean);
        }
    }
}
