/*
 * Feeds a RecyclerView with live entries of two kinds: header rows that show an info group's
 * title, intro and banner, and content rows that show a poster, title, status tag and time.
 * onCreateViewHolder picks the layout from the view type, and onBindViewHolder hands the bean to
 * the holder's bindData. Content holders report taps through the adapter-wide OnItemClickListener.
 * Non-header holders are remembered in boundPositions so that clearHolders can detach their click
 * listeners.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.briraria.app.R;
import com.briraria.app.adapter.base.BaseMulViewHolder;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.bean.LiveListBean;
import com.briraria.app.tools.DensityUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.ui.GlideApp;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 微直播适配器
 */
public class LiveFragmentAdapter extends RecyclerView.Adapter<BaseMulViewHolder>{

    /**
     * An item's drawType is its view type: TYPE_HEADER rows get the header layout, all others the
     * content layout.
     */
    private Context context;
    private List<LiveListBean> liveList;
    /**
     * ContentViewHolder.onClick reads this field at tap time, so a listener swapped in through
     * setOnItemClickListener also applies to rows already on screen.
     */
    private OnItemClickListener itemClickListener = null ; //item 点击
    /**
     * 已经绑定的view
     */
    private HashMap<BaseMulViewHolder, Integer> boundPositions;
    public final static int TYPE_HEADER = 1; //头部

    public LiveFragmentAdapter(Context context, List<LiveListBean> liveList ,OnItemClickListener itemClickListener ) {
        this.context = context;
        this.liveList = liveList;
        boundPositions = new HashMap<>();
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, int position) {
        // The position is stored on the row view as a string tag, e.g. "3" for the fourth row.
        holder.itemView.setTag(""+position);
        holder.bindData(liveList.get(position));
        int type = getItemViewType(position);
        if ( TYPE_HEADER != type ){
            // Only the first position a holder is bound to is recorded; when RecyclerView reuses
            // the holder for another row the stored value is left as it was, so the keys matter
            // more than the positions.
            if (!boundPositions.containsKey(holder)) {
                boundPositions.put(holder, position);
            }
        }
    }


