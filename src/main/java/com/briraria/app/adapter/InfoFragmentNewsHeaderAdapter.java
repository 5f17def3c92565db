/*
 * Feeds a RecyclerView news list whose first row is a header and whose later rows each render one
 * InfoNewsBean. The constructor that is used decides the header: a class grid, a tag flow for
 * early projects, or a polymerization title with a share area. The header holder is built once and
 * reused. Every other row takes its view type from its bean's draw type, which selects a banner
 * carousel, a ZaoBao digest or a regular news row; each is filled through bindData. Clicks end at
 * the OnItemClickListener, and class or tag choices are kept in selectedClass.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.briraria.app.tools.DensityUtil;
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
import java.util.Iterator;
import java.util.List;

public class InfoFragmentNewsHeaderAdapter extends RecyclerView.Adapter<BaseMulViewHolder> {

    /**
     * The header is chosen by position 0, not by data. The other values must match what
     * InfoNewsBean.getDrawType returns, and any draw type other than 0, 1 or 2 builds a regular
     * content row.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_ZAOBAO = 2;
    public static final int TYPE_CONTENT = 3;

    private Context context;
    /**
     * Called by row, header and banner holders, but only the banner path checks it for null, so it
     * must be set before rows can be clicked.
     */
    private OnItemClickListener listener = null;
    /**
     * Cached header holder; onCreateViewHolder hands back this same instance every time the header
     * type is requested.
     */
    private BaseMulViewHolder headerHolder = null;

    /**
     * Each constructor sets only one of classList, earlyTags or polymerization, and that one picks
     * the header layout.
     */
    private List<ClassBean> classList = null;
    private List<InfoNewsBean> newsList;
    private List<String> earlyTags = null;
    private PolymerizationBean polymerization = null;

    /**
     * Built on the first header bind; while non-null, later binds of the reused header skip setup,
     * so the inner adapter, listener and decoration are not attached twice.
     */
    private InfoOtherClassAdapter otherClassAdapter = null;
    private EarlyProjectActivity.MyTagAdapter tagAdapter = null;

    /**
     * Index of the chosen class or tag. Header clicks update it and pass it to onClassSelected;
     * the polymerization constructor leaves it at 1.
     */
    private int selectedClass = 1;
    /**
     * Maps each bound holder that is neither header nor banner to the position where it was first
     * bound; releaseClickListeners walks its keys.
     */
    private HashMap<BaseMulViewHolder,Integer> positions;

    /**
     * Detaches the click listeners of all bound non-header items and drops the map.
     */
    public void releaseClickListeners(){
        if(positions!=null){
            Iterator<BaseMulViewHolder> iterator = positions.keySet().iterator();
            while(iterator.hasNext()){
                BaseMulViewHolder holder = iterator.next();
                holder.itemView.setOnClickListener(null);
            }
            positions.clear();
            positions = null;
        }
    }

    /**
     * Class-grid header: classList fills ViewHolderHeaderO, and selectedClass is handed to
     * InfoOtherClassAdapter.
     */
    public InfoFragmentNewsHeaderAdapter(Context context, List<ClassBean> classList, int selectedClass, List<InfoNewsBean> newsList) {
        this.context = context;
        this.classList = classList;
        this.selectedClass = selectedClass;
        this.newsList = newsList;
        positions = new HashMap<>();
    }

    /**
     * Early-project header: earlyTags fill the TagFlowLayout of ViewHolderHeaderE.
     */
    public InfoFragmentNewsHeaderAdapter(Context context, List<InfoNewsBean> newsList, List<String> earlyTags, int selectedClass) {
        this.context = context;
        this.earlyTags = earlyTags;
        this.selectedClass = selectedClass;
        this.newsList = newsList;
        positions = new HashMap<>();
    }

    /**
     * Polymerization header: its tag and total fill ViewHolderHeaderP, and selectedClass keeps its
     * default of 1.
     */
    public InfoFragmentNewsHeaderAdapter(Context context, List<InfoNewsBean> newsList, PolymerizationBean polymerization) {
        this.context = context;
        this.polymerization = polymerization;
        this.newsList = newsList;
        positions = new HashMap<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header. For example, 5 news items give 6 rows, an empty list gives
        // only the header, and a null list shows nothing.
        return (newsList != null) ? newsList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return TYPE_HEADER;
        }else {
            // Rows after the header are shifted by one into newsList: position 3 reads
            // newsList.get(2) and uses its draw type as the view type.
            return newsList.get(position - 1).getDrawType();
        }
    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, final int position) {
        // Stores the position as a string tag on the row view. It is set on every bind, so a
        // recycled view carries its current position.
        holder.itemView.setTag("" + position);
        if (position == 0){
            // The header is given null data; its holders read their content from adapter fields
            // instead.
            holder.bindData(null);
        }else {
            holder.bindData(newsList.get(position - 1));
        }
        // Header and banner holders are excluded. The containsKey check keeps the first position
        // recorded for a holder, so a recycled holder keeps its earlier entry.
        if(getItemViewType(position)!=TYPE_HEADER && TYPE_BANNER!=getItemViewType(position)){
            if(!positions.containsKey(holder)){
                positions.put(holder,position);
            }
        }
    }

    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_HEADER) {
            // the header holder is created once and reused
            if(headerHolder==null){
                View view;
                // The checks run in this order and each one overwrites the last, so if several
                // sources were set, polymerization wins over earlyTags, which wins over classList.
                if (classList != null) {
                    view = LayoutInflater.from(context).inflate(R.layout.fragment_info_news_header_other_adapter, parent, false);
                    headerHolder = new ViewHolderHeaderO(view);
                }
                if (earlyTags != null) {
                    view = LayoutInflater.from(context).inflate(R.layout.fragment_info_news_header_early_adapter, parent, false);
                    headerHolder = new ViewHolderHeaderE(view);
                }
                if (polymerization != null) {
                    view = LayoutInflater.from(context).inflate(R.layout.fragment_info_news_header_polymerization_adapter, parent, false);
                    headerHolder = new ViewHolderHeaderP(view);
                }
            }
            return headerHolder;
        } else if (TYPE_BANNER == viewType){
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_info_news_banner_adapter, parent, false);
            return new ViewHolderBanner(view);
        } else if(TYPE_ZAOBAO==viewType){
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_info_zaobao_adapter, parent, false);
            return new ZaoBaoViewHolder(view);
        }else {
            // Reached for TYPE_CONTENT and for any other draw type.
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_info_news_adapter, parent, false);
            return new ContentViewHolder(view);
        }
    }

    /**
     * Regular news row. Its layout switches between a small poster with class and time (types 0
     * and 1) and a full-width poster with a large title (types 2 and 3).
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

        View rootView;

        /**
         * Bean of the current bind; onClick reads it back for the read key and the listener call.
         */
        private InfoNewsBean newsBean;
        private BaseViewOnClickListener clickListener;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            HC_Screen.scaleImageViewSize(posterIv, 380, 228);
            // The big poster is the screen width minus 7 dp on each side, at a 0.6 height ratio.
            // If the screen is 1080 px wide and 7 dp is 21 px, the width is 1038 and the height is
            // (int) 622.8 = 622.
            HC_Screen.setImageViewSize(posterBigIv, HC_Screen.screenWidth - DensityUtil.dp2px(7) * 2, (int) (0.6 * (HC_Screen.screenWidth - DensityUtil.dp2px(7) * 2)));
        }

        @Override
        public void bindData(InfoNewsBean newsBean) {

            this.newsBean = newsBean;
            // The row's click handler is rebuilt from this holder on every bind, so it serves the
            // bean just bound.
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);
            // The read flag is stored under a post URL built from the bean id. onClick writes the
            // same key, so the two strings must stay identical.
            String urlNews = "https://www.lieyunpro.com/api/v4/post?id=" + (newsBean.getId());
            // already read items are shown in gray
            if (SharedPreferencesUtil.getInstance(MyApplication.getAppContext()).getBoolean(urlNews)) {
                titleTv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
            } else {
                // Black must be set explicitly because a recycled holder may still show the gray
                // of an earlier read item.
                titleTv.setTextColor(context.getResources().getColor(R.color.text_color_blackblack));
            }
            // Each branch sets the visibility of the views it uses, since a recycled holder keeps
            // whatever the previous bean type left. A type outside 0 to 3 gets only its title
            // color set.
            if (newsBean.getType() == 0) {
                String title = "";
                // Prefixes stack in a fixed order. With both flags at 1 and post title T, the text
                // becomes "独家  首发  T"; with only is_shoufa at 1 it becomes "首发  T".
                if (1 == newsBean.getIs_dujia()) {
                    title = title + "独家  ";
                }
                if (1 == newsBean.getIs_shoufa()) {
                    title = title + "首发  ";
                }
                title = title + newsBean.getPost_title();
                // The two color arrays run parallel to the keyword array, one entry per keyword,
                // so all three must keep the same length and order.
                titleTv.setText(HighLightKeyWordUtil.highlightKeywords(
                        new int[]{Color.parseColor("#ffffff"), Color.parseColor("#ffffff")},
                        new int[]{Color.parseColor("#febc48"), Color.parseColor("#f13b2f")},
                        title,
                        new String[]{"独家", "首发"})
                );
                classType.setVisibility(View.GONE);
                posterBigIv.setVisibility(View.GONE);
                titleBigTv.setVisibility(View.GONE);
                classRoot.setVisibility(View.VISIBLE);
                timeTv.setVisibility(View.VISIBLE);
                classTv.setText(newsBean.getTypeString());
                timeTv.setText(newsBean.getTime_ago());
                GlideApp.with(context).load(newsBean
                        .getPoster())
                        .apply(GlideUtil.getRequestOptions(context, 4))
                        .placeholder(R.drawable.home_list_img_default)
                        .into(posterIv);
            } else if (1 == newsBean.getType()) {
                // Type 1 rows use getTitle and getThumbpath instead of the post fields, hide the
                // time, and show the classType icon with a fixed 推广 label.
                titleTv.setText(newsBean.getTitle());
                timeTv.setVisibility(View.GONE);
                posterBigIv.setVisibility(View.GONE);
                titleBigTv.setVisibility(View.GONE);
                classRoot.setVisibility(View.VISIBLE);
                classType.setVisibility(View.VISIBLE);
                classTv.setText("推广");
                GlideApp.with(context).load(newsBean
                        .getThumbpath())
                        .apply(GlideUtil.getRequestOptions(context, 4))
                        .placeholder(R.drawable.home_list_img_default)
                        .into(posterIv);
            } else if (2 == newsBean.getType() || 3 == newsBean.getType()) {
                // Types 2 and 3 hide the class block and show the large poster with titleBigTv;
                // both use the taller placeholder image.
                posterBigIv.setVisibility(View.VISIBLE);
                titleBigTv.setVisibility(View.VISIBLE);
                classRoot.setVisibility(View.GONE);
                if (2 == newsBean.getType()) {
                    titleBigTv.setText(newsBean.getTitle());
                    GlideApp.with(context).load(newsBean
                            .getThumbpath())
                            .apply(GlideUtil.getRequestOptions(context, 4))
                            .placeholder(R.drawable.home_list_img_default_02)
                            .into(posterBigIv);
                } else if (3 == newsBean.getType()) {
                    String title = newsBean.getName();
                    // prefix the topic label unless the name already starts with it
                    if (!(newsBean.getName().contains("星河专题") && newsBean.getName().indexOf("星河专题") <= 0)) {
                        // Example: a name with one character before the label has index 1, so it
                        // still gets the prefix and the label appears twice.
                        title = "星河专题  " + newsBean.getName();
                    }
                    // One color pair serves the single keyword; the arrays must stay the same
                    // length.
                    titleBigTv.setText(HighLightKeyWordUtil.highlightKeywords(
                            new int[]{Color.parseColor("#ffffff")},
                            new int[]{Color.parseColor("#477ae4")},
                            title,
                            new String[]{"星河专题"})
                    );
                    GlideApp.with(context).load(newsBean
                            .getPoster())
                            .apply(GlideUtil.getRequestOptions(context, 4))
                            .placeholder(R.drawable.home_list_img_default_02)
                            .into(posterBigIv);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Marks the post as read under the same key that bindData checks, and grays the title
            // at once before notifying the listener, which must be set.
            String urlNews = "https://www.lieyunpro.com/api/v4/post?id=" + (newsBean.getId());
            SharedPreferencesUtil.getInstance(MyApplication.getAppContext()).putBoolean(urlNews, true);
            titleTv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
            listener.onNewsClick(v, newsBean);
        }
    }

    /**
     * Digest row showing the publish time and up to three description lines taken from the bean.
     */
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

        View rootView;
        private InfoNewsBean newsBean;
        private BaseViewOnClickListener clickListener;

        public ZaoBaoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }

        @Override
        public void bindData(InfoNewsBean newsBean) {
            this.newsBean = newsBean;
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);
            timeTv.setText(newsBean.getPubTimeStr());
            // The line count decides which of the b and c lines show; msga and its image are never
            // hidden. With more than three entries, only the first three are shown.
            if (newsBean.getZaobao_descHandler().size() >= 3) {
                zaobaoMsga.setText(newsBean.getZaobao_descHandler().get(0));
                zaobaoMsgb.setText(newsBean.getZaobao_descHandler().get(1));
                zaobaoMsgc.setText(newsBean.getZaobao_descHandler().get(2));
                zaobaoMsgb.setVisibility(View.VISIBLE);
                zaobaoMsgbLine.setVisibility(View.VISIBLE);
                zaobaoMsgc.setVisibility(View.VISIBLE);
                zaobaoMsgcLine.setVisibility(View.VISIBLE);
            } else if (2 == newsBean.getZaobao_descHandler().size()) {
                zaobaoMsga.setText(newsBean.getZaobao_descHandler().get(0));
                zaobaoMsgb.setText(newsBean.getZaobao_descHandler().get(1));
                zaobaoMsgb.setVisibility(View.VISIBLE);
                zaobaoMsgbLine.setVisibility(View.VISIBLE);
                zaobaoMsgc.setVisibility(View.GONE);
                zaobaoMsgcLine.setVisibility(View.GONE);
            } else if (1 == newsBean.getZaobao_descHandler().size()) {
                zaobaoMsga.setText(newsBean.getZaobao_descHandler().get(0));
                zaobaoMsgb.setVisibility(View.GONE);
                zaobaoMsgbLine.setVisibility(View.GONE);
                zaobaoMsgc.setVisibility(View.GONE);
                zaobaoMsgcLine.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Forwards straight to the listener and records no read flag, unlike the regular row.
            listener.onNewsClick(v, newsBean);
        }
    }

    /**
     * Header with a four-column grid of classes. Its setup runs once per adapter, guarded by
     * otherClassAdapter.
     */
    class ViewHolderHeaderO extends BaseMulViewHolder {

        @BindView(R.id.finha_othersClass)
        public RecyclerView othersClass;

        View rootView;

        public ViewHolderHeaderO(View itemView) {
            super(itemView);
            if (otherClassAdapter != null) {
                return;
            }
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }

        @Override
        public void bindData(BaseMulDataModel dataModel) {
            // The header holder is reused and rebound. Without this guard, each bind would add
            // another item decoration, since RecyclerView keeps every one added, and would also
            // replace the inner adapter.
            if (otherClassAdapter != null) {
                return;
            }
            otherClassAdapter = new InfoOtherClassAdapter(context, classList, selectedClass);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            othersClass.setLayoutManager(layoutManager);
            othersClass.setAdapter(otherClassAdapter);
            othersClass.addItemDecoration(new InfoClassAdapterSpaceItemDecoration(23, 4));
            otherClassAdapter.setOnItemClickListener(new InfoOtherClassAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, ClassBean classBean, int i) {
                    // Stores the clicked index in the shared selectedClass and then reports it;
                    // listener is not null-checked here.
                    selectedClass = i;
                    listener.onClassSelected(selectedClass);
                }
            });
        }
    }

    /**
     * Polymerization header. It shows the tag and the article count, and routes taps on the share
     * area to onShareClick.
     */
    class ViewHolderHeaderP extends BaseMulViewHolder<InfoNewsBean> implements View.OnClickListener {

        @BindView(R.id.finhp_title)
        public TextView title;
        @BindView(R.id.finhp_number)
        public TextView number;
        @BindView(R.id.finhp_shareTvRoot)
        public ConstraintLayout shareTvRoot;

        View rootView;
        private InfoNewsBean newsBean;
        private BaseViewOnClickListener clickListener;

        public ViewHolderHeaderP(View itemView) {
            super(itemView);
            if (tagAdapter != null) {
                return;
            }
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }

        @Override
        public void bindData(InfoNewsBean dataModel) {
            // The header position is always bound with null, so newsBean here, and the bean passed
            // to onShareClick, are null.
            this.newsBean = dataModel;
            clickListener = new BaseViewOnClickListener(this);
            shareTvRoot.setOnClickListener(clickListener);
            title.setText(polymerization.getTag());
            // The count text is built from getTotal; for example, a total of 12 gives 共发布12篇文章.
            number.setText("共发布" + polymerization.getTotal() + "篇文章");
        }

        @Override
        public void onClick(View v) {
            listener.onShareClick(v, newsBean);
        }
    }


    /**
     * 早期项目-头部类
     */
    class ViewHolderHeaderE extends BaseMulViewHolder {

        @BindView(R.id.finhea_earlyClass)
        public TagFlowLayout earlyClass;

        View rootView;

        public ViewHolderHeaderE(View itemView) {
            super(itemView);
            if (tagAdapter != null) {
                return;
            }
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }

        @Override
        public void bindData(BaseMulDataModel dataModel) {
            // Tags are set up only on the first bind of the reused header, with index 0
            // preselected.
            if (tagAdapter != null) {
                return;
            }
            tagAdapter = new EarlyProjectActivity.MyTagAdapter(context, earlyClass, earlyTags);
            tagAdapter.setSelectedList(0);
            earlyClass.setAdapter(tagAdapter);
            earlyClass.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                    // Updates the shared selectedClass before reporting it; listener must already
                    // be set.
                    selectedClass = i;
                    listener.onClassSelected(selectedClass);
                    return true;
                }
            });
        }
    }

    /**
     * Auto-rotating image carousel row whose titles, images and click ids come from the bound
     * bean.
     */
    class ViewHolderBanner extends BaseMulViewHolder<InfoNewsBean> {

        @BindView(R.id.finaba_bannerRoot)
        public RelativeLayout bannerRoot;
        @BindView(R.id.finba_banner)
        public Banner banner;

        View rootView;

        public ViewHolderBanner(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
            // Sized with the same rule as the big poster of the regular row: full width minus 7 dp
            // per side, height 0.6 of that width.
            HC_Screen.setRelativeLayoutSize(bannerRoot,
                    HC_Screen.screenWidth - DensityUtil.dp2px(7) * 2,
                    (int) (0.6 * (HC_Screen.screenWidth - DensityUtil.dp2px(7) * 2)));
            banner.setBannerStyle(4);
            banner.setIndicatorGravity(5);
            banner.setImageLoader(new GlideImageLoader());
        }

        @Override
        public void bindData(final InfoNewsBean newsBean) {
            // Titles and image URLs come from separate bean lists that should line up index by
            // index. The carousel is restarted on every bind.
            banner.setBannerTitles(newsBean.getImgsTitleList());
            banner.setImages(newsBean.getImgsUrlList())//设置图片超链
                    .setDelayTime(3000)//设置轮播时间
                    .isAutoPlay(true)
                    .start();
            // The carousel index selects an entry in the bean's banner list, whose id is converted
            // with Integer.valueOf and passed to onBannerClick. Unlike other rows, this path
            // checks listener for null.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (listener != null) {
                        listener.onBannerClick(Integer.valueOf(newsBean.getBannerList().get(position).getId()));
                    }
                }
            });
        }
    }

    /**
     * Callbacks from all row types. onClassSelected comes from the class and tag headers,
     * onNewsClick from regular and ZaoBao rows, onBannerClick carries a banner id, and
     * onShareClick comes from the polymerization header.
     */
    public interface OnItemClickListener {
        void onClassSelected(int index);

        void onNewsClick(View view, InfoNewsBean infoNewsBean);

        void onBannerClick(int index);

        void onShareClick(View view, InfoNewsBean infoNewsBean);
    }
}
