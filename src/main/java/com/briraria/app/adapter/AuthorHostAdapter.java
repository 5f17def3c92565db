/*
 * Lists an author's hot posts in a RecyclerView, one row per HotPostsBean, each showing a rounded
 * poster and the post title. Each holder gets the adapter's listener when it is created, and taps
 * on the title area report the item through it. Bound holders are recorded so that detaching from
 * the RecyclerView can strip their row click listeners.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.bean.AuthorBean;
import com.briraria.app.tools.GlideUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.ui.GlideApp;

import java.util.HashMap;
import java.util.List;

public class AuthorHostAdapter extends RecyclerView.Adapter<AuthorHostAdapter.AHAHolder> {

    private List<AuthorBean.HotPostsBean> hotPosts;
    private Context context;
    private OnItemClickListener listener = null;
    /**
     * Holders seen by onBindViewHolder, keyed to their first bound position; null between a detach
     * and the next bind.
     */
    private HashMap<AHAHolder, Integer> holderPositions;

    public interface OnItemClickListener {
        void onItemClick(View view, AuthorBean.HotPostsBean item);
    }

    public AuthorHostAdapter(Context context, List<AuthorBean.HotPostsBean> list, OnItemClickListener listener) {
        this.context = context;
        this.hotPosts = list;
        this.listener = listener;
        holderPositions = new HashMap<>();
    }

    @Override
    public void onBindViewHolder(AHAHolder holder, int position) {
        holder.itemView.setTag("" + position);
        holder.bind(context, hotPosts.get(position));

        // The map is set to null on detach, so it is rebuilt here when binding starts again.
        if (holderPositions == null) {
            holderPositions = new HashMap<>();
        }
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public AHAHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_author_host_adatper_item, parent, false);
        // Each holder keeps its own reference to the listener passed to the adapter's constructor.
        AHAHolder hostHolder = new AHAHolder(view, listener);
        return hostHolder;
    }

    @Override
    public int getItemCount() {
        return hotPosts == null ? 0 : hotPosts.size();
    }


    /**
     * Removes listeners only from the recorded itemViews; the listener set on titleTvRoRoot in
     * bind stays. holderPositions is null afterwards and is created again on the next bind.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {

        super.onDetachedFromRecyclerView(recyclerView);
        // Logs at error level under the tag "test" on each detach.
        Log.e("test", "onDetachedFromRecyclerView");

        if (null != holderPositions) {
            for (AHAHolder itemHolder : holderPositions.keySet()) {
                itemHolder.itemView.setOnClickListener(null);
            }
            holderPositions.clear();
            holderPositions = null;
        }
    }

    public static class AHAHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fiftt_titleIv)
        public ImageView titleIv;
        @BindView(R.id.fiftt_titleTvRoRoot)
        public ConstraintLayout titleTvRoRoot;
        @BindView(R.id.fiftt_titleTv)
        public TextView titleTv;

        private OnItemClickListener listener = null;

        public AHAHolder(View view, OnItemClickListener listener) {
            super(view);

            ButterKnife.bind(this, view);
            // The whole row view, not only the poster, is scaled with the numbers 691 and 368.
            HC_Screen.scaleViewSize(view, 691, 368);


            this.listener = listener;
        }

        public void bind(Context context, final AuthorBean.HotPostsBean item) {


            // The poster gets its request options from GlideUtil.roundedCornerOptions with the
            // value 4, and shows a placeholder while it loads.
            GlideApp.with(context).load(item.getPoster())
                    .apply(GlideUtil.roundedCornerOptions(context,4))
                    .placeholder(R.drawable.home_list_img_default)
                    .into(titleIv);

            titleTv.setText(item.getPost_title());
            // Only the title area is clickable. The listener is called without a null check, so
            // the adapter needs a non-null one.
            titleTvRoRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, item);
                }
            });
        }
    }

}
