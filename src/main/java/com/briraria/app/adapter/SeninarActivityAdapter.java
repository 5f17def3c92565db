/*
 * Feeds a seminar list into a RecyclerView, showing three kinds of row picked by each bean's draw
 * type: a topic header, a picture/video row and a plain post row with poster. Each holder gets its
 * views from Butter Knife in its constructor and fills them in bindData on every bind. A click on
 * a plain post row records the post as read in SharedPreferences, greys its title and forwards the
 * bean to the listener. Non-header holders are collected in holderPositions so releaseHolders can
 * detach their click listeners at the end.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.briraria.app.R;
import com.briraria.app.adapter.base.BaseMulViewHolder;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.SeninarBean;
import com.briraria.app.tools.DensityUtil;
import com.briraria.app.tools.GlideImageLoader_Resize;
import com.briraria.app.tools.GlideUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.HighLightKeyWordUtil;
import com.briraria.app.tools.SharedPreferencesUtil;
import com.briraria.app.ui.GlideApp;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SeninarActivityAdapter extends RecyclerView.Adapter<BaseMulViewHolder> {

    private Context context;
    /**
     * These values must match what SeninarBean.getDrawType returns, because getItemViewType passes
     * that value straight through.
     */
    public final static int TYPE_HEADER = 0, TYPE_CONTENT = 1, TYPE_PIC = 2;
    private SeninarActivityAdapter.OnItemClickListener onItemClickListener = null;
    /**
     * The list is held by reference, not copied. Outside changes show up only after the adapter is
     * notified.
     */
    private List<SeninarBean> dataList = null;
    /**
     * Maps each non-header holder to the first position it was bound at. It is nulled by
     * releaseHolders.
     */
    private HashMap<BaseMulViewHolder, Integer> holderPositions;

    public SeninarActivityAdapter(Context context, List<SeninarBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        holderPositions = new HashMap<>();
    }

    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 0 and 2 are tested. Any other draw type, 1 or not, falls through to the plain
        // content row.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.seninar_info_news_header_adapter, parent, false);
            return new SeninarActivityAdapter.ViewHolderHeader(view);
        } else if (TYPE_PIC == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.seninar_info_news_pic_adapter, parent, false);
            return new SeninarActivityAdapter.ContentViewHolderPic(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.seninar_info_news_adapter, parent, false);
        return new SeninarActivityAdapter.ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, final int position) {
        // The tag is the position as a string, for example "3", set before binding so it follows
        // the holder on reuse.
        holder.itemView.setTag("" + position);
        holder.bindData(dataList.get(position));
        if (getItemViewType(position) != TYPE_HEADER) {
            // Because of the containsKey check, a recycled holder keeps the position of its first
            // bind. For example, a holder first bound at 2 and later at 9 stays mapped to 2.
            if (!holderPositions.containsKey(holder)){
                holderPositions.put(holder, position);
            }
        }
    }

    /**
     * Removes the click listener from every recorded holder, then clears and nulls the map.
     * onBindViewHolder reads the map without a null check, so no item may be bound after this
     * call. The null check here makes a second call do nothing.
     */
    public void releaseHolders() {
        if (holderPositions != null) {
            Iterator<BaseMulViewHolder> it = holderPositions.keySet().iterator();
            while (it.hasNext()) {
                BaseMulViewHolder holder = it.next();
                holder.itemView.setOnClickListener(null);
            }
            holderPositions.clear();
            holderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getDrawType();
    }

    /**
     * Must be set before a plain post row is clicked, since ContentViewHolder.onClick calls it
     * without a null check.
     */
    public void setOnItemClickListener(SeninarActivityAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Header row: full-width poster, topic title and intro text.
     */
    class ViewHolderHeader extends BaseMulViewHolder<SeninarBean> implements View.OnClickListener {
        @BindView(R.id.sinha_titleTv)
        public TextView titleTv;
        @BindView(R.id.sinha_posterIv)
        public ImageView posterIv;
        @BindView(R.id.sinha_content)
        public TextView content;

        private BaseViewOnClickListener clickListener;
        private SeninarBean bean;
        View rootView;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            // Height is two fifths of the screen width. For example, 1080 px wide gives 1080 * 2 /
            // 5 = 432 px tall.
            HC_Screen.setSize(posterIv, HC_Screen.screenWidth, HC_Screen.screenWidth * 2 / 5);
        }

        @Override
        public void bindData(SeninarBean bean) {
            this.bean = bean;
            clickListener = new BaseViewOnClickListener(this);
            String title = bean.getName();
            // Prefix the topic label unless the name already starts with it
            if(bean.getName().contains("资讯专题") && bean.getName().indexOf("资讯专题")<=0) {

            }else {
                // contains plus indexOf <= 0 holds only when the label sits at index 0. So a name
                // with the label elsewhere, for example "X 资讯专题", still gets prefixed, giving
                // "资讯专题  X 资讯专题".
                title = "资讯专题" + "  " + bean.getName();
            }
            // The label is coloured with the two given colours wherever it occurs in the final
            // title.
            titleTv.setText(HighLightKeyWordUtil.getHighLightKeyWord(new int[]{Color.parseColor("#ffffff")}, new int[]{Color.parseColor("#477ae4")}, title, new String[]{"资讯专题"}));
            content.setText(bean.getIntro());
            // The default options load home_list_img_default when the poster fails to load.
            // GlideUtil.roundedCorners with 4 is applied to this request on top of those defaults.
            GlideApp.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .circleCrop()
                            .error(R.drawable.home_list_img_default)
                            .centerCrop())
                    .load(bean.getPoster())
                    .apply(GlideUtil.roundedCorners(context, 4))
                    .into(posterIv);
        }

        @Override
        public void onClick(View view) {

        }
    }


    /**
     * Row that shows either an image carousel with left and right arrows or an embedded video,
     * selected by the bean's type string.
     */
    class ContentViewHolderPic extends BaseMulViewHolder<SeninarBean> implements View.OnClickListener {
        @BindView(R.id.sinpa_classTv)
        public TextView classTv;
        @BindView(R.id.sinpa_timeTv)
        public TextView timeTv;
        @BindView(R.id.sinpa_headerDesRoot)
        public ConstraintLayout headerDesRoot;
        @BindView(R.id.sinpa_headerTime)
        public TextView headerTime;
        @BindView(R.id.sinpa_headerNumRoot)
        public ConstraintLayout headerNumRoot;
        @BindView(R.id.sinpa_headerNum)
        public TextView headerNum;
        @BindView(R.id.sinpa_headerRoot)
        public ConstraintLayout headerRoot;
        @BindView(R.id.sinpa_headerTv)
        public TextView headerTv;
        @BindView(R.id.sinpa_pager)
        public CustomScrollViewPager pager;
        @BindView(R.id.sinpa_video)
        public WebView video;
        @BindView(R.id.sinpa_banner_left)
        public ImageView banner_left;
        @BindView(R.id.sinpa_banner_right)
        public ImageView banner_right;

        private BaseViewOnClickListener clickListener;
        private SeninarBean bean;
        View rootView;
        /**
         * One carousel adapter per holder, built once and re-fed with picture URLs on each bind.
         */
        private LunBoPagerAdapter bannerAdapter;

        public ContentViewHolderPic(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            // When the loader reports a loaded image's size, the pager is resized to that width
            // and height.
            bannerAdapter = new LunBoPagerAdapter(context, pager, new GlideImageLoader_Resize(DensityUtil.dp2px(15), DensityUtil.dp2px(15), new GlideImageLoader_Resize.LoadDone() {
                @Override
                public void onSizeReady(int width, int height) {
                    HC_Screen.setSize(pager, width, height);
                }
            }));
            // WebView settings are applied once per holder, so each bind only has to load content.
            setupVideoWebView(context,video,"<iframe frameborder='0' style='width:屏幕宽px;height:250px;' src='视频url' allowFullScreen='true'></iframe>");
        }

        @Override
        public void bindData(SeninarBean bean) {
            this.bean = bean;
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);
            // The date/number strip shows only when showtime_type is 0 and the date is non-empty.
            // The number box inside it also needs a non-empty number. For example, type 0, date
            // "05-12" and number "" shows the date and hides the number box.
            if (bean.getShowtime_type() == 0) {
                if (bean.getDate() != null && !bean.getDate().equals("")) {
                    headerDesRoot.setVisibility(View.VISIBLE);
                    headerTime.setText(bean.getDate());
                    if (bean.getNumber() != null && !bean.getNumber().equals("")) {
                        headerNumRoot.setVisibility(View.VISIBLE);
                        headerNum.setText(bean.getNumber());
                    } else {
                        headerNumRoot.setVisibility(View.GONE);
                    }
                } else {
                    headerDesRoot.setVisibility(View.GONE);
                }
            } else {
                headerDesRoot.setVisibility(View.GONE);
            }
            // Every branch sets visibility explicitly because holders are reused, and a hidden or
            // shown state would otherwise carry over from the previous bean.
            if (bean.getName() != null && !bean.getName().equals("")) {
                headerRoot.setVisibility(View.VISIBLE);
                headerTv.setText(bean.getName());
            } else {
                headerRoot.setVisibility(View.GONE);
            }
            // Any type other than "1" or "2" changes neither pager nor video visibility, so both
            // keep the state of the previous bind.
            if (bean.getType().equals("1")) {
                pager.setVisibility(View.VISIBLE);
                video.setVisibility(View.GONE);
                // With exactly one picture the arrows become INVISIBLE, which keeps their layout
                // space, and swiping is disabled. Two or more pictures enable both.
                if (1 == bean.getPics().size()) {
                    banner_left.setVisibility(View.INVISIBLE);
                    banner_right.setVisibility(View.INVISIBLE);
                    pager.setNoScroll(true);
                } else {
                    banner_left.setVisibility(View.VISIBLE);
                    banner_right.setVisibility(View.VISIBLE);
                    pager.setNoScroll(false);
                }
                // The URLs are set before the adapter is attached, so the pager reads the new list
                // when it queries the adapter.
                bannerAdapter.setImageUrls(bean.getPics());
                pager.setAdapter(bannerAdapter);
                pager.setCurrentItem(1);
                // The arrow listeners are replaced on every bind. Left calls slideToPage(true) and
                // right calls slideToPage(false) on this holder's carousel.
                banner_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bannerAdapter.slideToPage(true);
                    }
                });
                banner_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bannerAdapter.slideToPage(false);
                    }
                });
            } else if (bean.getType().equals("2")) {
                pager.setVisibility(View.GONE);
                banner_left.setVisibility(View.GONE);
                banner_right.setVisibility(View.GONE);
                video.setVisibility(View.VISIBLE);
                // The URL is HTML-encoded so quotes or angle brackets in it cannot end the
                // single-quoted src attribute early. String.valueOf turns a null URL into the text
                // "null" instead of throwing.
                String videoString="<iframe frameborder='0' style='width:100%;height:100%;' src='"+TextUtils.htmlEncode(String.valueOf(bean.getVideo().getVideo_url()))+"' allowFullScreen='true'></iframe>";
                // A null base URL with inline HTML. The iframe fills the WebView at 100% width and
                // height.
                video.loadDataWithBaseURL(null, videoString, "text/html", "utf-8", null);
            }
        }

        @Override
        public void onClick(View view) {
        }

        /**
         * Applies all settings to the holder's video WebView: JavaScript and DOM storage on, zoom
         * off, file access off, and mixed content in compatibility mode.
         */
        public void setupVideoWebView(Context mContext, WebView wvVideo, String videoString) {
            WebSettings webSettings = video.getSettings();
            //支持运行脚本
            webSettings.setJavaScriptEnabled(true);
            //插件支持
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            //开启 DOM storage API 功能
            webSettings.setDomStorageEnabled(true);
            video.requestFocus();

            webSettings.setUseWideViewPort(false);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            // setMixedContentMode exists only from API 21, so older devices skip it.
            if(android.os.Build.VERSION.SDK_INT >= 21){
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }
    }

    /**
     * Plain post row: title coloured by read state, class and age text, an optional date/number
     * strip, a section name and a poster.
     */
    class ContentViewHolder extends BaseMulViewHolder<SeninarBean> implements View.OnClickListener {
        @BindView(R.id.sina_titleTv)
        public TextView titleTv;
        @BindView(R.id.sina_classTv)
        public TextView classTv;
        @BindView(R.id.sina_timeTv)
        public TextView timeTv;
        @BindView(R.id.sina_posterIv)
        public ImageView posterIv;
        @BindView(R.id.sina_headerDesRoot)
        public ConstraintLayout headerDesRoot;
        @BindView(R.id.sina_headerTime)
        public TextView headerTime;
        @BindView(R.id.sina_headerNumRoot)
        public ConstraintLayout headerNumRoot;
        @BindView(R.id.sina_headerNum)
        public TextView headerNum;
        @BindView(R.id.sina_headerRoot)
        public ConstraintLayout headerRoot;
        @BindView(R.id.sina_headerTv)
        public TextView headerTv;
        private BaseViewOnClickListener clickListener;
        private SeninarBean bean;

        View rootView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            // The poster is sized through HC_Screen.setScaledSize with 360 and 240, once per
            // holder rather than per bind.
            HC_Screen.setScaledSize(posterIv, 360, 240);
        }

        @Override
        public void bindData(SeninarBean bean) {
            this.bean = bean;
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);
            // Read state is a SharedPreferences boolean keyed by a fixed post URL prefix plus the
            // bean id, the same key onClick writes. Both branches set a colour, so a reused holder
            // never keeps the previous post's grey.
            if (SharedPreferencesUtil.getInstance(MyApplication.getContext()).getBoolean("https://www.lieyunpro.com/api/v4/post?id=" + bean.getId())) {
                titleTv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
            } else {
                titleTv.setTextColor(context.getResources().getColor(R.color.text_color_blackblack));
            }
            titleTv.setText(bean.getPost_title());
            classTv.setText(bean.getTypeString());
            timeTv.setText(bean.getTime_ago());
            // Same strip rule as the picture row: the date needs showtime_type 0 and a non-empty
            // date, and the number also needs a non-empty number.
            if (bean.getShowtime_type() == 0) {
                if (bean.getDate() != null && !bean.getDate().equals("")) {
                    headerDesRoot.setVisibility(View.VISIBLE);
                    headerTime.setText(bean.getDate());
                    if (bean.getNumber() != null && !bean.getNumber().equals("")) {
                        headerNumRoot.setVisibility(View.VISIBLE);
                        headerNum.setText(bean.getNumber());
                    } else {
                        headerNumRoot.setVisibility(View.GONE);
                    }
                } else {
                    headerDesRoot.setVisibility(View.GONE);
                }
            } else {
                headerDesRoot.setVisibility(View.GONE);
            }
            if (bean.getName() != null && !bean.getName().equals("")) {
                headerRoot.setVisibility(View.VISIBLE);
                headerTv.setText(bean.getName());
            } else {
                headerRoot.setVisibility(View.GONE);
            }
            // Failed loads fall back to home_list_img_default. GlideUtil.roundedCorners with 4 is
            // applied to this request.
            GlideApp.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .circleCrop()
                            .error(R.drawable.home_list_img_default)
                            .centerCrop())
                    .load(bean.getPoster())
                    .apply(GlideUtil.roundedCorners(context, 4))
                    .into(posterIv);
        }

        @Override
        public void onClick(View view) {
            // The read flag is saved first and the title greyed immediately, so the row looks read
            // before the listener runs and after any later rebind.
            SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean("https://www.lieyunpro.com/api/v4/post?id=" + bean.getId(), true);
            titleTv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
            onItemClickListener.onItemClick(view, bean);
        }
    }

    /**
     * Receives the clicked row view and its bean. In this adapter, only plain post rows call it.
     */
    public static interface OnItemClickListener {
        void onItemClick(View view, SeninarBean entity);
    }
}
