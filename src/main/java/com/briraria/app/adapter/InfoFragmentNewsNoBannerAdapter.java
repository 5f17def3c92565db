/*
 * Feeds a RecyclerView from a list of InfoNewsBean items, choosing one of three row layouts from
 * each item's draw type: a Banner carousel, a ZaoBao row with up to three message lines, or a
 * content row. onCreateViewHolder inflates the layout for the type that getItemViewType returns,
 * and onBindViewHolder passes the bean at that position to the holder's bindData. Row and banner
 * taps go to the OnItemClickListener set through setOnItemClickListener. Content rows also save a
 * read flag in SharedPreferences, which later binds use to gray the title. Non-banner holders are
 * collected in holderPositions so clearClickListeners can detach their click listeners.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.adapter.base.BaseMulViewHolder;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.tools.GlideImageLoader;
import com.briraria.app.tools.GlideUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.HighLightKeyWordUtil;
import com.briraria.app.tools.SharedPreferencesUtil;
import com.briraria.app.ui.GlideApp;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class InfoFragmentNewsNoBannerAdapter extends RecyclerView.Adapter<BaseMulViewHolder> {

    /**
     * Maps each non-banner holder to the first position it was bound at; a recycled holder keeps
     * that first position. It becomes null after clearClickListeners.
     */
    private HashMap<BaseMulViewHolder, Integer> holderPositions;

    /**
     * Kept by reference; its size drives getItemCount, and each bean's draw type picks the row
     * layout.
     */
    private List<InfoNewsBean> newsList;
    private Context context;

    /**
     * Must be set before a content or ZaoBao row is tapped, because their onClick calls it without
     * a null check; banner taps skip the call when it is null.
     */
    private OnItemClickListener onItemClickListener = null;

    //普通信息流
    public static final int TYPE_CONTENT = 3;
    //Banner
    public static final int TYPE_BANNER = 1;
    //早报
    public static final int TYPE_ZAOBAO = 2;


    //创建一个接口
    public interface OnItemClickListener {

        /**
         * Receives the tapped row view and its bean, for content and ZaoBao rows.
         */
        void onItemClick(View view, InfoNewsBean bean);

        /**
         * Receives the id of the getBannerList() entry whose slide was tapped.
         */
        void onBannerClick(int id);

    }


    /**
     * The context inflates layouts, loads images and resolves colors; a null list makes
     * getItemCount report 0.
     */
    public InfoFragmentNewsNoBannerAdapter(Context context, List<InfoNewsBean> newsList) {

        this.context = context;

        this.newsList = newsList;

        holderPositions = new HashMap<>();

    }


    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, final int position) {
        // Stores the position as a string tag on the row view; this adapter never reads the tag
        // back.
        holder.itemView.setTag(position + "");

        // Goes to the bindData of whichever holder class onCreateViewHolder created for this
        // position's draw type.
        holder.bindData(newsList.get(position));//自己的数据

        // Banner holders are skipped, and a holder already in the map keeps its first position, so
        // each content or ZaoBao holder appears in the map once.
        if (TYPE_BANNER != getItemViewType(position) && !holderPositions.containsKey(holder)) {
            //绑定自身的数据 添加viewholder
            holderPositions.put(holder, position);
        }
    }


    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // Type 1 gets the banner layout and type 2 the ZaoBao layout; any other value, including
        // 3, falls through to the content layout.
        if (TYPE_BANNER == viewType) {//BANNER

            view = LayoutInflater.from(context).inflate(R.layout.fragment_info_news_banner_adapter, parent, false);
            return new ViewHolderBanner(view);

        } else if (TYPE_ZAOBAO == viewType) {//早报

            view = LayoutInflater.from(context).inflate(R.layout.fragment_info_zaobao_adapter, parent, false);
            return new ZaoBaoViewHolder(view);

        } else {//普通信息流

            view = LayoutInflater.from(context)
                    .inflate(R.layout.fragment_info_news_adapter, parent, false);
            return new ContentViewHolder(view);
        }
    }

    /**
     * Removes the click listener from the row view of each recorded holder, then empties and drops
     * the map; the null check makes later calls do nothing.
     */
    public void clearClickListeners() {

        if (holderPositions != null) {
            Set<BaseMulViewHolder> viewHolderList = holderPositions.keySet();
            for (BaseMulViewHolder holder : viewHolderList) {
                holder.itemView.setOnClickListener(null);
            }

            holderPositions.clear();
            holderPositions = null;
        }

    }


    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so RecyclerView asks for no types or bindings.
        return newsList != null ? newsList.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {

        // Returns the bean's draw type unchanged; for example, a bean with draw type 2 is shown
        // with the ZaoBao layout.
        return newsList.get(position).getDrawType();

    }


    /**
     * Content row for three bean types: 0 shows the post title with a thumbnail, category and
     * time; 1 shows getTitle with the classType icon and hides the time; 2 shows a large image
     * under a large title.
     */
    class ContentViewHolder extends BaseMulViewHolder<InfoNewsBean> implements View.OnClickListener {

        View rootView;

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

        /**
         * Bean from the last bindData call; onClick reads its id.
         */
        private InfoNewsBean newsBean;

        /**
         * Recreated on each bind, wrapping this holder as the row's click handler.
         */
        private BaseViewOnClickListener clickListener;

        public ContentViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;

            // Sizes are set once per holder, not per bind, because every bind reuses the same
            // views.
            HC_Screen.setViewSize(posterIv, 360, 240);
            HC_Screen.scaleViewHeight(posterBigIv, 330);

        }

        @Override
        public void bindData(InfoNewsBean bean) {
            newsBean = bean;
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);

            // The read flag is keyed by a post URL built from the bean id; onClick writes under
            // the same string, so the two must stay identical.
            String url = "https://www.lieyunpro.com/api/v4/post?id=" + bean.getId();
            boolean isTitleClickRead = SharedPreferencesUtil.getInstance(MyApplication.getContext()).getBoolean(url);

            // Read posts get the gray title and others black; the color is set on every bind
            // because a recycled view keeps the previous row's color.
            if (isTitleClickRead) {
                titleTv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
            } else {
                titleTv.setTextColor(context.getResources().getColor(R.color.text_color_blackblack));
            }


            // Each type branch sets the visibility of the views it uses, because a recycled holder
            // still shows whatever the previous bean's type left visible. Beans of any other type
            // only get the title color and the click listener.
            if (bean.getType() == 0) {
                //普通

                String title = "";

                // Each prefix ends with two spaces; with both flags set to 1 and post title "T",
                // the text becomes "独家  首发  T".
                if (1 == bean.getIs_dujia()) {
                    title += "独家  ";
                }

                if (1 == bean.getIs_shoufa()) {
                    title += "首发  ";
                }

                title += bean.getPost_title();

                //高亮显示
                Spannable s1Spannable = HighLightKeyWordUtil.highlightKeyWords(
                        new int[]{Color.parseColor("#ffffff"), Color.parseColor("#ffffff")},
                        new int[]{Color.parseColor("#febc48"), Color.parseColor("#f13b2f")},
                        title, new String[]{"独家", "首发"});

                // s1Spannable comes from HighLightKeyWordUtil, which is given two color arrays
                // whose entries line up with the two prefix words.
                titleTv.setText(s1Spannable);

                // Type 0 hides the large-image views and the marker icon, and it restores
                // classRoot and timeTv, which types 1 and 2 may have hidden on this holder.
                classType.setVisibility(View.GONE);
                posterBigIv.setVisibility(View.GONE);
                titleBigTv.setVisibility(View.GONE);
                classRoot.setVisibility(View.VISIBLE);

                timeTv.setVisibility(View.VISIBLE);

                classTv.setText(bean.getTypeString());

                timeTv.setText(bean.getTime_ago());

                //缩略图 圆角图片
                GlideApp.with(context)
                        .load(bean.getPoster())
                        .apply(GlideUtil.roundCorner(context, 4))
                        .placeholder(R.drawable.home_list_img_default)
                        .into(posterIv);


            } else if (1 == bean.getType()) {
                //推广

                titleTv.setText(bean.getTitle());

                // Type 1 hides the time and shows the classType icon; the category text is fixed
                // instead of taken from the bean, and the thumbnail comes from getThumbpath
                // instead of getPoster.
                timeTv.setVisibility(View.GONE);

                posterBigIv.setVisibility(View.GONE);
                titleBigTv.setVisibility(View.GONE);
                classRoot.setVisibility(View.VISIBLE);

                classType.setVisibility(View.VISIBLE);
                classTv.setText("推广");

                GlideApp.with(context)
                        .load(bean.getThumbpath())
                        .apply(GlideUtil.roundCorner(context, 4))
                        .placeholder(R.drawable.home_list_img_default)
                        .into(posterIv);

            } else if (2 == bean.getType()) {
                //单图

                //标题
                posterBigIv.setVisibility(View.VISIBLE);
                // Type 2 swaps the category row for the large image and title; titleTv, timeTv and
                // posterIv keep whatever state they had.
                titleBigTv.setVisibility(View.VISIBLE);

                classRoot.setVisibility(View.GONE);

                titleBigTv.setText(bean.getTitle());


                // The large image uses a different placeholder drawable from the thumbnail rows.
                GlideApp.with(context)
                        .load(bean.getThumbpath())
                        .apply(GlideUtil.roundCorner(context, 4))
                        .placeholder(R.drawable.home_list_img_default_02)
                        .into(posterBigIv);


            }

        }

        /**
         * Marks the post as read under the same URL key that bindData checks and grays the title
         * at once, so the row changes before any rebind, then forwards the view and bean.
         */
        @Override
        public void onClick(View view) {

            String url = "https://www.lieyunpro.com/api/v4/post?id=" + newsBean.getId();

            SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean(url, true);

            titleTv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));

            onItemClickListener.onItemClick(view, newsBean);
        }
    }

    /**
     * ZaoBao row: a date and up to three message lines, each with a marker image, filled from
     * getZaobao_descHandler().
     */
    class ZaoBaoViewHolder extends BaseMulViewHolder<InfoNewsBean> implements View.OnClickListener {
        View rootView;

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

        private BaseViewOnClickListener clickListener;

        public ZaoBaoViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;

        }

        @Override
        public void bindData(InfoNewsBean bean) {
            newsBean = bean;
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);

            //时间
            timeTv.setText(bean.getPubTimeStr());

            // Lines two and three are shown first so that a recycled holder that hid them for a
            // shorter list shows them again. A list of three or more entries fills the three lines
            // from its first three entries. Two entries hide line three, and one entry hides lines
            // two and three. An empty list matches no branch and leaves the texts as they were.
            zaobaoMsgb.setVisibility(View.VISIBLE);
            zaobaoMsgbLine.setVisibility(View.VISIBLE);
            zaobaoMsgc.setVisibility(View.VISIBLE);
            zaobaoMsgcLine.setVisibility(View.VISIBLE);

            //拆分为3条
            if (bean.getZaobao_descHandler().size() >= 3) {

                zaobaoMsga.setText(bean.getZaobao_descHandler().get(0));
                zaobaoMsgb.setText(bean.getZaobao_descHandler().get(1));
                zaobaoMsgc.setText(bean.getZaobao_descHandler().get(2));

            } else if (2 == bean.getZaobao_descHandler().size()) {

                zaobaoMsga.setText(bean.getZaobao_descHandler().get(0));
                zaobaoMsgb.setText(bean.getZaobao_descHandler().get(1));

                zaobaoMsgc.setVisibility(View.GONE);
                zaobaoMsgcLine.setVisibility(View.GONE);

            } else if (1 == bean.getZaobao_descHandler().size()) {

                zaobaoMsga.setText(bean.getZaobao_descHandler().get(0));

                zaobaoMsgb.setVisibility(View.GONE);
                zaobaoMsgbLine.setVisibility(View.GONE);

                zaobaoMsgc.setVisibility(View.GONE);
                zaobaoMsgcLine.setVisibility(View.GONE);

            }

        }

        @Override
        public void onClick(View view) {

            // Forwards the tap without saving a read flag, unlike the content row.
            onItemClickListener.onItemClick(view, newsBean);
        }
    }


    /**
     * Banner row: a carousel of the bean's images and titles that reports taps by banner id.
     */
    class ViewHolderBanner extends BaseMulViewHolder<InfoNewsBean> {//继承自己的ViewHolder

        View rootView;

        @BindView(R.id.finaba_bannerRoot)
        public RelativeLayout bannerRoot;

        @BindView(R.id.finba_banner)
        public Banner banner;


        public ViewHolderBanner(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;

            // The height scale, style, indicator position and image loader are set once per
            // holder; bindData only supplies data.
            HC_Screen.scaleLayoutHeight(bannerRoot, 462);


            //设置样式
            banner.setBannerStyle(4);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(5);

            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
        }

        @Override
        public void bindData(InfoNewsBean bean) {
            // Titles and image URLs come from two separate lists on the same bean and are shown at
            // the same index.
            banner.setBannerTitles(bean.getImgsTitleList());

            // Each bind restarts the carousel with 3000 ms between slides and auto-play on.
            banner.setImages(bean.getImgsUrlList())//添加图片的链接
                    .setDelayTime(3000)
                    .isAutoPlay(true)//设置是否为自动轮播
                    .start();

            // A new listener replaces the old one on each bind and captures this bean; index i
            // picks from getBannerList(), so that list must be in the same order as
            // getImgsUrlList().
            banner.setOnBannerListener(new OnBannerListener() {//添加Banner点击事件
                @Override
                public void OnBannerClick(int i) {

                    if (onItemClickListener != null) {

                        onItemClickListener.onBannerClick(bean.getBannerList().get(i).getId());

                    }

                }
            });

        }
    }


    /**
     * Holders read this field when a tap happens, so a listener set later also applies to rows
     * already bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
