/*
 * Shows a list of ParkListBean items in a RecyclerView, one inflated row per item, and passes taps
 * on a row or on its title area to the OnItemClickListener given to the constructor.
 * onCreateViewHolder builds a ParkBannerHolder with that listener, onBindViewHolder fills it and
 * records it in holderPositions, and onDetachedFromRecyclerView walks that map to remove the row
 * click listeners. The items list is held by reference, so its contents at bind time decide what a
 * row shows.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.bean.ParkListBean;
import com.briraria.app.ui.GlideApp;

import java.util.HashMap;
import java.util.List;

public class ParkHomeFragmentAdapter  extends RecyclerView.Adapter<ParkHomeFragmentAdapter.ParkBannerHolder> {

    private Context context;
    private List<ParkListBean> items;
    private HashMap<ParkHomeFragmentAdapter.ParkBannerHolder, Integer> holderPositions;
    private  OnItemClickListener itemClickListener = null;

    public ParkHomeFragmentAdapter(Context context, List<ParkListBean> items, OnItemClickListener itemClickListener)
    {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        holderPositions = new HashMap<>();
    }

    @Override
    public void onBindViewHolder(ParkBannerHolder holder, int position)
    {
        // The tag is the adapter position as a string, e.g. position 3 gives "3"; it is reset on
        // every bind, so a recycled row carries its current position.
        holder.itemView.setTag(position + "");

        holder.bind(context, items.get(position));
        // Detaching sets the map to null, so it is created again when rows are bound after that.
        if (holderPositions == null)
        {
            holderPositions = new HashMap<>();
        }
        // A holder is stored only the first time it is bound, so after recycling its value keeps
        // the first position; this class reads only the keys.
        if (!holderPositions.containsKey(holder))
        {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public ParkBannerHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_park_home_adapter, parent, false);
        return new ParkBannerHolder(view, itemClickListener);
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so no rows are created.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView);
        Log.e("test", "onDetachedFromRecyclerView");
        // Every holder bound since the map was created loses its row click listener; the map is
        // then set to null, and the next bind creates a new one.
        if (holderPositions != null)
        {
            for (ParkHomeFragmentAdapter.ParkBannerHolder holder : holderPositions.keySet())
            {
                holder.itemView.setOnClickListener(null);
            }

            holderPositions.clear();
            holderPositions = null;
        }
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields in the constructor.
     */
    public static class ParkBannerHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.fphlist_logoIv)
        public ImageView logoIv;
        @BindView(R.id.fphlist_titleTvRoRoot)
        public ConstraintLayout titleTvRoRoot;
        @BindView(R.id.fphlist_titleTv)
        public TextView titleTv;
        @BindView(R.id.fphlist_addressTv)
        public TextView addressTv;

        private OnItemClickListener itemClickListener = null;

        private BaseViewOnClickListener clickListener;
        private ParkListBean bean;

        public ParkBannerHolder(View view, OnItemClickListener itemClickListener)
        {
            super(view);
            ButterKnife.bind(this, view);
            this.itemClickListener = itemClickListener;

        }

        public void bind(Context context, ParkListBean bean)
        {
            this.bean = bean;
            // A new BaseViewOnClickListener wraps this holder on each bind, and onClick below
            // reports the bean stored by the latest bind.
            clickListener = new BaseViewOnClickListener(this);
            itemView.setOnClickListener(clickListener);
            GlideApp.with(context).load(bean.getLogo()).placeholder(R.drawable.home_list_img_default).into(logoIv);
            // Name and address get two leading spaces before the bean value.
            titleTv.setText("  "+ bean.getName());
            addressTv.setText("  " + bean.getAddress());

            // The anonymous listener captures this call's bean parameter, so a title tap reports
            // the bean passed to this bind.
            titleTvRoRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, bean);
                }
            });

        }

        @Override
        public void onClick(View v)
        {
            itemClickListener.onItemClick(v,bean);
        }
    }

    /**
     * Receives the tapped view and the bean of that row.
     */
    public interface OnItemClickListener
    {
        void onItemClick(View view, ParkListBean bean);
    }
}
