/*
 * Shows info flash detail items in a RecyclerView, each row with a time and a title, and hot items
 * get a highlighted "热" prefix. onCreateViewHolder inflates a row and binds its views.
 * onBindViewHolder stores the position as the row's string tag and fills the row. A click reads
 * that tag back and reports the bean and position to the OnItemClickListener. Holders are kept in
 * positionMap so that onDetachedFromRecyclerView can remove their click listeners.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.bean.InfoFlashDetailBean;
import com.briraria.app.tools.HighLightKeyWordUtil;

import java.util.HashMap;
import java.util.List;

public class InfoFlashBBAdapter extends RecyclerView.Adapter<InfoFlashBBAdapter.BBViewHoler> {
    private List<InfoFlashDetailBean.InfoFlashDetailBeanContent> contents = null;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Each holder is stored with the first position it was bound to, and later binds of a recycled
     * holder leave that value as it is; only the key set is read, on detach.
     */
    private HashMap<BBViewHoler,Integer> positionMap;

    public InfoFlashBBAdapter(Context context, List<InfoFlashDetailBean.InfoFlashDetailBeanContent> contents) {
        this.contents = contents;
        this.context = context;
        this.positionMap=new HashMap<>();
    }

    @Override
    public void onBindViewHolder(BBViewHoler holder, int position) {
        // Kept as a String because onClick parses it back with Integer.parseInt; for example,
        // position 3 becomes "3".
        holder.rootView.setTag(position + "");
        holder.bind(contents.get(position), position);
        // positionMap is set to null on detach, so it is created again here if the adapter is
        // bound again.
        if (positionMap == null) {
            positionMap = new HashMap<>();
        }
        if (!positionMap.containsKey(holder)) {
            positionMap.put(holder,position);
        }
    }

    @Override
    public BBViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_info_flash_bb_adapter, parent, false);
        return new BBViewHoler(view);
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (positionMap != null) {
            for (BBViewHoler key :
                    positionMap.keySet()) {
                // Drops the click listener that bind set on each holder's row view.
                key.rootView.setOnClickListener(null);
            }
            positionMap.clear();
            positionMap=null;
        }
    }

    class BBViewHoler extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.aifbba_time)
        public TextView time;
        @BindView(R.id.aifbba_title)
        public TextView title;

        private InfoFlashDetailBean.InfoFlashDetailBeanContent bean;

        View rootView;

        public BBViewHoler(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bind(InfoFlashDetailBean.InfoFlashDetailBeanContent bean, int position) {
            this.bean = bean;
            time.setText(bean.getTime());
            // is_hot must not be null. Only the exact string "1" marks a hot item, whose title
            // gets "热 " in front and is passed to HighLightKeyWordUtil with the keyword "热" and
            // the two colours.
            if (bean.getIs_hot().equals("1")) {
                String string = "热 " + bean.getTitle();
                title.setText(HighLightKeyWordUtil.highlightKeywords(new int[]{Color.parseColor("#ffffff")},
                        new int[]{Color.parseColor("#febc48")},
                        string,
                        new String[]{"热"}));
            } else {
                title.setText(bean.getTitle());
            }
            rootView.setOnClickListener(new BaseViewOnClickListener(this));
        }

        @Override
        public void onClick(View view) {
            onItemClickListener.onItemClick(view, bean, Integer.parseInt((String) rootView.getTag()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, InfoFlashDetailBean.InfoFlashDetailBeanContent bean, int position);
    }
}
