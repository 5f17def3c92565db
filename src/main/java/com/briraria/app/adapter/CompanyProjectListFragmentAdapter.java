/*
 * Adapts a list of CompanyListBean items to RecyclerView rows that show a name, an expected area,
 * an investment total and a tax total. onCreateViewHolder inflates each row with the shared
 * item-click callback, and onBindViewHolder fills the row and records the holder in a map. A row
 * tap reaches the holder's onClick through a BaseViewOnClickListener and is passed on with the
 * last bound bean. releaseHolders removes the click listeners of recorded holders and drops the
 * map; a later bind builds a new one.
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
import com.briraria.app.bean.CompanyListBean;

import java.util.HashMap;
import java.util.List;

public class CompanyProjectListFragmentAdapter extends RecyclerView.Adapter<CompanyProjectListFragmentAdapter.ContentViewHolder> {
    private Context context;
    private List<CompanyListBean> beans;
    private CompanyProjectListFragmentAdapter.OnItemClickListener listener = null;
    /**
     * Keys are bound holders; each value stays the first position recorded, because existing keys
     * are not updated.
     */
    private HashMap<ContentViewHolder,Integer> holderPositions;

    public CompanyProjectListFragmentAdapter(Context context, List<CompanyListBean> beans,OnItemClickListener listener) {
        this.context = context;
        this.beans = beans;
        holderPositions = new HashMap<>();
        this.listener=listener;
    }

    @Override
    public void onBindViewHolder(CompanyProjectListFragmentAdapter.ContentViewHolder holder, int position) {
        // The tag holds the position as text, such as "0" for the first row.
        holder.rootView.setTag("" + position);
        holder.bind(context, beans.get(position));
        if (holderPositions == null) {
            holderPositions = new HashMap<>();
        }
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public CompanyProjectListFragmentAdapter.ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_company_adapter, parent, false);
        CompanyProjectListFragmentAdapter.ContentViewHolder holder = new CompanyProjectListFragmentAdapter.ContentViewHolder(view ,listener);
        return holder;
    }

    public void releaseHolders(){
        if (holderPositions != null) {
            // Visits only holders bound since the map was last created.
            for(CompanyProjectListFragmentAdapter.ContentViewHolder holder:holderPositions.keySet()){
                holder.rootView.setOnClickListener(null);
            }

            holderPositions.clear();
            holderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return beans != null ? beans.size() : 0;
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        View rootView;
        @BindView(R.id.fcompany_titleTv)
        public TextView titleTv;
        @BindView(R.id.fcompany_dqTv)
        public TextView postionTv;
        @BindView(R.id.fcompany_tzTv)
        public TextView tzTv;
        @BindView(R.id.fcompany_sjTv)
        public TextView sjTv;

        private OnItemClickListener clickListener;
        private BaseViewOnClickListener listener;

        private CompanyListBean bean;

        public ContentViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            rootView = itemView;
            clickListener=listener;
        }

        public void bind(Context context,CompanyListBean bean) {
            this.bean = bean;

            listener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(listener);

            titleTv.setText(bean.getName());
            // Each field has a Chinese label prefix: expected landing area, then estimated
            // investment and estimated total tax. The last two amounts end in 万 (ten thousand), so
            // invested 500 shows as 预计投资金额：500万.
            postionTv.setText("期望落地地区：" + bean.getArea());
            tzTv.setText("预计投资金额：" + bean.getInvested() + "万");
            sjTv.setText("预计税金总额：" + bean.getTaxes() + "万");
        }

        @Override
        public void onClick(View v) {
            // Passes whatever bean bind stored last, so the callback gets the row currently shown.
            clickListener.onItemClick(v,bean);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, CompanyListBean bean);
    }
}
