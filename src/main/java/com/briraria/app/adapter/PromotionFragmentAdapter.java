/*
 * Feeds a RecyclerView with a list of ActivityBean entries, each drawn by one of two holder
 * layouts chosen from the bean's draw type. onCreateViewHolder inflates the layout for a view
 * type, and onBindViewHolder hands the bean at that position to the holder's bindData. The holder
 * routes clicks back to the OnItemClickListener given to the constructor. The adapter also keeps
 * every holder it has bound in a map, so releaseHolders can detach their row click listeners and
 * drop the map; no bind may follow that call.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.briraria.app.adapter.base.BaseMulViewHolder;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.bean.ActivityBean;
import com.briraria.app.tools.DensityUtil;
import com.briraria.app.tools.GlideUtil;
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

public class PromotionFragmentAdapter extends RecyclerView.Adapter<BaseMulViewHolder> {

    private Context context;
    private List<ActivityBean> activities;
    /**
     * Each holder the adapter has bound, mapped to the first position it was bound at; later
     * rebinds of a recycled holder keep that first value.
     */
    private HashMap<BaseMulViewHolder, Integer> holderPositions;
    /**
     * Passed on to every holder created, which calls it on clicks.
     */
    private OnItemClickListener itemClickListener = null;

    public PromotionFragmentAdapter(Context context, List<ActivityBean> activities, OnItemClickListener itemClickListener) {
        this.context = context;
        this.activities = activities;
        holderPositions = new HashMap<>();
        this.itemClickListener = itemClickListener;
    }


    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, int position) {
        // Tags the row with its position as a string, for example "3" for the fourth item.
        holder.itemView.setTag("" + position);
        holder.bindData(activities.get(position));
        // Only the first position is stored, so a holder recycled from position 0 to 12 stays
        // mapped to 0.
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets the fpa layout with a join button. Every other value from getDrawType
        // falls through to the fpla layout and ContentViewHolderOther.
        if (viewType == 0) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_promotion_adapter, parent, false);
            return new ContentViewHolder(context, contentView, itemClickListener);
        } else {
            View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_promotion_lieyun_adapter, parent, false);
            return new ContentViewHolderOther(context, contentView, itemClickListener);
        }
    }


    /**
     * Detaches the row click listener from each bound holder, then empties and nulls the map. A
     * second call does nothing, but onBindViewHolder must not run afterwards because it reads the
     * map.
     */
    public void releaseHolders() {
        if (holderPositions != null) {
            Set<BaseMulViewHolder> conHolders = holderPositions.keySet();
            Iterator<BaseMulViewHolder> it = conHolders.iterator();
            while (it.hasNext()) {
                BaseMulViewHolder conHolder = it.next();
                conHolder.itemView.setOnClickListener(null);
            }
            holderPositions.clear();
            holderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return (activities != null) ? activities.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the bean's draw type unchanged; onCreateViewHolder treats 0 as ContentViewHolder
        // and any other number as ContentViewHolderOther.
        return activities.get(position).getDrawType();
    }

    /**
     * Row with a rounded poster, title, city, start time and a join button whose state follows the
     * activity status.
     */
    static class ContentViewHolder extends BaseMulViewHolder<ActivityBean> implements View.OnClickListener {
        @BindView(R.id.fpa_posterIv)
        public RoundedImageView posterIv; //海报
        @BindView(R.id.fpa_titleTv)
        public TextView titleTv; //标题
        @BindView(R.id.fpa_postionTv)
        public TextView postionTv; //位置
        @BindView(R.id.fpa_timeTv)
        public TextView timeTv; //时间
        @BindView(R.id.fpa_joinTv)
        public TextView joinTv; //参与

        View rootView;
        private Context context;
        private OnItemClickListener itemClickListener = null;
        private ActivityBean activity;
        private BaseViewOnClickListener clickListener;

        public ContentViewHolder(Context context, View itemView, OnItemClickListener startListner) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            itemClickListener = startListner;
            // Sets the poster width to the screen width minus 30dp and its height to 40/67 of
            // that. With a width of 1005 pixels, for example, the height is 1005 * 40 / 67 = 600.
            HC_Screen.setSize(posterIv, HC_Screen.screenWidth - DensityUtil.dpToPx(30.0F), (HC_Screen.screenWidth - DensityUtil.dpToPx(30.0F)) * 40 / 67);
        }

        @Override
        public void bindData(ActivityBean activity) {
            this.activity = activity;
            // A fresh BaseViewOnClickListener built around this holder is made on every bind and
            // set on both the row and the join button; onClick tells the two apart by view id.
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);
            joinTv.setOnClickListener(clickListener);

            // Only the status strings completed, ing and will restyle the join button. completed
            // and ing disable it with the gray background, and will enables it with the blue one.
            // Any other status leaves the button as the previous bind left it.
            if (this.activity.getStatus().equals("completed")) { //已结束
                joinTv.setEnabled(false);
                joinTv.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_gray_noshadow_selected_btn));
                joinTv.setText("已结束");
            } else if (this.activity.getStatus().equals("ing")) { //进行中
                joinTv.setEnabled(false);
                joinTv.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_gray_noshadow_selected_btn));
                joinTv.setText("进行中");
            } else if (this.activity.getStatus().equals("will")) { //报名中
                joinTv.setEnabled(true);
                joinTv.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_blue_shadow_selected_btn));
                joinTv.setText("立即报名");
            }

            titleTv.setText(this.activity.getTitle());
            timeTv.setText(this.activity.getStime());
            postionTv.setText(this.activity.getCity());
            // The placeholder shows until Glide has loaded the poster into the view.
            GlideApp.with(context).load(this.activity.getPoster()).placeholder(R.drawable.activity_list_default_02).into(posterIv);
        }

        @Override
        public void onClick(View v) {
            // The join button id calls onJoinClick. Any other view, which here is the row itself,
            // calls onItemClick with the same bean.
            if (v.getId() == R.id.fpa_joinTv) {
                itemClickListener.onJoinClick(v, activity);
            } else {
                itemClickListener.onItemClick(v, activity);
            }
        }
    }

    /**
     * Row for non-zero draw types: the status word is part of the title text instead of a join
     * button, and only row clicks are handled.
     */
    static class ContentViewHolderOther extends BaseMulViewHolder<ActivityBean> implements View.OnClickListener {
        @BindView(R.id.fpla_posterIv)
        public ImageView posterIv; //海报
        @BindView(R.id.fpla_titleTv)
        public TextView titleTv; //标题
        @BindView(R.id.fpla_timeRoot)
        public ConstraintLayout timeRoot;
        @BindView(R.id.fpla_timeTv)
        public TextView timeTv; //时间
        @BindView(R.id.fpla_postionTv)
        public TextView postionTv; //位置

        View rootView;
        private Context context;
        private OnItemClickListener itemClickListener = null;
        private ActivityBean activity;
        private BaseViewOnClickListener clickListener;

        public ContentViewHolderOther(Context context, View itemView, OnItemClickListener startListner) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            itemClickListener = startListner;
            HC_Screen.setScaledSize(posterIv, 450, 270);
        }

        @Override
        public void bindData(ActivityBean activity) {
            this.activity = activity;
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);
            // Status text, two spaces, then the title: the one string that highlightKeyWords
            // searches for the three status words.
            String str = activity.getStatus_html()+"  "+activity.getTitle();

            // Two colour arrays of three entries each, one entry per keyword in the order 进行中,
            // 报名中, 已结束; the first array is white for all three.
            titleTv.setText(HighLightKeyWordUtil.highlightKeyWords(
                    new int[]{Color.parseColor("#ffffff"),Color.parseColor("#ffffff"),Color.parseColor("#ffffff")},
                    new int[]{Color.parseColor("#26d191"), Color.parseColor("#febc48"), Color.parseColor("#9f9f9f")},str,new String[]{"进行中","报名中","已结束"}));

            timeTv.setText(this.activity.getStime());
            postionTv.setText(this.activity.getCity());
            // The poster here is a plain ImageView, and the Glide request applies
            // GlideUtil.roundedCorners with 4 and uses a different placeholder from
            // ContentViewHolder.
            GlideApp.with(context).load(this.activity.getPoster()).apply(GlideUtil.roundedCorners(context, 4)).placeholder(R.drawable.activity_list_default_01).into(posterIv);
        }

        @Override
        public void onClick(View v) {
            // Every click, on any view, goes to onItemClick; this row has no join callback.
            itemClickListener.onItemClick(v, activity);
        }
    }


    /**
     * Click callbacks from both holder types; onJoinClick is only reached from ContentViewHolder's
     * join button.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ActivityBean activity);

        void onJoinClick(View view, ActivityBean activity);
    }

}