    /**
     * 创建holder
     */
    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than TYPE_HEADER, including 0, gets the content layout.
        if ( viewType == TYPE_HEADER ){
            View v = LayoutInflater.from(context).inflate(R.layout.seninar_info_news_header_adapter, parent, false);
            ViewHolderHeader viewHolderHeader = new ViewHolderHeader(v);
            return viewHolderHeader;
        }
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_live_adapter, parent, false);
        ContentViewHolder contentViewHolder = new ContentViewHolder(v);
        return contentViewHolder;
    }

    /**
     * ContentViewHolder sets its listener on rootView, which is the same view as itemView, so that
     * is the listener removed here. Afterwards boundPositions is null, and a repeat call does
     * nothing.
     */
    public void clearHolders(){
        if (null != boundPositions){
            Set<BaseMulViewHolder> sets = boundPositions.keySet();
            for (BaseMulViewHolder holder : sets){
                //清除holder
                holder.itemView.setOnClickListener(null);
            }
            boundPositions.clear();
            boundPositions = null;
        }
    }
    @Override
    public int getItemViewType(int position) {
        return liveList.get(position).getDrawType();
    }

    @Override
    public int getItemCount() {
        return null != liveList ? liveList.size():0;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view , LiveListBean liveBean);
    }

    /**
     * 内容item
     */
    class ContentViewHolder extends BaseMulViewHolder<LiveListBean> implements View.OnClickListener{

        View rootView;

        @BindView(R.id.fta_titleBigTv)
        public TextView fta_titleBigTv;
        @BindView(R.id.fta_posterBigIv)
        public ImageView fta_posterBigIv;
        @BindView(R.id.fta_statusIv)
        public ImageView fta_statusIv;
        @BindView(R.id.fta_timeTv)
        public TextView fta_timeTv;
        @BindView(R.id.video_icon)
        public ImageView video_icon;


        private OnItemClickListener clickHandler;
        private LiveListBean liveBean;
        private BaseViewOnClickListener clickListener ;

        public ContentViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this,rootView);
            this.rootView = rootView;
            this.clickHandler = clickHandler;

            // The poster takes the screen width minus 11 dp on each side, with height at 0.58 of
            // that width: on a 1080 px screen where 11 dp is 33 px, the width is 1014 and the
            // height is (int)(1014 * 0.58) = 588.
            HC_Screen.setViewSize(fta_posterBigIv , HC_Screen.screenWidth - DensityUtil.dp2px(11) * 2 , (int)((double)(HC_Screen.screenWidth - DensityUtil.dp2px(11) * 2) * 0.58));
        }

        @Override
        public void bindData(LiveListBean bean) {

            liveBean = bean;
            // A fresh wrapper around this holder is made on every bind and set on the row,
            // replacing the one from the previous bind.
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);

            String posterUrl = bean.getPoster();
            // A missing poster falls back to the banner thumbnail.
            if (posterUrl == null){
                posterUrl = bean.getThumb_banner();
            }

            GlideApp.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.drawable.home_list_img_default_02 )).load(posterUrl).into(fta_posterBigIv);
            String titile = bean.getTitle();
            // A bean without a title takes its name instead, hides the video icon, status tag and
            // time, and gets a flatter poster at 0.4 of the width, e.g. (int)(1014 * 0.4) = 405.
            // Both branches set visibility and size explicitly because a reused holder keeps the
            // previous row's state.
            if ( null == titile ){
                titile = bean.getName();

                video_icon.setVisibility(View.GONE);
                fta_statusIv.setVisibility(View.GONE);
                fta_timeTv.setVisibility(View.GONE);
                HC_Screen.setViewSize(fta_posterBigIv , HC_Screen.screenWidth - DensityUtil.dp2px(11) * 2 , (int)((double)(HC_Screen.screenWidth - DensityUtil.dp2px(11) * 2) * 0.4));
            }else {

                video_icon.setVisibility(View.VISIBLE);
                fta_statusIv.setVisibility(View.VISIBLE);
                fta_timeTv.setVisibility(View.VISIBLE);
                HC_Screen.setViewSize(fta_posterBigIv , HC_Screen.screenWidth - DensityUtil.dp2px(11) * 2 , (int)((double)(HC_Screen.screenWidth - DensityUtil.dp2px(11) * 2) * 0.58));
            }

            fta_titleBigTv.setText(titile);

            // Statuses 1, 2 and 3 select the not-started, live and ended tags; any other value
            // leaves whatever image the reused view last had.
            if ( bean.getStatus() == 1 ){
                fta_statusIv.setImageResource(R.drawable.ly_live_tag_unstart_wap);
            }

            if ( bean.getStatus() == 2 ){
                fta_statusIv.setImageResource(R.drawable.ly_live_tag_live_wap);
            }

            if ( bean.getStatus() == 3 ){
                fta_statusIv.setImageResource(R.drawable.ly_live_tag_end_wap);
            }
            fta_timeTv.setText(bean.getLived_at());
        }

        @Override
        public void onClick(View v) {
            // Passes the view and the bound bean to the adapter's current listener; beans of
            // header type are not reported.
            if ( liveBean.getDrawType() != TYPE_HEADER ){
                itemClickListener.onItemClick(v , liveBean);
            }
        }
    }

    /**
     * 头部
     */
    class ViewHolderHeader extends BaseMulViewHolder<LiveListBean>{

        View rootView;
        private LiveListBean bean;

        @BindView(R.id.sinha_titleTv)
        public TextView titleTv;
        @BindView(R.id.sinha_posterIv)
        public ImageView posterIv;
        @BindView(R.id.sinha_content)
        public TextView content;

        public ViewHolderHeader(View rootView) {
            super(rootView);
            ButterKnife.bind(this,rootView);
            this.rootView = rootView;
            // The header banner spans the full screen width and is 2/5 of it in height, e.g. 1080
            // × 432 with integer division.
            HC_Screen.setViewSize(posterIv ,HC_Screen.screenWidth,HC_Screen.screenWidth * 2 / 5);
        }


        @Override
        public void bindData(LiveListBean bean) {
            this.bean = bean;
            // Without an info group the views are left untouched, so a reused header keeps its old
            // title, intro and banner.
            if ( bean.getInfo_group() != null ){
                String title = bean.getInfo_group().getName();
                titleTv.setText(title);
                content.setText(bean.getInfo_group().getIntro());
                GlideApp.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.drawable.home_list_img_default)).load(bean.getInfo_group().getThumb_banner()).into(posterIv);
            }
        }
    }
}
