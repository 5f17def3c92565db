/*
 * Feeds a chat conversation into a RecyclerView as two kinds of rows: each
 * ConversationMessageBean's draw type picks either a time separator row or a message bubble row,
 * and the matching holder fills itself from the bean in bindData. Message rows put the sender's
 * avatar on one side or the other by comparing the sender id with the logged-in user id. Bound
 * holders are remembered in a map that release empties, so release belongs after the list stops
 * binding rows.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.adapter.base.BaseMulViewHolder;
import com.briraria.app.bean.ConversationMessageBean;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.tools.GlideUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.ui.GlideApp;

import java.util.HashMap;
import java.util.List;

public class PrvateActivityAdapter extends RecyclerView.Adapter<BaseMulViewHolder> {
    private Context context;
    private List<ConversationMessageBean> messages;
    private HashMap<BaseMulViewHolder, Integer> holderPositions;
    /**
     * getItemViewType passes getDrawType straight through, so beans must report 4 for a time row;
     * onCreateViewHolder treats every other value, 5 or not, as a message row.
     */
    public static final int TYPE_TIME=4;
    public static final int TYPE_CONTENT=5;

    private OnItemClickListener clickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, ConversationMessageBean message);
    }

    public PrvateActivityAdapter(Context context, List<ConversationMessageBean> messages, OnItemClickListener clickListener) {
        this.context = context;
        this.messages = messages;
        holderPositions = new HashMap<>();
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BaseMulViewHolder BaseMulViewHolder, int i) {
        // The tag is the position as text, e.g. "3" for the fourth message.
        BaseMulViewHolder.itemView.setTag("" + i);  //方便取出当前位置
        BaseMulViewHolder.bindData(messages.get(i));
        // Only the first position a holder was bound at is kept; a recycled holder rebound at
        // another position keeps its old entry.
        if (!holderPositions.containsKey(BaseMulViewHolder)) {
            holderPositions.put(BaseMulViewHolder, i);
        }
    }

    @Override
    public BaseMulViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if(i==TYPE_TIME){
            View view = LayoutInflater.from(context).inflate(R.layout.private_time_adapter, viewGroup, false);
            TimeViewHolder timeViewHolder=new TimeViewHolder(view);
            return timeViewHolder;
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.private_content_adapter, viewGroup, false);
            // Only the message row receives the adapter's click listener; time rows are built
            // without one.
            ContentHoleder contentHoleder=new ContentHoleder(context,view,clickListener);
            return contentHoleder;
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so getItemViewType and onBindViewHolder, which read
        // messages without a null check, are then never called.
        return (messages != null) ? messages.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        ConversationMessageBean bean=messages.get(position);
        return bean.getDrawType();
    }

    /**
     * A second release does nothing, but onBindViewHolder reads holderPositions without a null
     * check, so nothing may be bound after release.
     */
    public void release() {
        if (holderPositions != null) {
            holderPositions.clear();
            holderPositions = null;
        }

    }


    static class ContentHoleder extends BaseMulViewHolder<ConversationMessageBean> implements View.OnClickListener{

        @BindView(R.id.pma_mineHeader)
        public ImageView mineHeader;
        @BindView(R.id.pma_youHeader)
        public ImageView youHeader;
        @BindView(R.id.pma_content)
        public TextView content;

        private Context context;
        private ConversationMessageBean message;
        View rootView;
        private OnItemClickListener clickListener;

        public ContentHoleder(Context context, View rootView,OnItemClickListener clickListener) {
            super(rootView);
            this.context = context;
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            this.clickListener=clickListener;
            // Both avatar views get the same 130 by 130 size through HC_Screen before any data is
            // bound.
            HC_Screen.setViewSize(mineHeader,130,130);
            HC_Screen.setViewSize(youHeader,130,130);
        }

        @Override
        public void bindData(ConversationMessageBean bean ) {
            // Kept so onClick can report the message this row currently shows.
            this.message=bean;
            // Both avatars are made visible first because a recycled holder may still have one
            // hidden from its previous message.
            mineHeader.setVisibility(View.VISIBLE);
            youHeader.setVisibility(View.VISIBLE);
            // the header that stays visible gets the sender's avatar
            ImageView visibleView;
            // My own messages keep mineHeader with chat_bg_01; the peer's keep youHeader with
            // chat_bg_02.
            if(bean.getFrom()==UserInfoControlPresenter.getUserId()){
                visibleView=mineHeader;
                youHeader.setVisibility(View.INVISIBLE);
                content.setBackground(content.getResources().getDrawable(R.drawable.chat_bg_01));
            }else{
                visibleView=youHeader;
                mineHeader.setVisibility(View.INVISIBLE);
                content.setBackground(content.getResources().getDrawable(R.drawable.chat_bg_02));
            }
            // Only the header left visible receives the sender's avatar; the default profile image
            // shows until Glide finishes loading.
            GlideApp.with(context).load(bean.getFrom_user_avatar()).apply(GlideUtil.getOptions(context, 4)).placeholder(R.drawable.profile_avatr_default).into(visibleView);
            content.setText(bean.getContent());
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view and the last bound message to the listener the adapter was
            // constructed with.
            clickListener.onItemClick(view,message);
        }
    }
    static class TimeViewHolder extends BaseMulViewHolder<ConversationMessageBean> {

        @BindView(R.id.pta_timename)
        public TextView timename;

        View rootView;

        public TimeViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

        @Override
        public void bindData(ConversationMessageBean bean) {
            // A time row prints the bean's content string unchanged; no date formatting happens
            // here.
            timename.setText(bean.getContent());
        }

    }

}
