/*
 * Shows remaining strings in a grid where each cell has a title and an add icon. A tap on either
 * one sends the cell's position to the registered listener. RecyclerAdapter sets that listener on
 * every bind and uses it to move the item into the chosen list.
 */
package com.briraria.app.activity.dragrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briraria.app.R;

public class RemainListGridAdapter extends
        AbstractBaseRecycleViewAdapter<String> {

    private OnRemainItemViewClickListener itemClickListener;

    public RemainListGridAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is used directly as the layout resource id.
     */
    private View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RemainDetailViewHolder itemViewHolder = (RemainDetailViewHolder) holder;
        // items is the list inherited from AbstractBaseRecycleViewAdapter.
        itemViewHolder.titleView.setText(items.get(position));
        itemViewHolder.addButton.setVisibility(View.VISIBLE);
        // The position is captured at bind time. It stays correct because RecyclerAdapter rebinds
        // this grid after every change to its list.
        itemViewHolder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        itemViewHolder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RemainDetailViewHolder(inflateItemView(parent, R.layout.item_detail_remain_layout));
    }

    public class RemainDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView addButton;

        public RemainDetailViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_edit_remain_choose_view);
            addButton = itemView.findViewById(R.id.item_edit_remain_add_view);
        }
    }

    public interface OnRemainItemViewClickListener {
        void onItemClick(int pos);
    }

    /**
     * RecyclerAdapter replaces this listener on every bind of the remaining row.
     */
    public void setOnRemainItemViewClickListener(OnRemainItemViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
