/*
 * Lists name and phone pairs from TicketPhoneListBean objects under a header row in a
 * RecyclerView. Position 0 is bound with a null bean and shows fixed column labels. Each later
 * position p shows bean p - 1 with a check button whose press reaches
 * OnItemClickListener.onItemClick with that bean. Holders are recorded so releaseHolders can run
 * over them, after which binding must stop because the map is null.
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
import com.briraria.app.bean.TicketPhoneListBean;

import java.util.HashMap;
import java.util.List;

public class TicketPhoneListAdapter extends RecyclerView.Adapter<TicketPhoneListAdapter.ContentViewHolder> {
    private Context context;
    private List<TicketPhoneListBean> beans;
    private HashMap<ContentViewHolder, Integer> holderPositions;

    /*监听*/
    private OnItemClickListener listener = null;

    public TicketPhoneListAdapter(Context context, List<TicketPhoneListBean> beans, OnItemClickListener listener) {
        super();
        this.context = context;
        this.beans = beans;
        this.holderPositions = new HashMap<>();
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // The tag holds the adapter position, header included, so bean index 0 is tagged "1".
        holder.rowView.setTag(position + "");
        // position 0 is the header row
        holder.bind(this.context, (position == 0) ? null : this.beans.get(position - 1));
        // Only the first position a holder is bound at is kept.
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parant, int viewType) {
        View rowView = LayoutInflater.from(this.context).inflate(R.layout.acitivity_ticketphone_adapter, parant,false);
        ContentViewHolder vh = new ContentViewHolder(rowView, this.listener);
        return vh;
    }

    public void releaseHolders() {
        if (holderPositions != null) {
            for (ContentViewHolder cvh :
                    holderPositions.keySet()) {
                cvh.rowView.setOnClickListener(null);
            }
            holderPositions.clear();
            holderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so the header never appears on its own. Otherwise the
        // header adds one row; for example, 3 beans give 4 rows.
        return this.beans != null ? this.beans.size() > 0 ? this.beans.size() + 1 : this.beans.size() : 0;
    }



    static class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        View rowView;

        /*控件*/
        @BindView(R.id.atpa_phoneinfo)
        public TextView atpa_phoneinfo;

        @BindView(R.id.atpa_phoneCheck)
        public TextView atpa_phoneCheck;

        /*监听*/
        private BaseViewOnClickListener clickListener;
        private OnItemClickListener itemClickListener;

        /*数据源*/
        private TicketPhoneListBean bean;

        public ContentViewHolder(View rowView, OnItemClickListener itemClickListener) {
            super(rowView);
            ButterKnife.bind(this, rowView);
            this.rowView = rowView;
            this.itemClickListener = itemClickListener;
        }

        /**
         * A null bean means the header row.
         */
        public void bind(Context context, TicketPhoneListBean bean) {
            this.bean = bean;
            if (bean != null) {
                this.atpa_phoneCheck.setVisibility(View.VISIBLE);
                this.clickListener = new BaseViewOnClickListener(this);
                // A new listener built from this holder replaces the button's old one on each data
                // bind.
                this.atpa_phoneCheck.setOnClickListener(this.clickListener);

                this.atpa_phoneinfo.setTextColor(context.getResources().getColor(R.color.text_color_graygrayb));
                // Name and mobile are joined by five spaces.
                this.atpa_phoneinfo.setText(this.bean.getBy_name() + "     " + this.bean.getBy_mobile());
            } else {
                // The header binds no listener. A recycled holder keeps its old button listener,
                // but the button is GONE, so it cannot be pressed.
                this.atpa_phoneCheck.setVisibility(View.GONE);
                this.atpa_phoneinfo.setTextColor(context.getResources().getColor(R.color.text_color_graygray));

                this.atpa_phoneinfo.setText("姓名" + "     " + "手机号码");
            }
        }



        @Override
        public void onClick(View v) {
            // For data rows, bean is the one bound last. The header cannot reach here through its
            // hidden button.
            this.itemClickListener.onItemClick(v,bean);
        }
    }

    /*点击事件*/
    public interface OnItemClickListener {
        void onItemClick(View view, TicketPhoneListBean bean);
    }

}
