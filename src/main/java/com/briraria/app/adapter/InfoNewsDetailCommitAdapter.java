/*
 * Shows comments in a RecyclerView, each row with an avatar, an author name, a relative time and
 * the comment text. onCreateViewHolder inflates one row layout per holder. onBindViewHolder passes
 * the bean at the row's position to the holder's bindData, which fills the text views and starts a
 * Glide avatar load. Each holder is also recorded in holderPositions, which clearHolders empties
 * and drops.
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
import com.briraria.app.bean.InfoNewsDetailCommitBean;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.ui.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class InfoNewsDetailCommitAdapter extends RecyclerView.Adapter<InfoNewsDetailCommitAdapter.MyViewHoleder> {

    private List<InfoNewsDetailCommitBean> beans;
    private Context context;
    /**
     * Maps each holder to the first position it was bound at; because of the containsKey check,
     * later binds of a recycled holder leave its entry unchanged.
     */
    private HashMap<MyViewHoleder, Integer> holderPositions;

    public InfoNewsDetailCommitAdapter(Context context, List<InfoNewsDetailCommitBean> beans) {
        this.context = context;
        this.beans = beans;
        holderPositions = new HashMap<MyViewHoleder, Integer>();
    }


    @Override
    public void onBindViewHolder(final MyViewHoleder holder, final int position) {
        // The tag is the decimal string of the position at this bind, so position 4 becomes "4".
        holder.rootView.setTag("" + position);
        holder.bindData(context, beans.get(position));
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public MyViewHoleder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.info_news_commit_adapter, parent, false);
        return new MyViewHoleder(view);
    }

    static class MyViewHoleder extends RecyclerView.ViewHolder {
        @BindView(R.id.inca_mineHeader)
        public CircleImageView mineHeader;
        @BindView(R.id.inca_name)
        public TextView name;
        @BindView(R.id.inca_time)
        public TextView time;
        @BindView(R.id.inca_content)
        public TextView content;

        public MyViewHoleder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            // The avatar is sized once when the holder is built, through HC_Screen.setSize with
            // 126 and 126, not again on every bind.
            HC_Screen.setSize(mineHeader, 126, 126);
        }

        View rootView;

        public void bindData(Context context, InfoNewsDetailCommitBean bean) {
            content.setText(bean.getContent());
            name.setText(bean.getAuthor_display_name());
            time.setText(bean.getTime_ago());
            // into(mineHeader) replaces any earlier Glide request on that view, so a recycled row
            // does not end up showing the previous author's avatar; the placeholder shows until
            // the load finishes.
            GlideApp.with(context)
                    .load(bean.getAuthor_user_avatar())
                    .placeholder(R.drawable.home_list_img_default)
                    .into(mineHeader);
        }
    }

    public void clearHolders() {
        if (holderPositions != null) {
            holderPositions.clear();
            holderPositions = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return beans != null ? beans.size() : 0;
    }
}
