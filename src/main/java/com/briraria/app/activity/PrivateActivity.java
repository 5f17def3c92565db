/*
 * Shows one private conversation with the author named in the "author_name" extra and sends new
 * messages to them. presenter.loadMessages fetches a page. showPrivateMessages puts its messages
 * at the head of the shared messages list and adds time-label rows wherever the time group
 * changes. Pulling down raises page to fetch the next page, while load-more is turned off. After a
 * successful send, the input is cleared, the keyboard is hidden and page 1 is requested again.
 * initData must create the presenter before initView calls it.
 */
package com.briraria.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.adapter.PrvateActivityAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.ConversationMessageBean;
import com.briraria.app.controller.AuthorControlContract;
import com.briraria.app.controller.presenter.AuthorControlPresenter;
import com.briraria.app.tools.CheckUITextEmpty;
import com.briraria.app.tools.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * des:私信对话
 */

public class PrivateActivity extends BaseSwipeBackTitleActivity implements AuthorControlContract.PrivateMessageView, AuthorControlContract.SendMessageView, View.OnClickListener {

    /**
     * Read in initView and used for every load and send.
     */
    private String authorName;

    @BindView(R.id.apr_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    private PrvateActivityAdapter adapter;
    /**
     * Shared with the adapter by reference. It holds both message rows and the synthetic
     * time-label rows.
     */
    private List<ConversationMessageBean> messages;

    @BindView(R.id.apr_allPagesRv)
    public RecyclerView allPagesRv;
    @BindView(R.id.apr_privateListRoot)
    public ConstraintLayout privateListRoot;

    private List<ConversationMessageBean> cachedMessages = new ArrayList<>();

    @Override
    public void onPageLoaded(int resultCode) {
    }

    @BindView(R.id.apr_privateSendMsgEt)
    public EditText privateSendMsgEt;

    @BindView(R.id.apr_privateSendMsgTv)
    public TextView privateSendMsgTv;

    @Override
    public void showPrivateMessages(List<ConversationMessageBean> result) {
        // Only the first size positions are the new messages. The counter grows as labels are
        // inserted, so the scan stays inside the new block.
        int size = result.size();
        //新消息倒序插入到列表头部
        for (int i = 0; i < result.size(); i++) {
            // Inserting each item at index 0 reverses the result's order; for example, [a, b, c]
            // becomes [c, b, a] at the head.
            messages.add(0, result.get(i));
        }
        //上一条消息的时间分组
        String currTime = "";
        // Example: new block [c, b, a] with timeSplit X, X, Y gives [L(X), c, b, L(Y), a]. Each
        // insertion pushes the message to i+1, the extra i++ steps onto it, and the final i++
        // moves past it.
        for (int i = 0; i < size; ) {
            //获取 timeSplit 的时间
            String timeSplit = messages.get(i).getTimeSplit();
            //时间分组变化时插入时间标签
            if (!currTime.equals(timeSplit)) {
                // Today's messages use getTimeSSplit as the label text; others keep timeSplit,
                // which is also kept when created_at cannot be parsed.
                String timeLabel = timeSplit;
                try {
                    if (TimeUtils.isToday(messages.get(i).getCreated_at())) {
                        timeLabel = messages.get(i).getTimeSSplit();
                    }
                } catch (ParseException e) {
                    //解析失败时沿用 timeSplit
                }
                ConversationMessageBean bean = new ConversationMessageBean();
                bean.setContent(timeLabel);
                bean.setDrawType(PrvateActivityAdapter.TYPE_TIME);
                if (i == 0) {
                    messages.add(0, bean);
                } else {
                    messages.add(i, bean);
                }
                // currTime starts as the empty string, so the first new message opens a group
                // whenever its timeSplit is non-empty.
                currTime = timeSplit;
                i++;
                size++;
            }
            i++;
        }
        adapter.notifyDataSetChanged();
        // Only page 1 scrolls to the newest row at the bottom; older pages leave the scroll
        // position alone.
        if (1 == page) {
            allPagesRv.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void finishRefresh() {
        // Takes one off the page counter raised by onRefresh, but never goes below zero.
        if (page > 0) {
            page--;
        }
    }

    @Override
    public void finishLoadMore() {
        // Empties the shared list; the adapter is not notified here.
        messages.clear();
    }

    @Override
    public void showRefreshing() {

    }

    @Override
    public void hideRefreshing() {
        // Pull-down is the only gesture enabled, so this is the one animation to end.
        smartrefreshLayout.finishRefresh();
    }

    private int unused = 0;

    @Override
    public void initData() {
        // The same object serves as both the message-list view and the send view.
        presenter = new AuthorControlPresenter(this, this);
    }

    private int page = 1;

    /**
     * Casts the context to Activity and hides the keyboard using the window's decor view token, so
     * callers must pass an Activity.
     */
    private static void hideKeyboard(Context mContext, EditText editText) {

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((Activity) mContext).getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void initView(View view) {
        authorName = getIntent().getStringExtra("author_name");
        super.initStateViewWithViewRetry(privateListRoot, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry goes back to page 1 and uses the non-swipe flag.
                page = 1;
                presenter.loadMessages(authorName, page, false);
            }
        });
        smartrefreshLayout.setEnableLoadMore(false);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pulling down fetches the next page up, for example page 1 to 2.
                // showPrivateMessages puts that page above the messages already shown.
                page++;
                presenter.loadMessages(authorName, page, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }
        });

        messages = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        allPagesRv.setLayoutManager(manager);
        adapter = new PrvateActivityAdapter(this, messages, new PrvateActivityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ConversationMessageBean bean) {

            }
        });
        allPagesRv.setAdapter(adapter);

        presenter.loadMessages(authorName, page, false);
    }

    private AuthorControlContract.Presenter presenter;

    @Override
    public void onSendSuccess() {
        hideLoading();
        privateSendMsgEt.setText("");
        // Called with this activity, which meets the Activity cast inside hideKeyboard.
        hideKeyboard(this, privateSendMsgEt);
        page = 1;
        cachedMessages.clear();
        // Reloads page 1 after a send; the list is not cleared here before the reload.
        presenter.loadMessages(authorName, page, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_private);
        super.setTitleText(authorName);
    }

    @Override
    public void registerEvent(View view) {
        super.initOnClickEvent(this);
        super.bindClickViews(privateSendMsgTv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            // Nulled after stopping so that nothing later reaches a stopped presenter through this
            // field.
            presenter.stop();
            presenter = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apr_privateSendMsgTv:
                // Blank input shows a prompt instead of calling sendMessage.
                if (CheckUITextEmpty.isEmpty(privateSendMsgEt)) showMessage("请输入私信内容！");
                else presenter.sendMessage(authorName, privateSendMsgEt.getText().toString());
                break;
        }
    }
}
