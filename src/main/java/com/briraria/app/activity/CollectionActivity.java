/*
 * Shows the user's collected news items in a pull-to-refresh list. initData creates the presenter,
 * and initView, which uses it, wires the state view, refresh gestures and adapter before asking
 * for page 1. The presenter reports back through the contract's View methods: showNewsList appends
 * a page and redraws, finishLoadMore empties the list, finishRefresh steps the page counter back,
 * and the two Refreshing methods close the refresh layout's animations. page is the shared cursor
 * that every request reads.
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
import com.briraria.app.adapter.InfoFragmentNewsAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.controller.InfoNewsControlContract;
import com.briraria.app.controller.presenter.InfoNewsControlPresenter;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏 ACTIVITY
 */

public class CollectionActivity extends BaseSwipeBackTitleActivity implements InfoNewsControlContract.View {
    @BindView(R.id.ac_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.ac_allPagesRv)
    public RecyclerView allPagesRv;
    private InfoNewsControlPresenter presenter;
    private List<InfoNewsBean> newsList;
    private InfoFragmentNewsAdapter adapter = null;
    /**
     * Page number sent with every load; it starts at 1, is reset to 1 by refresh and retry, and is
     * raised by load-more.
     */
    private int page = 1;

    @Override
    public void finish() {
        super.finish();
        // Must follow finish(); 0 means no enter animation for the screen underneath, while this
        // screen leaves with top_out.
        CollectionActivity.this.overridePendingTransition(0, R.anim.top_out);
    }

    @Override
    public void onPageLoaded(int position) {

    }

    @Override
    public void initView(View view) {
        // Retry goes back to page 1 and passes false, like the first load, whereas the pull
        // gestures pass true.
        super.initStateViewWithViewRetry(view, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // 数据重新加载
                page = 1;
                presenter.loadSeminarList(page, false);
            }
        });
        // 刷新
        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadSeminarList(page, true);
            }


            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more moves to the next page, e.g. from 1 to 2, and requests it;
                // showNewsList then appends the result below the current items.
                page ++;
                presenter.loadSeminarList(page, true);
            }
        });

        // 初始化 http 请求后的数据接受实体
        newsList = new ArrayList<>();

        // 初始化 RecycleView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allPagesRv.setLayoutManager(layoutManager);
        allPagesRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 3,
                R.color.line_gray));

        // newsList must exist before this line, since the adapter is built over it and
        // showNewsList later adds to it.
        adapter = new InfoFragmentNewsAdapter(CollectionActivity.this, newsList);
        allPagesRv.setNestedScrollingEnabled(false);
        allPagesRv.setAdapter(adapter);

        // 详情
        adapter.setOnItemClickListener(new InfoFragmentNewsAdapter.OnItemClickListener() {
            @Override
            public void onBannerClick(int id) {
                Intent intent = new Intent(CollectionActivity.this, InfoNewsDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("html", "");
                startActivity(intent);
            }

            @Override
            public void onNewsClick(View view, InfoNewsBean infoNewsBean) {
                // Type 0 opens the in-app detail screen by id; every other type opens the external
                // link screen with the item's link, using its title for the page title and both
                // share fields.
                if (infoNewsBean.getType() == 0) {
                    Intent intent = new Intent(CollectionActivity.this, InfoNewsDetailActivity.class);
                    intent.putExtra("id", infoNewsBean.getId());
                    intent.putExtra("html", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CollectionActivity.this, ExternalLinkerDetailActivity.class);
                    intent.putExtra("html", infoNewsBean.getLink());
                    intent.putExtra("title", infoNewsBean.getTitle());
                    intent.putExtra("share_title", infoNewsBean.getTitle());
                    intent.putExtra("share_content", infoNewsBean.getTitle());
                    startActivity(intent);
                }
            }

            @Override
            public void onDomainClick(View view, int intType, String like_count, InfoNewsBean infoNewsBean) {

            }
        });

        // First request; it depends on presenter having been set in initData before initView runs.
        presenter.loadSeminarList(page, false);
    }

    @Override
    public void registerEvent(View view) {

    }

    @Override
    public void initData() {
        presenter = new InfoNewsControlPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_collection);
        super.setTitleText("我的收藏");
    }

    @Override
    public void showRefreshing() {
        // Ends the load-more animation after a 1 ms delay.
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        smartrefreshLayout.finishRefresh(1);
    }

    @Override
    public void finishRefresh() {
        // Steps page back by one without going below 0; e.g. a load-more that raised page from 2
        // to 3 returns it to 2 here.
        if (page > 0) {
            page--;
        }
    }

    @Override
    public void finishLoadMore() {
        // Empties the list without notifying the adapter; showNewsList notifies on the next page
        // it adds.
        newsList.clear();
    }

    @Override
    public void showNewsList(List<InfoNewsBean> list) {
        // Appends only; a refresh that reset page to 1 keeps existing items unless finishLoadMore
        // has cleared them.
        newsList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter and drops it; the check keeps a destroy that comes before initData
        // from throwing.
        if (presenter != null) {
            presenter.stop();
            presenter = null;
        }
    }
}
