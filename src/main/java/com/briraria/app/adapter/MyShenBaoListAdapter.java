/*
 * Lists MyShenBaoList.InfoBean entries in a RecyclerView. Each row shows the bean's policy as its
 * title and its creation time as content, with the right-hand label and amount left empty. Holders
 * are created from a single layout, bound by position, and recorded so clearListeners can clear
 * their click listeners.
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
import com.briraria.app.adapter.base.BaseMulViewHolder;
import com.briraria.app.bean.MyShenBaoList;

import java.util.HashMap;
import java.util.List;

public class MyShenBaoListAdapter extends RecyclerView.Adapter<BaseMulViewHolder>{
    private Context context;
    private List<MyShenBaoList.InfoBean> items;
    /**
     * Records every holder bound at least once; values are first-bind positions and are not read.
     */
    private HashMap<BaseMulViewHolder, Integer> viewHolderPositions;

    public MyShenBaoListAdapter(Context context, List<MyShenBaoList.InfoBean> list) {
        this.context = context;
        items = list;
        viewHolderPositions = new HashMap<>();
    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, int position) {
        // Tags the row with its position as a String.
        holder.itemView.setTag(position+"");
        holder.bindData(items.get(position));
        if (!viewHolderPositions.containsKey(holder)) {
            viewHolderPositions.put(holder, position);
        }
    }

    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_my_shenbao_list_item, parent, false);
        ContentViewHolder viewHolder = new ContentViewHolder(context,view);
        return viewHolder;
    }

    public void clearListeners() {
        // After the first call the map is null, so later calls skip this block.
        if (viewHolderPositions != null) {
            for (BaseMulViewHolder viewHolder : viewHolderPositions.keySet()) {
                viewHolder.itemView.setOnClickListener(null);
            }
            viewHolderPositions.clear();
            viewHolderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    class ContentViewHolder extends BaseMulViewHolder<MyShenBaoList.InfoBean> {
        Context context;
        View itemView;

        @BindView(R.id.amsli_leftTitle)
        public TextView leftTitle;

        @BindView(R.id.amsli_leftContent)
        public TextView leftContent;

        @BindView(R.id.amsli_rightMoney)
        public TextView rightMoney;

        @BindView(R.id.amsli_rightTitle)
        public TextView rightTitle;

        public ContentViewHolder(Context context,View itemView) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this,itemView);
            this.itemView = itemView;
        }

        @Override
        public void bindData(MyShenBaoList.InfoBean bean) {

            leftTitle.setText(bean.getPolicy());
            leftContent.setText(bean.getCreated_at());
            // Both right-hand fields are blanked for every bean.
            rightTitle.setText("");
            rightMoney.setText("");

        }
    }
}
