/*
 * Lists records as rows with a time and a count, with no click handling. onBindViewHolder writes
 * each bean's getCreated_at and getCalculating values into the holder's two text views. It also
 * records the holder in holderPositions, which clearHolders empties and drops.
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
import com.briraria.app.bean.UserSuanliInfoBean;

import java.util.HashMap;
import java.util.List;

public class InfoSuanliDetailAdapter extends RecyclerView.Adapter<InfoSuanliDetailAdapter.MyViewHoleder> {

    private List<UserSuanliInfoBean> beans;
    private Context context;
    /**
     * Holders keyed to the first position each was bound at.
     */
    private HashMap<MyViewHoleder, Integer> holderPositions;

    public InfoSuanliDetailAdapter(Context context, List<UserSuanliInfoBean> beans) {
        this.context = context;
        this.beans = beans;
        holderPositions = new HashMap<MyViewHoleder, Integer>();
    }


    @Override
    public void onBindViewHolder(final MyViewHoleder holder, final int position) {
        holder.rootView.setTag("" + position);
        // Both texts are set on every bind, so a recycled holder shows the new row's values.
        holder.count.setText(beans.get(position).getCalculating());
        holder.time.setText(beans.get(position).getCreated_at());
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public MyViewHoleder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.info_suanli_info_adapter, parent, false);
        return new MyViewHoleder(view);
    }

    /**
     * A static nested class, because the holder needs nothing from the adapter.
     */
    static class MyViewHoleder extends RecyclerView.ViewHolder {
        @BindView(R.id.isia_time)
        public TextView time;
        @BindView(R.id.isia_count)
        public TextView count;

        public MyViewHoleder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        View rootView;
    }

    public void clearHolders() {
        // After the first call the map is null, so later calls do nothing.
        if (holderPositions != null) {
            holderPositions.clear();
            holderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return beans != null ? beans.size() : 0;
    }

}
