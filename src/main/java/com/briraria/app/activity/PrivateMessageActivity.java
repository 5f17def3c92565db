/*
 * Lists the user's private-message conversations and opens one on tap. presenter.loadAuthorInfo
 * fetches the list, with false on resume and retry and true on pull-to-refresh. The results come
 * back through showPrivateMessages, which replaces the whole list rather than appending. Tapping a
 * row marks it read through the presenter and opens PrivateActivity. Because onResume reloads, the
 * list is fetched again each time the screen comes back to the front.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.adapter.PrvateMessageActivityAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.ConversationMessageBean;
import com.briraria.app.controller.AuthorControlContract;
import com.briraria.app.controller.presenter.AuthorControlPresenter;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * des:私信列表
 */

public class PrivateMessageActivity extends BaseSwipeBackTitleActivity implements AuthorControlContract.PrivateMessageView, AuthorControlContract.ReadMessageView {

    @BindView(R.id.apm_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;

    private PrvateMessageActivityAdapter adapter;
    /**
     * Shared with the adapter by reference and fully replaced in place on each result.
     */
    private List<ConversationMessageBean> messages;

    @BindView(R.id.apm_allPagesRv)
    public RecyclerView allPagesRv;

    @Override
    public void onPageLoaded(int resultCode) {
    }

    @Override
    public void onReadSuccess() {

    }

    @Override
    public void showPrivateMessages(List<ConversationMessageBean> result) {
        // Clear-then-add swaps the contents without breaking the adapter's reference; an empty
        // result leaves the list empty.
        messages.clear();
        messages.addAll(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public void showRefreshing() {

    }

    @Override
    public void hideRefreshing() {
        // Load-more is disabled, so only the refresh animation ever needs ending.
        smartrefreshLayout.finishRefresh();
    }

    @Override
    public void initData() {
        // Serves as both the list view and the read view. onResume and initView both use this
        // presenter.
        presenter = new AuthorControlPresenter(this, this);
    }

    @Override
    public void initView(View view) {
        // This screen attaches the state view to the whole content view, not to a child layout.
        super.initStateViewWithViewRetry(view, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.loadAuthorInfo(false);
            }
        });
        smartrefreshLayout.setEnableLoadMore(false);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The true flag marks a swipe-driven load, unlike the false used on resume and
                // retry.
                presenter.loadAuthorInfo(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }
        });

        messages = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        allPagesRv.setLayoutManager(manager);
        allPagesRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 3, R.color.line_gray));
        adapter = new PrvateMessageActivityAdapter(this, messages, new PrvateMessageActivityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ConversationMessageBean bean) {
                // The message is marked read before the conversation opens. The name goes in
                // "author_name", the extra PrivateActivity reads.
                presenter.markMessageRead(bean.getId());
                Intent intent = new Intent(PrivateMessageActivity.this, PrivateActivity.class);
                intent.putExtra("author_name", bean.getFrom_user_name());
                startActivity(intent);
            }
        });
        allPagesRv.setAdapter(adapter);
    }

    @Override
    public void registerEvent(View view) {

    }

    private AuthorControlContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_private_message);
        super.setTitleText("私信");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return, such as coming back from a conversation, so
        // read states are refreshed.
        presenter.loadAuthorInfo(false);
    }
}
