/*
 * Feeds a RecyclerView of topics. onCreateViewHolder inflates a row and gives it the shared item
 * listener, onBindViewHolder fills the row from the list and remembers the holder, and release
 * removes click listeners from every remembered holder. Each row shows the topic name behind a
 * gradient-painted keyword, plus a poster, and a tap reports that row's TopicListBean to the
 * listener.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.briraria.app.R;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.bean.TopicListBean;
import com.briraria.app.tools.DensityUtil;
import com.briraria.app.tools.GlideUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.HighLightKeyWordUtil;
import com.briraria.app.ui.GlideApp;

import java.util.HashMap;
import java.util.List;

/**
 * 精选专题
 */

public class TopicFragmentAdapter extends RecyclerView.Adapter<TopicFragmentAdapter.ContentViewHolder> {
    private Context context;
    private List<TopicListBean> topicList;
    /**
     * Keys are the holders bound so far, each valued with the position of its first bind; release
     * walks these keys.
     */
    private HashMap<ContentViewHolder, Integer> holderPositions;
    private OnItemClickListener itemClickListener = null;

    public TopicFragmentAdapter(Context context, List<TopicListBean> topicList, OnItemClickListener itemClickListener) {
        this.context = context;
        this.topicList = topicList;
        this.holderPositions = new HashMap();
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Stores the position as a String tag on the row, so position 3 becomes "3".
        holder.rootView.setTag(position + "");
        holder.bind(context, topicList.get(position));
        // A recycled holder keeps the position recorded at its first bind, because later binds
        // skip the put.
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_topic_adapter, parent, false);
        return new ContentViewHolder(rootView, itemClickListener);
    }

    /**
     * Clears the click listener of each remembered row, then sets the map to null;
     * onBindViewHolder reads that map, so no row may be bound after this call.
     */
    public void release() {
        if (holderPositions != null) {
            for (ContentViewHolder holder : holderPositions.keySet()) {
                holder.rootView.setOnClickListener(null);
            }
            holderPositions.clear();
            holderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items rather than failing.
        if (topicList != null) {
            return topicList.size();
        } else {
            return 0;
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.fta_titleBigTv)
        public TextView fta_titleBigTv;
        @BindView(R.id.fta_posterBigIv)
        public ImageView fta_posterBigIv;
        private BaseViewOnClickListener clickListener;
        View rootView;
        private OnItemClickListener itemClickListener;
        private TopicListBean topic;
        public ContentViewHolder(View rootView, OnItemClickListener itemClickListener) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            this.itemClickListener = itemClickListener;
            // Poster width is the screen width minus 15 dp on each side, and the height is 0.4 of
            // that width, truncated. For example, if dp2px(15) gives 45 on a 1080 px screen, the
            // poster is 990 by 396.
            HC_Screen.setViewSize(fta_posterBigIv, HC_Screen.screenWidth - (DensityUtil.dp2px(15.0F) * 2), (int)(0.4 * (HC_Screen.screenWidth - (DensityUtil.dp2px(15.0F) * 2))));
        }

        public void bind(Context context, TopicListBean topic) {
            this.topic = topic;
            // Every bind installs a new listener around this holder, replacing the one from the
            // row's previous item.
            clickListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(clickListener);
            // Linear gradient between the two given colors from (0,0) to (100,50), clamped past
            // those ends, used to paint the keyword.
            Shader shader = new LinearGradient(0, 0, 100, 50,
                    Color.parseColor("#ff3a91fd"), Color.parseColor("#ff29b3ff"), Shader.TileMode.CLAMP);
            String  keyword = "精选专题";
            String input = "";
            // The keyword is prefixed only when the name does not already start with it, so it
            // never appears twice. A name N that lacks it becomes keyword+N.
            if (topic.getName().startsWith(keyword)) {
                input = topic.getName();
            } else {
                input = keyword + topic.getName();
            }
            fta_titleBigTv.setText(HighLightKeyWordUtil.highlightKeyword(shader, Color.parseColor("#ffffffff"), input, 13, keyword));
            // If the load fails the default drawable is shown, and the corners come from
            // GlideUtil.roundedCorners with 4.
            GlideApp.with(context).applyDefaultRequestOptions(new RequestOptions()
                    .circleCrop()
                    .error(R.drawable.home_list_img_default_02)
                    .centerCrop()).load(topic.getPoster()).apply(GlideUtil.roundedCorners(context,4)).into(fta_posterBigIv);
        }

        @Override
        public void onClick(View v) {
            // Reports the topic from the latest bind, so a recycled row never reports its previous
            // item.
            itemClickListener.onItemClick(v, topic);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, TopicListBean bean);
    }
}
