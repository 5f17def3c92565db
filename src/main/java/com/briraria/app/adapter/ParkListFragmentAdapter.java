/*
 * Shows ParkListBean items as rows with a title, location, area, industry and a logo image, and
 * passes row taps to the OnItemClickListener given to the constructor. onCreateViewHolder builds a
 * ContentViewHolder with that listener, and onBindViewHolder fills it and records it in
 * holderPositions. clearClickListeners later uses that map to remove the row listeners. The items
 * list is held by reference and read at each bind.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.bean.ParkListBean;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.ui.GlideApp;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class ParkListFragmentAdapter extends RecyclerView.Adapter<ParkListFragmentAdapter.ContentViewHolder> {

    private Context context;
    private List<ParkListBean> items;
    private HashMap<ContentViewHolder, Integer> holderPositions;
    private  OnItemClickListener itemClickListener = null;

    public ParkListFragmentAdapter(Context context, List<ParkListBean> items, OnItemClickListener itemClickListener)
    {
        this.context = context;
        this.items = items;
        holderPositions = new HashMap<>();
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position)
    {
        // rootView is the row's itemView, so the tag is the position as a string, e.g. 5 becomes
        // "5".
        holder.rootView.setTag(position + "");

        holder.bind(context, items.get(position));
        // clearClickListeners leaves the map null, so it is recreated here on the next bind.
        if (holderPositions == null)
        {
            holderPositions = new HashMap<>();
        }
        // Only a holder's first bind is recorded; later binds at other positions leave the stored
        // value unchanged.
        if (!holderPositions.containsKey(holder))
        {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_park_adapter, parent, false);
        return new ContentViewHolder(view, itemClickListener);
    }

    /**
     * This adapter does not override onDetachedFromRecyclerView, so row listeners are released
     * only when the owner calls this method. After a call the map is null until the next bind, and
     * calls made in that time do nothing.
     */
    public void clearClickListeners()
    {
        if (holderPositions != null)
        {
            for (ContentViewHolder holder : holderPositions.keySet())
            {
                holder.rootView.setOnClickListener(null);
            }

            holderPositions.clear();
            holderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    /**
     * Package-private, so only code in this package can name the holder type.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.fpark_titleTv)
        public TextView titleTv;
        @BindView(R.id.fpark_postionTv)
        public TextView postionTv;
        @BindView(R.id.fpark_areaTv)
        public TextView areaTv;
        @BindView(R.id.fpark_domainTv)
        public TextView domainTv;
        @BindView(R.id.fpark_posterIv)
        public RoundedImageView logoIv;

        /**
         * The same view as itemView, used for the position tag and the row click listener.
         */
        View rootView;
        private OnItemClickListener itemClickListener;
        private BaseViewOnClickListener clickListener;
        private ParkListBean bean;

        public ContentViewHolder(View view, OnItemClickListener itemClickListener)
        {
            super(view);
            ButterKnife.bind(this, view);

            rootView = view;
            this.itemClickListener = itemClickListener;
            // Runs after ButterKnife.bind, which makes logoIv non-null here, and runs once per
            // holder rather than once per bind.
            HC_Screen.resizeView(logoIv,390,270);

        }

        public void bind(Context context, ParkListBean bean)
        {
            this.bean = bean;
            // Each bind replaces the row listener with a new one wrapping this holder.
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);

            titleTv.setText(bean.getName());
            // Each text puts a fixed label before the bean value; string concatenation turns a
            // null value into "null".
            postionTv.setText("所在地区：" + bean.getAddress());
            areaTv.setText("园区面积：" + bean.getArea());
            domainTv.setText("主导行业：" + bean.getDomains());

            // The placeholder drawable is shown until the logo loads.
            GlideApp.with(context).load(bean.getLogo()).placeholder(R.drawable.activity_list_default_02).into(logoIv);
        }

        @Override
        public void onClick(View v) {
            // Reports the bean from the latest bind, so a recycled row reports its current item.
            itemClickListener.onItemClick(v,bean);
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(View view, ParkListBean bean);
    }
}
