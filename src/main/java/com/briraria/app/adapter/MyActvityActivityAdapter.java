/*
 * Shows PromotionBean entries in a RecyclerView and reports row taps to an OnItemClickListener
 * supplied by the caller. onCreateViewHolder passes that listener into every ContentViewHolder.
 * bind stores the bean and routes the row's clicks through a BaseViewOnClickListener wrapping the
 * holder, whose onClick forwards the view and the bean. bind also fills the title, sponsor, time
 * and address, plus a status label derived from status, amount and pay status.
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
import com.briraria.app.bean.PromotionBean;

import java.util.HashMap;
import java.util.List;

public class MyActvityActivityAdapter extends RecyclerView.Adapter<MyActvityActivityAdapter.ContentViewHolder>{
    private Context context;
    private List<PromotionBean> items;
    private HashMap<ContentViewHolder, Integer> viewHolderPositions;
    /**
     * Shared by every holder created; it must be non-null before a row is clicked, since onClick
     * calls it without a check.
     */
    private OnItemClickListener itemClickListener = null;

    public MyActvityActivityAdapter(Context context, List<PromotionBean> items,OnItemClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        viewHolderPositions = new HashMap<>();
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        holder.itemView.setTag(position+"");
        holder.bind(context,this.items.get(position));
        // Only a holder's first bind adds it; clearListeners reads just the key set.
        if (!viewHolderPositions.containsKey(holder)) {
            viewHolderPositions.put(holder, position);
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.acitivity_myactivity_adapter, parent, false);
        ContentViewHolder viewHolder = new ContentViewHolder(view,itemClickListener);
        return viewHolder;
    }

    public void clearListeners() {
        if (viewHolderPositions != null) {
            for (ContentViewHolder viewHolder : viewHolderPositions.keySet()) {
                // Removes the listener set in bind; a rebind after this would set it again.
                viewHolder.itemView.setOnClickListener(null);
            }
            viewHolderPositions.clear();
            viewHolderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        View itemView;

        @BindView(R.id.amca_titleTv)
        public TextView titleTv;

        @BindView(R.id.amca_postionTv)
        public TextView postionTv;

        @BindView(R.id.amca_timeTv)
        public TextView timeTv;

        @BindView(R.id.amca_sponsorTv)
        public TextView sponsorTv;

        @BindView(R.id.amca_statusTv)
        public TextView statusTv;

        private PromotionBean promotion;
        private BaseViewOnClickListener clickListener;
        private OnItemClickListener itemClickListener;

        public ContentViewHolder(View itemView,OnItemClickListener itemClickListener) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.itemView = itemView;
            this.itemClickListener = itemClickListener;
        }

        /**
         * A fresh wrapper listener is created on each bind, so a recycled row's clicks report the
         * bean bound last.
         */
        public void bind(Context context,PromotionBean item){
            promotion = item;
            clickListener = new BaseViewOnClickListener(this);
            this.itemView.setOnClickListener(clickListener);

            titleTv.setText(item.getTitle());
            // status must be non-null because equals is called on it. Branches are checked in
            // order: completed, then ing, then no amount, then pay status. For example, status
            // "signed" with an amount and paystatus 0 shows the awaiting-payment label, while
            // paystatus 1 shows the success label.
            if ((item.getStatus().equals("completed")))
            {
                statusTv.setText("活动已结束");
            }else if ((item.getStatus().equals("ing")))
            {
                statusTv.setText("进行中");
            }
            else if (null == item.getAmount())
            {
                statusTv.setText("报名成功");
            }
            else if (1 != item.getPaystatus())
            {
                statusTv.setText("待支付");
            }
            else
            {
                statusTv.setText("报名成功");
            }
            sponsorTv.setText("主办方："+item.getSponsor());
            timeTv.setText("时间："+item.getStime());
            postionTv.setText("地址："+item.getAddress());
        }

        @Override
        public void onClick(View view) {
            // promotion is the bean from the latest bind.
            this.itemClickListener.onItemClick(view,this.promotion);
        }
    }

    /**
     * Implemented by the caller to receive the tapped row view and its bean.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, PromotionBean item);
    }
}
