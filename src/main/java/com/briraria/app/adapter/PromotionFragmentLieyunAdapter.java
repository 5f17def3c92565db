/*
 * Feeds a RecyclerView with PromotionBean entries, all drawn by one holder type inflated from the
 * fpla layout. onBindViewHolder tags the row, passes the context and bean to the holder's bind,
 * and records the holder. The holder sends row clicks to the OnItemClickListener from the
 * constructor. releaseHolders detaches those click listeners and drops the record, after which no
 * further bind may run.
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
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.bean.PromotionBean;
import com.briraria.app.tools.GlideUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.HighLightKeyWordUtil;
import com.briraria.app.ui.GlideApp;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 活动列表Adapter
 */

public class PromotionFragmentLieyunAdapter extends RecyclerView.Adapter<PromotionFragmentLieyunAdapter.ContentViewHolder> {

    private Context context;
    private List<PromotionBean> activities;
    /**
     * Bound holders mapped to the first position each was bound at; releaseHolders uses them to
     * find the rows to detach.
     */
    private HashMap<ContentViewHolder, Integer> holderPositions;
    private OnItemClickListener itemClickListener = null;

    public PromotionFragmentLieyunAdapter(Context context, List<PromotionBean> activities, OnItemClickListener itemClickListener) {
        this.context = context;
        this.activities = activities;
        holderPositions = new HashMap<>();
        this.itemClickListener = itemClickListener;
    }


    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Stores the position as text, for example "0" for the first row.
        holder.rootView.setTag("" + position);
        holder.bind(context, activities.get(position));
        // A recycled holder keeps its first recorded position; the map is never updated on rebind.
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored: every row uses the same layout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_promotion_lieyun_adapter, parent, false);
        return new ContentViewHolder(contentView, itemClickListener);
    }


    /**
     * Clears the row click listener of each recorded holder, then nulls the map. A repeated call
     * does nothing, but a bind after it dereferences the null map.
     */
    public void releaseHolders() {
        if (holderPositions != null) {
            Set<PromotionFragmentLieyunAdapter.ContentViewHolder> conHolders = holderPositions.keySet();
            Iterator<PromotionFragmentLieyunAdapter.ContentViewHolder> it = conHolders.iterator();
            while (it.hasNext()) {
                PromotionFragmentLieyunAdapter.ContentViewHolder conHolder = it.next();
                conHolder.rootView.setOnClickListener(null);
            }
            holderPositions.clear();
            holderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (activities != null) ? activities.size() : 0;
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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
        private OnItemClickListener itemClickListener = null;
        private PromotionBean activity;
        private BaseViewOnClickListener clickListener;

        public ContentViewHolder(View itemView, OnItemClickListener startListner) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            itemClickListener = startListner;
            // Sizes the poster with the fixed pair 450 and 270 through HC_Screen, once per holder
            // rather than once per bind.
            HC_Screen.setScaledSize(posterIv, 450, 270);
        }

        /**
         * Takes the context on each call instead of holding one. It builds a fresh
         * BaseViewOnClickListener around this holder on each bind and sets it on the row only.
         */
        public void bind(Context context, PromotionBean activity) {
            this.activity = activity;
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);

            // Status text, two spaces, then the title: the one string searched for the three
            // status words below.
            String str = activity.getStatus_html()+"  "+activity.getTitle();

            titleTv.setText(HighLightKeyWordUtil.highlightKeyWords(
                    new int[]{Color.parseColor("#ffffff"),Color.parseColor("#ffffff"),Color.parseColor("#ffffff")},
                    new int[]{Color.parseColor("#26d191"), Color.parseColor("#febc48"), Color.parseColor("#9f9f9f")},str,new String[]{"进行中","报名中","已结束"}));
            timeTv.setText(activity.getStime());
            // City comes from getCity_name and the poster from getCover, not from the ActivityBean
            // getters the other adapters use.
            postionTv.setText(activity.getCity_name());
            GlideApp.with(context).load(activity.getCover()).apply(GlideUtil.roundedCorners(context, 4)).placeholder(R.drawable.activity_list_default_01).into(posterIv);
        }

        @Override
        public void onClick(View v) {
            // Every click goes to onItemClick with the bean from the last bind.
            itemClickListener.onItemClick(v, activity);
        }
    }


    /**
     * Only row clicks are reported; there is no join or pay callback.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, PromotionBean activity);
    }

}
