/*
 * Shows ParkListBean items as project rows with a name, a target area, an expected investment and
 * expected taxes, and passes row taps to the OnItemClickListener given to the constructor.
 * onCreateViewHolder builds a ProjectBannerHolder with that listener, and onBindViewHolder fills
 * it and records it in holderPositions. onDetachedFromRecyclerView removes the row listeners of
 * the recorded holders and drops the map.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.bean.ParkListBean;

import java.util.HashMap;
import java.util.List;

public class ProjectHomeFragmentAdaper extends RecyclerView.Adapter<ProjectHomeFragmentAdaper.ProjectBannerHolder> {

    private Context context;
    private List<ParkListBean> items;
    private HashMap<ProjectHomeFragmentAdaper.ProjectBannerHolder, Integer> holderPositions;
    private  OnItemClickListener itemClickListener = null;

    public ProjectHomeFragmentAdaper(Context context, List<ParkListBean> items, OnItemClickListener itemClickListener)
    {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        holderPositions = new HashMap<>();
    }

    @Override
    public void onBindViewHolder(ProjectBannerHolder holder, int position)
    {
        // The tag is the position as a string, e.g. 2 gives "2", and is rewritten on every bind.
        holder.itemView.setTag(position + "");

        holder.bind(context, items.get(position));
        // Detaching leaves the map null, so a later bind recreates it.
        if (holderPositions == null)
        {
            holderPositions = new HashMap<>();
        }
        // A holder is recorded once, with its first position; only the keys are read in this
        // class.
        if (!holderPositions.containsKey(holder))
        {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public ProjectBannerHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_project_home_adapter, parent, false);
        return new ProjectBannerHolder(view, itemClickListener);
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView);
        Log.e("test", "onDetachedFromRecyclerView");
        // Row listeners are removed only from holders recorded since the map was created, then the
        // map is set to null.
        if (holderPositions != null)
        {
            for (ProjectHomeFragmentAdaper.ProjectBannerHolder holder : holderPositions.keySet())
            {
                holder.itemView.setOnClickListener(null);
            }

            holderPositions.clear();
            holderPositions = null;
        }
    }

    /**
     * ButterKnife fills the four public text fields in the constructor.
     */
    public static class ProjectBannerHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.fpjlist_nameTv)
        public TextView name_pj_Tv;
        @BindView(R.id.fpjlist_titleTv)
        public TextView address_pj_Tv;
        @BindView(R.id.fpjlist_addressTv)
        public TextView tz_pj_Tv;
        @BindView(R.id.fpjlist_sjTv)
        public TextView sj_pj_Tv;


        private OnItemClickListener itemClickListener;

        private BaseViewOnClickListener clickListener;
        private ParkListBean bean;

        public ProjectBannerHolder(View view, OnItemClickListener itemClickListener)
        {
            super(view);
            ButterKnife.bind(this, view);
            this.itemClickListener = itemClickListener;

        }

        public void bind(Context context, ParkListBean bean)
        {
            this.bean = bean;
            // A new BaseViewOnClickListener wrapping this holder replaces the row listener on each
            // bind.
            clickListener = new BaseViewOnClickListener(this);
            itemView.setOnClickListener(clickListener);

            name_pj_Tv.setText(bean.getName());
            // Labels and padding are added by concatenation; e.g. an invested value of 500 shows
            // as "  预计投资金额：500万", and a null value shows as "null".
            address_pj_Tv.setText("  期望落地地区：" + bean.getArea() + " ");
            tz_pj_Tv.setText("  预计投资金额：" + bean.getInvested() + "万");
            sj_pj_Tv.setText("  预计税金总额：" + bean.getTaxes() + "万");

        }

        @Override
        public void onClick(View v)
        {
            // Reports the bean stored by the latest bind.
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
