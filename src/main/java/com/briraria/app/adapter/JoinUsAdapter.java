/*
 * Lists jobs as rows with a title and a city, and reports taps to an OnItemClickListener that may
 * be left unset. The adapter is typed on BaseMulViewHolder but creates only ContentViewHolder,
 * whose bindData fills the texts and installs a click handler on the row. Holders are recorded in
 * holderPositions so clearHolders can remove their handlers.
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
import com.briraria.app.bean.JoinBean;

import java.util.HashMap;
import java.util.List;

public class JoinUsAdapter extends RecyclerView.Adapter<BaseMulViewHolder> {

    private List<JoinBean> jobs;
    private Context context;
    private OnItemClickListener listener = null;
    private HashMap<BaseMulViewHolder, Integer> holderPositions;

    public JoinUsAdapter(Context context, List<JoinBean> jobs) {
        this.context = context;
        this.jobs = jobs;
        holderPositions = new HashMap<BaseMulViewHolder, Integer>();
    }


    public interface OnItemClickListener {
        void onItemClick(View v, JoinBean job);
    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder holder, final int position) {
        // The tag is the string form of the position at this bind.
        holder.itemView.setTag("" + position);
        holder.bindData(jobs.get(position));
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_join_adapter, parent, false);
        return new JoinUsAdapter.ContentViewHolder(view);
    }

    /**
     * An inner class, so its click handler can reach the adapter's listener field.
     */
    class ContentViewHolder extends BaseMulViewHolder<JoinBean> {
        private JoinBean job;

        @BindView(R.id.aja_titleTv)
        public TextView titleTv;

        @BindView(R.id.aja_placeTv)
        public TextView placeTv;

        View rootView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        @Override
        public void bindData(JoinBean item) {
            this.job = item;
            titleTv.setText(item.getName());
            placeTv.setText(job.getCity());
            // The handler reads job and listener when tapped, so it reports the item last bound to
            // this holder, and a listener set after binding still receives the tap.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is set are ignored.
                    if (listener != null) {
                        listener.onItemClick(v, job);
                    }
                }
            });
        }
    }

    public void clearHolders() {
        if (holderPositions != null) {
            for (BaseMulViewHolder holder : holderPositions.keySet()) {
                // rootView is the same view as itemView, so this removes the handler that bindData
                // installed.
                holder.itemView.setOnClickListener(null);
            }
            holderPositions.clear();
            holderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return jobs != null ? jobs.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
