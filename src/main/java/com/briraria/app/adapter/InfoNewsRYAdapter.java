/*
 * Lists news items as rows with a poster image and a title, and reports taps to an
 * OnItemClickListener set through setOnItemClickListener. onBindViewHolder tags the row with its
 * position, lets the holder fill its views and install a click handler, and records the holder in
 * holderPositions. A tap reads the tag back to give the listener the item and its position. When
 * the adapter is detached from its RecyclerView, the click handler of every recorded holder is
 * removed and the map is dropped.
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

import com.briraria.app.R;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.tools.GlideUtil;
import com.briraria.app.ui.GlideApp;

import java.util.HashMap;
import java.util.List;

public class InfoNewsRYAdapter extends RecyclerView.Adapter<InfoNewsRYAdapter.BBViewHoler> {

    private List<InfoNewsBean> beans = null;
    /**
     * Keys are the holders that have been bound; each value is the first position that holder was
     * bound at.
     */
    private HashMap<BBViewHoler, Integer> holderPositions;
    private Context context;
    private OnItemClickListener listener;

    public InfoNewsRYAdapter(Context context, List<InfoNewsBean> dats) {
        beans = dats;
        this.context = context;
        holderPositions = new HashMap<BBViewHoler, Integer>();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, InfoNewsBean bean, int position);
    }

    @Override
    public void onBindViewHolder(BBViewHoler holder, final int position) {
        holder.rootView.setTag("" + position);
        holder.bind(beans.get(position), position);
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public BBViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_info_news_ry_adapter, parent, false);
        return new BBViewHoler(view);
    }

    /**
     * A non-static inner class, so it can read the adapter's context and listener.
     */
    class BBViewHoler extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        /**
         * The item last bound to this holder, which onClick passes to the listener.
         */
        private InfoNewsBean bean;

        @BindView(R.id.ainra_posterIv)
        public ImageView posterIv;

        @BindView(R.id.ainra_titleTv)
        public TextView titleTv;

        public BBViewHoler(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }

        View rootView;

        public void bind(InfoNewsBean item, int position) {
            this.bean = item;
            titleTv.setText(item.getPost_title());
            GlideApp.with(context)
                    .load(item.getPoster())
                    .apply(GlideUtil.getRequestOptions(context, 4))
                    .placeholder(R.drawable.home_list_img_default)
                    .into(posterIv);
            // A new handler is set on each bind, replacing the one left from the holder's previous
            // row.
            rootView.setOnClickListener(new BaseViewOnClickListener(this));
        }

        @Override
        public void onClick(View v) {
            // The position comes from the tag set at bind time, so tag "7" parses to 7. listener
            // is read at tap time and must be set before the first tap.
            listener.onItemClick(v, bean, Integer.parseInt((String) rootView.getTag()));
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Removes each recorded holder's click handler, then empties and nulls the map; the null
        // check makes any later detach skip this work.
        super.onDetachedFromRecyclerView(recyclerView);
        if (holderPositions != null) {
            for (BBViewHoler holder : holderPositions.keySet()) {
                holder.rootView.setOnClickListener(null);
            }
            holderPositions.clear();
            holderPositions = null;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
