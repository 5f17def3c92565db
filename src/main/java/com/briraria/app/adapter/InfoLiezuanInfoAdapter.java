/*
 * Lists UserLiezuanInfoBean records in a RecyclerView with one layout for every row. Each bind
 * writes the record's type, points and creation time into the three labels of the row and notes
 * the holder with its first position in a map. clearHolderPositions empties and drops that map.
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
import com.briraria.app.bean.UserLiezuanInfoBean;

import java.util.HashMap;
import java.util.List;

public class InfoLiezuanInfoAdapter extends RecyclerView.Adapter<InfoLiezuanInfoAdapter.MyViewHoleder>{

    private Context context;
    private List<UserLiezuanInfoBean> items;
    private HashMap<MyViewHoleder, Integer> holderPositions;

    public InfoLiezuanInfoAdapter(Context context, List<UserLiezuanInfoBean> items) {
        this.context = context;
        this.items = items;
        holderPositions = new HashMap<>();
    }

    @Override
    public void onBindViewHolder(final MyViewHoleder holeder, int position) {
        // Stores the position on the row view as a string, for example "3" for the fourth record.
        holeder.rootView.setTag("" + position);
        holeder.type.setText(items.get(position).getType());
        holeder.count.setText(items.get(position).getPoints());
        holeder.time.setText(items.get(position).getCreated_at());
        // Keeps only the first position seen for each holder, since a recycled holder that is
        // already a key is not updated.
        if(!holderPositions.containsKey(holeder)){
            holderPositions.put(holeder, position);
        }
    }

    @Override
    public MyViewHoleder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.info_liezuan_info_adapter, parent, false);
        return new MyViewHoleder(view);
    }

    /**
     * Empties the map and sets it to null. A repeat call skips both steps because of the null
     * check.
     */
    public void clearHolderPositions(){
        if(holderPositions!=null){
            holderPositions.clear();
            holderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }

    /**
     * Static, so the holder keeps no reference to the adapter. Its three labels are filled through
     * ButterKnife in the constructor.
     */
    static class MyViewHoleder extends RecyclerView.ViewHolder {

        @BindView(R.id.ilia_type)
        public TextView type;
        @BindView(R.id.ilia_count)
        public TextView count;
        @BindView(R.id.ilia_time)
        public TextView time;
        View rootView;

        public MyViewHoleder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

    }

}
