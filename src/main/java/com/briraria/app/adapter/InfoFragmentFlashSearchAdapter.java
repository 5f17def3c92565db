/*
 * Feeds a RecyclerView with a mixed list of header rows and content rows for a flash news search.
 * getItemViewType reads each model's draw type, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder hands the model to that holder's bindData. Content holders color the search
 * keywords in titles, collapse the intro on each bind, and send link and share taps to the
 * CallBack set by the caller. The list is held by reference, so a caller that changes it must
 * notify the adapter itself.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.adapter.base.BaseMulViewHolder;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.bean.InfoFlashContentBean;
import com.briraria.app.bean.InfoFlashTitleBean;
import com.briraria.app.tools.AnimatorUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.HighLightKeyWordUtil;

import java.util.List;

public class InfoFragmentFlashSearchAdapter extends RecyclerView.Adapter<BaseMulViewHolder> {

    private                  Context              context;
    private                  List<BaseMulDataModel> dataList;
    /**
     * getItemViewType passes each model's draw type through unchanged, and onCreateViewHolder
     * builds a holder only for these two values.
     */
    public static final int TYPE_HEADER  = 1;  //说明是带有Header的
    public static final int TYPE_CONTENT = 2;  //说明是不带有header的
    /**
     * Must be set through setCallBack before a content row's link or share button is tapped, since
     * onClick calls it directly.
     */
    private                  CallBack             callBack;
    /**
     * Read on each bind, so a call to setKeywords affects only rows bound after it.
     */
    private                  String[]             keywords;//关键字，用于变色用


    /**
     * 构造方法
     */
    public InfoFragmentFlashSearchAdapter(Context context, List<BaseMulDataModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits to it show in the next count and
     * bind.
     */
    public List<BaseMulDataModel> getDataList() {
        return dataList;
    }


    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, int position) {
        holder.bindData(dataList.get(position));
    }


    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseMulViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                // The parent is passed so the row gets the right layout params, but the row is not
                // attached, because RecyclerView attaches rows itself.
                holder = new ViewHolderOne(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_info_flash_adapter_header, parent, false));
                break;
            case TYPE_CONTENT:
                holder = new ViewHolderTwo(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_info_search_flash_adapter_content, parent, false));
                break;
        }
        return holder;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Each model reports its own draw type, which picks the layout and holder in
        // onCreateViewHolder.
        return dataList.get(position).getDrawType();//为什么返回这个呢？因为自定义Bean继承了这个
    }

    /**
     * Non-static because it reads context, keywords and callBack from the adapter.
     */
    class ViewHolderTwo extends BaseMulViewHolder<InfoFlashContentBean> implements View.OnClickListener {
        @BindView(R.id.fisfac_timeTv)
        public  TextView           timeTv;
        @BindView(R.id.fisfac_contentTitle)
        public  TextView           contentTitle;
        @BindView(R.id.fisfac_content)
        public  TextView           content;
        @BindView(R.id.fisfac_contentLinker)
        public  ImageView          contentLinker;
        @BindView(R.id.fisfac_shareBtn)
        public  ImageView          shareBtn;
        @BindView(R.id.fisfac_contentCP)
        public  ImageView          contentCP;
        @BindView(R.id.fisfac_contentCPTv)
        public  TextView           contentCPTv;
        @BindView(R.id.fisfac_contentGoodRoot)
        public  ConstraintLayout   contentGoodRoot;
        private BaseViewOnClickListener clickListener;
        private InfoFlashContentBean    contentBean;
        /**
         * Holders are recycled, so bindData resets this to collapsed and a new row does not
         * inherit the previous row's open intro.
         */
        private boolean expanded = false;//是否展开了内容描述，默认是未展开
        /**
         * Captured once from the layout, so later rows can restore it after a final row has
         * changed the margin.
         */
        private int     defaultBottomMargin;

        public ViewHolderTwo(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultBottomMargin = ((ViewGroup.MarginLayoutParams) contentGoodRoot.getLayoutParams()).bottomMargin;
        }

        @Override
        public void bindData(InfoFlashContentBean contentBean) {
            this.contentBean = contentBean;
            //如果是最后一个的话，调整外边距
            if (contentBean.isbIsEnd()) {
                HC_Screen.setMargins(contentGoodRoot, -10000, -10000, -10000, 40);
            } else {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentGoodRoot.getLayoutParams();
                lp.bottomMargin = defaultBottomMargin;
                contentGoodRoot.setLayoutParams(lp);
            }
            try {
                // For example, "2017-06-01 10:57:17" splits on the space, and then the date splits
                // on its dashes into 2017.06.01. A date with fewer than two dashes, or a null
                // time, throws here, and the raw time is shown instead.
                String[] splitString = contentBean.getTime().split(" ");//2017-06-01 10:57:17 -->经过处理 2017.06.01
                String   yearAndMonth = splitString[0].split("-")[0] + "." + splitString[0].split("-")[1] + "." + splitString[0].split("-")[2];
                timeTv.setText(yearAndMonth);
            } catch (Exception e) {
                timeTv.setText(contentBean.getTime());
            }

            // The title gets the keywords highlighted in the meblue color. The intro is filled in
            // but stays hidden until the row is expanded.
            contentTitle.setText(HighLightKeyWordUtil.highlightKeywords(context.getResources().getColor(R.color.meblue), contentBean.getTitle(), keywords));
            content.setText(contentBean.getIntro());
            content.setVisibility(View.GONE);
            contentCPTv.setText("展开");
            // If the previous row left this holder expanded, the arrow is also rotated back.
            if (expanded) {
                expanded = false;
                AnimatorUtil.rotateView(contentCP, false);
            }
            //这边来判断是否要显示linker小图标
            if (contentBean.getUrl() == null || contentBean.getUrl().equals("")) {
                contentLinker.setVisibility(View.INVISIBLE);
            } else {
                contentLinker.setVisibility(View.VISIBLE);
            }

            // All five views share one listener built from this holder, and onClick below tells
            // them apart by view id.
            clickListener = new BaseViewOnClickListener(this);
            contentLinker.setOnClickListener(clickListener);
            shareBtn.setOnClickListener(clickListener);
            content.setOnClickListener(clickListener);
            contentCP.setOnClickListener(clickListener);
            contentCPTv.setOnClickListener(clickListener);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fisfac_contentLinker:
                    // contentBean comes from the latest bindData, so each tap acts on the row
                    // currently shown.
                    callBack.onLinkClick(contentBean.getUrl());
                    break;
                case R.id.fisfac_shareBtn:
                    // The time argument is the relative string from getTime_ago, not the raw
                    // timestamp.
                    callBack.onShareClick(contentBean.getId(), contentBean.getTitle(), contentBean.getTime_ago(), contentBean.getUrl(), contentBean.getIntro());
                    break;
                case R.id.fisfac_content:
                case R.id.fisfac_contentCP:
                case R.id.fisfac_contentCPTv:
                    // Tapping the intro, the arrow or its label toggles the intro. The label is
                    // set from the old state, and then the arrow rotates to match the new state.
                    if (expanded) {
                        content.setVisibility(View.GONE);
                        contentCPTv.setText(context.getResources().getString(R.string.letter_open));
                    } else {
                        content.setVisibility(View.VISIBLE);
                        contentCPTv.setText(context.getResources().getString(R.string.letter_close));
                    }
                    expanded = !expanded;
                    AnimatorUtil.rotateView(contentCP, expanded);
                    break;
            }
        }


    }


    /**
     * Static because header rows need only the title from their own model.
     */
    static class ViewHolderOne extends BaseMulViewHolder<InfoFlashTitleBean> {
        @BindView(R.id.fifah_titleTv)
        public TextView titleTv;

        public ViewHolderOne(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(InfoFlashTitleBean titleBean) {
            titleTv.setText(titleBean.getTitle());
        }
    }

    public interface CallBack {
        void onSearchClick(String keyword);

        void onLinkClick(String url);

        void onShareClick(int id, String title, String time, String shareUrl, String content);
    }

    /**
     * Rows that are already bound keep their old highlighting until they are bound again.
     */
    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

}
