/*
 * Lists conversations in a RecyclerView, one row per ConversationMessageBean, all with a single
 * row layout. Binding shows the content, an unread marker with dark text when isread is 0, and the
 * name and avatar of the user chosen by is_tome. Each bind puts a new BaseViewOnClickListener
 * built around the holder on the row, while the holder's own onClick reports the view and its
 * message to the adapter's listener. Holders are remembered in a map so release can detach their
 * row click listeners.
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
import com.briraria.app.bean.ConversationMessageBean;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.ui.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class PrvateMessageActivityAdapter extends RecyclerView.Adapter<PrvateMessageActivityAdapter.MyViewHoleder> {
    private Context context;
    private List<ConversationMessageBean> messages;
    /**
     * Each holder bound at least once is a key here, mapped to the position of its first bind;
     * release walks the keys.
     */
    private HashMap<MyViewHoleder, Integer> holderPositions;

    private OnItemClickListener clickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, ConversationMessageBean message);
    }

    public PrvateMessageActivityAdapter(Context context, List<ConversationMessageBean> messages, OnItemClickListener clickListener) {
        this.context = context;
        this.messages = messages;
        holderPositions = new HashMap<>();
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(MyViewHoleder myViewHoleder, int i) {
        myViewHoleder.rootView.setTag("" + i);  //方便取出当前位置
        // The adapter's context is handed to bind for resources and Glide, since the holder stores
        // none.
        myViewHoleder.bind(context, messages.get(i));

        if (!holderPositions.containsKey(myViewHoleder)) {
            holderPositions.put(myViewHoleder, i);
        }
    }

    @Override
    public MyViewHoleder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.private_message_adapter, viewGroup, false);
        return new MyViewHoleder(view, clickListener);
    }

    @Override
    public int getItemCount() {
        return (messages != null) ? messages.size() : 0;
    }

    /**
     * onBindViewHolder reads holderPositions without a null check, so no row may be bound after
     * release; a second release does nothing.
     */
    public void release() {
        if (holderPositions != null) {
            for (MyViewHoleder holder : holderPositions.keySet()) {    //先解除itemView的回调引用
                holder.rootView.setOnClickListener(null);
            }
            holderPositions.clear();
            holderPositions = null;
        }

    }

    static class MyViewHoleder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.pma_mineHeader)
        public CircleImageView mineHeader;
        @BindView(R.id.pma_name)
        public TextView name;

        @BindView(R.id.pma_time)
        public TextView time;
        @BindView(R.id.pma_content)
        public TextView content;
        @BindView(R.id.pma_isread)
        public View isread;
        View rootView;

        private OnItemClickListener clickListener;
        private BaseViewOnClickListener itemListener;
        private ConversationMessageBean message;

        public MyViewHoleder(View rootView, OnItemClickListener clickListener) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            this.clickListener = clickListener;
            // The avatar is sized to 126 by 126 through HC_Screen, slightly smaller than the 130
            // used in chat rows.
            HC_Screen.setViewSize(mineHeader,126,126);
        }

        public void bind(Context context, ConversationMessageBean bean) {
            this.message = bean;
            // A new BaseViewOnClickListener is built around this holder on every bind and replaces
            // the previous one on the row.
            itemListener = new BaseViewOnClickListener(this);
            rootView.setOnClickListener(itemListener);
            content.setText(bean.getContent());
            // Unread (0) shows the marker and dark text; any other value hides the marker with
            // GONE, so it takes no space, and uses gray text.
            if (bean.getIsread() == 0) {
                isread.setVisibility(View.VISIBLE);
                content.setTextColor(context.getResources().getColor(R.color.text_color_blackblack));
            } else {
                isread.setVisibility(View.GONE);
                content.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
            }

            // is_tome == 0 shows the recipient's name and avatar; any other value shows the sender's.
            if (bean.getIs_tome() == 0) {
                name.setText(bean.getTo_user_name());
                GlideApp.with(context).load(bean.getTo_user_avatar()).placeholder(R.drawable.profile_avatr_default).into(mineHeader);
            } else {
                name.setText(bean.getFrom_user_name());
                GlideApp.with(context).load(bean.getFrom_user_avatar()).placeholder(R.drawable.profile_avatr_default).into(mineHeader);
            }

            // created_at is displayed as delivered, without formatting.
            time.setText(bean.getCreated_at());
        }

        @Override
        public void onClick(View v) {
            // Reports the clicked view with the message from the latest bind.
            clickListener.onItemClick(v, message);
        }
    }

}
