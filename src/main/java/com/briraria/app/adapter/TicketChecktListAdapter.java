/*
 * Feeds a RecyclerView one row per TickeChecktListBean, inflating the ticket-check row layout and
 * filling its text views from the bean. Each row's check button is styled as enabled or disabled
 * from the bean's can-check flag. A press on the button ends in OnItemClickListener.onItemClick
 * with the view and the bean the holder last bound. Bound holders are collected so releaseHolders
 * can detach their button listeners; after that call the map is null, so no further binding may
 * happen.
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
import com.briraria.app.bean.TickeChecktListBean;

import java.util.HashMap;
import java.util.List;

public class TicketChecktListAdapter extends RecyclerView.Adapter<TicketChecktListAdapter.ContentViewHolder> {
    private Context context;
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so a null list
     * shows zero rows.
     */
    private List<TickeChecktListBean> beans;
    /**
     * Holders seen by onBindViewHolder. releaseHolders walks this map to detach check button
     * click listeners.
     */
    private HashMap<ContentViewHolder, Integer> holderPositions;

    /*监听*/
    private OnItemClickListener listener = null;

    public TicketChecktListAdapter(Context context, List<TickeChecktListBean> beans, OnItemClickListener listener) {
        super();
        this.context = context;
        this.beans = beans;
        this.holderPositions = new HashMap<>();
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // The position is stored on the row as a String tag; for example, position 4 becomes "4".
        holder.rowView.setTag(position + "");
        holder.bind(this.context, this.beans.get(position));
        // Only the first position a holder is bound at is recorded. A recycled holder that is
        // rebound elsewhere keeps its first value.
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parant, int viewType) {
        // Passing parant with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        View rowView = LayoutInflater.from(this.context).inflate(R.layout.acitivity_ticketcheck_adapter, parant,false);
        ContentViewHolder vh = new ContentViewHolder(rowView, this.listener);

        return vh;
    }

    /**
     * Detaches the check button click listener of every recorded holder and drops the map. Thanks to the
     * null check, a second call does nothing.
     */
    public void releaseHolders() {
        if (holderPositions != null) {
            for (ContentViewHolder cvh :
                    holderPositions.keySet()) {
                // Clears the check button because bind installs the listener there, not on the
                // row.
                cvh.ata_tickeCheckedGo.setOnClickListener(null);
            }
            holderPositions.clear();
            // Once the map is null, onBindViewHolder would fail on it, so call this only when no
            // more binding can happen.
            holderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        return this.beans != null ? this.beans.size() : 0;
    }

    /**
     * Holds one row's views, the adapter's item listener and the bean from the latest bind. The
     * holder is its own click target, so onClick can report that bean.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View rowView;

        /*控件*/

        @BindView(R.id.ata_status)
        public TextView ata_status;

        @BindView(R.id.ata_tickeTitle)
        public TextView ata_tickeTitle;

        @BindView(R.id.ata_userNameValue)
        public TextView ata_userNameValue;

        @BindView(R.id.ata_userPhoneValue)
        public TextView ata_userPhoneValue;

        @BindView(R.id.ata_userTicketValue)
        public TextView ata_userTicketValue;

        @BindView(R.id.ata_ticketNameValue)
        public TextView ata_ticketNameValue;

        @BindView(R.id.ata_tickeNumberValue)
        public TextView ata_tickeNumberValue;

        @BindView(R.id.ata_ticketStatusValue)
        public TextView ata_ticketStatusValue;

        @BindView(R.id.ata_tickeCheckedGo)
        public TextView ata_tickeCheckedGo;

        /*监听*/
        private BaseViewOnClickListener clickListener;
        private OnItemClickListener itemClickListener;

        /*数据源*/
        private TickeChecktListBean bean;

        public ContentViewHolder(View rowView, OnItemClickListener itemClickListener) {
            super(rowView);
            // ButterKnife fills the @BindView fields here, so they are usable as soon as the
            // constructor returns.
            ButterKnife.bind(this, rowView);
            this.rowView = rowView;
            this.itemClickListener = itemClickListener;
        }

        public void bind(Context context, TickeChecktListBean bean) {
            this.bean = bean;
            // A fresh BaseViewOnClickListener is built from this holder on every bind and replaces
            // the previous one on the button.
            this.clickListener = new BaseViewOnClickListener(this);
            this.ata_tickeCheckedGo.setOnClickListener(this.clickListener);

            this.ata_status.setText(this.bean.getHint());
            this.ata_tickeTitle.setText(this.bean.getTitle());
            this.ata_userNameValue.setText(this.bean.getBy_name());
            this.ata_userPhoneValue.setText(this.bean.getBy_mobile());
            // The count gets a fixed suffix, so a num of 2 shows as "2张".
            this.ata_userTicketValue.setText 	(this.bean.getNum() + "张");

            this.ata_ticketNameValue.setText 	(this.bean.getTicket_name());
            this.ata_tickeNumberValue.setText	(this.bean.getTicket_no());
            this.ata_ticketStatusValue.setText 	(this.bean.getStatus_text());

            // When checking is not allowed, the button is disabled, so Android delivers no clicks
            // to it even though its listener stays set.
            if (this.bean.isIs_can_check()) {
                this.ata_tickeCheckedGo.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_blue_shadow_selected_btn));
                this.ata_tickeCheckedGo.setEnabled(true);
                this.ata_tickeCheckedGo.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                this.ata_tickeCheckedGo.setEnabled(false);
                this.ata_tickeCheckedGo.setTextColor(context.getResources().getColor(R.color.text_gray));
                this.ata_tickeCheckedGo.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_gray_btn));
            }
        }


        @Override
        public void onClick(View v) {
            // The bean is read at click time, so the report matches whichever bean was bound last.
            // itemClickListener must not be null, or this throws.
            this.itemClickListener.onItemClick(v,bean);
        }
    }

    /*点击事件*/
    public interface OnItemClickListener {
        void onItemClick(View view, TickeChecktListBean bean);
    }

}
