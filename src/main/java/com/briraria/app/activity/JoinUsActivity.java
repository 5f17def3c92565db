/*
 * Lists join entries on one refreshable page and opens a detail dialog for the entry the user
 * taps. initData creates the presenter, and initView wires the refresh layout, the list and the
 * click handler and then sends the first request. The presenter replies through showJoinList and
 * the refresh callbacks. Load-more is switched off, so only pull-to-refresh and the retry button
 * request data again.
 */
package com.briraria.app.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.adapter.JoinUsAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.JoinBean;
import com.briraria.app.controller.InfoNewsControlContract;
import com.briraria.app.controller.presenter.InfoNewsControlPresenter;
import com.briraria.app.ui.JoinDetailDialog;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class JoinUsActivity extends BaseSwipeBackTitleActivity implements InfoNewsControlContract.JoinView {
    @BindView(R.id.aj_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.aj_allPagesRv)
    public RecyclerView allPagesRv;
    @BindView(R.id.aj_titleIv)
    public ImageView titleIv;

    private InfoNewsControlPresenter presenter;
    private JoinUsAdapter adapter = null;
    /**
     * Handed to the adapter and refilled in place by showJoinList.
     */
    private List<JoinBean> joins;

    @Override
    public void registerEvent(View mMainView) {

    }

    @Override
    public void finishLoadMore() {
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void showRefreshing() {
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so this activity leaves with top_out and the activity it
        // reveals gets no enter animation (0).
        overridePendingTransition(0, R.anim.top_out);
    }

    @Override
    public void showJoinList(List<JoinBean> joinBeans) {
        // Clearing before adding means each response replaces the whole list instead of appending
        // to it. An empty response leaves the list empty.
        joins.clear();
        joins.addAll(joinBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View contentView) {
        // Retry requests again with false, the same flag as the first load below, while
        // pull-to-refresh passes true.
        super.initStateViewWithViewRetry(contentView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.loadNewsHome(false);
            }
        });

        // Both automatic and manual load-more are switched off, so the empty onLoadMore below has
        // nothing to handle.
        smartrefreshLayout.setEnableAutoLoadMore(false);
        smartrefreshLayout.setEnableLoadMore(false);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadNewsHome(true);
            }
        });
        joins = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        allPagesRv.setLayoutManager(manager);
        allPagesRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 3, R.color.line_gray));
        adapter = new JoinUsAdapter(this, joins);
        allPagesRv.setNestedScrollingEnabled(false);
        allPagesRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new JoinUsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, JoinBean bean) {
                // Each tap builds a new dialog and fills it with the tapped entry's html text.
                new JoinDetailDialog.Builder(JoinUsActivity.this).build().showWithContent(bean.getHtml());
            }
        });
        // Uses presenter, which initData creates, so initData must already have run when initView
        // reaches this call.
        presenter.loadNewsHome(false);
    }

    @Override
    public void hideRefreshing() {
        smartrefreshLayout.finishRefresh(1);
    }

    @Override
    public void onPageLoaded(int state) {
        
    }

    @Override
    public void initData() {
        presenter = new InfoNewsControlPresenter(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_joinus);
        super.setTitleText("加入示例公司");
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stop();
            // Dropped after stop, so the activity no longer holds the presenter.
            presenter = null;
        }
    }

}
