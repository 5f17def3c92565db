/*
 * Feeds a RecyclerView with ActivityBean entries laid out as cards with a poster, title, address,
 * time, article and guest counts and a pay button. onBindViewHolder tags each row, calls the
 * holder's bind with the context and bean, and records the holder. The holder reports row clicks
 * as onItemClick and pay-button clicks as onPayClick. releaseHolders removes the row click
 * listeners and drops the record, so it must follow the last bind.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.bean.ActivityBean;
import com.briraria.app.tools.DensityUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.HighLightKeyWordUtil;
import com.briraria.app.ui.GlideApp;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 活动列表Adapter
 */

public class PromotionFragmentMeetAdapter extends RecyclerView.Adapter<PromotionFragmentMeetAdapter.ContentViewHolder> {

    private Context context;
    private List<ActivityBean> activities;
    /**
     * Holders bound so far, each with the first position it was bound at.
     */
    private HashMap<ContentViewHolder, Integer> holderPositions;
    private OnItemClickListener itemClickListener = null;

    public PromotionFragmentMeetAdapter(Context context, List<ActivityBean> activities, OnItemClickListener itemClickListener) {
        this.context = context;
        this.activities = activities;
        holderPositions = new HashMap<>();
        this.itemClickListener = itemClickListener;
    }


    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // The tag holds the position as a string, for instance "5".
        holder.rootView.setTag("" + position);
        holder.bind(context, activities.get(position));
        // Stores a holder's position only once; rebinding it elsewhere leaves the old value.
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for every view type.
        View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_promotion_meet_adapter, parent, false);
        return new ContentViewHolder(contentView, itemClickListener);
    }


    /**
     * Removes the row click listener from each recorded holder and nulls the map. A second call
     * does nothing, but onBindViewHolder afterwards would fail on the null map.
     */
    public void releaseHolders() {
        if (holderPositions != null) {
            Set<PromotionFragmentMeetAdapter.ContentViewHolder> conHolders = holderPositions.keySet();
            Iterator<PromotionFragmentMeetAdapter.ContentViewHolder> it = conHolders.iterator();
            while (it.hasNext()) {
                PromotionFragmentMeetAdapter.ContentViewHolder conHolder = it.next();
                conHolder.rootView.setOnClickListener(null);
            }
            holderPositions.clear();
            holderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null.
        return (activities != null) ? activities.size() : 0;
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.fpma_posterIv)
        public RoundedImageView posterIv; //海报
        @BindView(R.id.fpma_titleTv)
        public TextView titleTv; //标题
        @BindView(R.id.fpma_postionTv)
        public TextView postionTv; //位置
        @BindView(R.id.fpma_timeTv)
        public TextView timeTv; //时间
        @BindView(R.id.fpma_pageNum)
        public TextView pageNum; //文章数量
        @BindView(R.id.fpma_peopleNum)
        public TextView peopleNum; //嘉宾数量
        @BindView(R.id.fpma_payBtn)
        public Button payBtn; //支付按钮

        View rootView;
        private OnItemClickListener itemClickListener = null;
        private ActivityBean activity;
        private BaseViewOnClickListener clickListener;

        public ContentViewHolder(View itemView, OnItemClickListener startListner) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            itemClickListener = startListner;
            // Poster width is the screen width minus 30dp, and its height is 40/67 of that: a
            // width of 670 pixels, say, gives a height of 400.
            HC_Screen.setSize(posterIv, HC_Screen.screenWidth - DensityUtil.dpToPx(30.0F), (HC_Screen.screenWidth - DensityUtil.dpToPx(30.0F)) * 40 / 67);
        }

        public void bind(Context context, ActivityBean activity) {
            this.activity = activity;
            // A new click listener is made on each bind and shared by the row and the pay button,
            // so onClick can split them by id.
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);
            payBtn.setOnClickListener(clickListener);

            String str = activity.getStatus_html()+"  "+activity.getTitle();

            // Three keywords, each with one colour in each of the two arrays; the first array is
            // white throughout.
            titleTv.setText(HighLightKeyWordUtil.highlightKeyWords(
                    new int[]{Color.parseColor("#ffffff"),Color.parseColor("#ffffff"),Color.parseColor("#ffffff")},
                    new int[]{Color.parseColor("#26d191"), Color.parseColor("#febc48"), Color.parseColor("#9f9f9f")},str,new String[]{"进行中","报名中","已结束"}));
            timeTv.setText(activity.getStime());
            // Shows getAddress here, where the other adapters show a city.
            postionTv.setText(activity.getAddress());
            // Labels are joined to the counts, so a post count of 12 shows as 文章数:12.
            pageNum.setText("文章数:"+activity.getPost_count());
            peopleNum.setText("嘉宾数:"+activity.getGuest_count());
            GlideApp.with(context).load(activity.getPoster()).placeholder(R.drawable.activity_list_default_02).into(posterIv);
        }

        @Override
        public void onClick(View v) {
            // Only the pay button id calls onPayClick. The row and any other view call
            // onItemClick, both with the last bound bean.
            if (v.getId() == R.id.fpma_payBtn) { //支付
                itemClickListener.onPayClick(v, activity);
            } else {
                itemClickListener.onItemClick(v, activity);
            }
        }
    }


    /**
     * Row and pay callbacks; onPayClick comes only from payBtn.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ActivityBean activity);

        void onPayClick(View view, ActivityBean activity);
    }

}
