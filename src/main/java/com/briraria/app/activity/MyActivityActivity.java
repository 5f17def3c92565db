/*
 * Shows a paged, pull-to-refresh list of PromotionBean items and opens a detail screen when one is
 * tapped. initData builds the presenter, and initView wires the refresh layout, list and adapter,
 * then asks the presenter for page 1. The presenter answers through the View callbacks, which
 * append rows, stop the header or footer animation, empty the list or step the page back. pageNo
 * and the promotions list are shared by the listeners and those callbacks, and promotions is the
 * same list object the adapter displays.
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
import com.briraria.app.adapter.MyActvityActivityAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.PromotionBean;
import com.briraria.app.controller.ActivitysControlContract;
import com.briraria.app.controller.presenter.ActivitysControlPresenter;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyActivityActivity extends BaseSwipeBackTitleActivity implements ActivitysControlContract.View {
    @BindView(R.id.am_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.am_allPagesRv)
    public RecyclerView allPagesRv;

    /**
     * The list handed to the adapter; it is only appended to or cleared in place, so the adapter
     * keeps seeing the same object.
     */
    private List<PromotionBean> promotions;
    private ActivitysControlContract.Presenter presenter;
    /**
     * 1-based page to request next; refresh and retry reset it to 1 and load-more adds one before
     * each request.
     */
    private int pageNo = 1;
    private MyActvityActivityAdapter adapter = null;


    @Override
    public void finish() {
        super.finish();
        // Has to follow super.finish() to take effect: 0 means no enter animation, and top_out
        // plays as this screen closes.
        overridePendingTransition(0,R.anim.top_out);
    }

    @Override
    public void initView(View view) {
        // Retry starts over from page 1 and passes false, the same flag as the first load in
        // initView.
        super.initStateViewWithViewRetry(view, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                pageNo = 1;
                presenter.loadActivityDetail(pageNo, false);
            }
        });
        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNo = 1;
                presenter.loadActivityDetail(pageNo,true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is bumped before the request; if finishRefresh later steps it back, the
                // next load-more asks for that same page again.
                pageNo++;
                presenter.loadActivityDetail(pageNo,true);
            }
        });

        promotions = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        allPagesRv.setLayoutManager(manager);
        allPagesRv.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 3, R.color.line_gray));
        adapter = new MyActvityActivityAdapter(this, promotions, new MyActvityActivityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View item, PromotionBean bean) {
                Intent intent = new Intent(MyActivityActivity.this, ActivityDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("status", bean.getStatus());
                // Type 0 sends "lieyun" as the "from" extra, and every other type sends "linker".
                if (bean.getType() == 0) {
                    intent.putExtra("from", "lieyun");
                } else {
                    intent.putExtra("from", "linker");
                }
                startActivity(intent);
            }
        });
        // Turns off nested scrolling for the list, so its scrolls are not passed to nested-scroll
        // parents.
        allPagesRv.setNestedScrollingEnabled(false);
        allPagesRv.setAdapter(adapter);
        // presenter must already exist here, so initData has to run before initView.
        presenter.loadActivityDetail(pageNo,false);
    }

    @Override
    public void registerEvent(View view) {

    }

    @Override
    public void initData() {
        presenter = new ActivitysControlPresenter(this);

    }

    @Override
    public void showRefreshing() {
        // Despite the method name, this ends the load-more footer, after a 1 ms delay.
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        // Ends the pull-down refresh header after a 1 ms delay.
        smartrefreshLayout.finishRefresh(1);
    }

    @Override
    public void onPageLoaded(int responseCode) {

    }

    @Override
    public void showPromotionList(List<PromotionBean> list) {
        // Appends to whatever the list already holds; only finishLoadMore empties it.
        promotions.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoadMore() {
        // Empties the backing list without notifying the adapter, so the old rows leave the screen
        // at the next notifyDataSetChanged.
        promotions.clear();
    }

    @Override
    public void finishRefresh() {
        // Steps the page back by one, never below 0. For example, pageNo 3 becomes 2, so the next
        // load-more requests 3 again; 1 becomes 0, and load-more then asks for 1.
        if (pageNo > 0)
            pageNo--;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_myactivity);
        super.setTitleText("我的活动");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers initData never having run; after stop the reference is dropped.
        if (presenter != null) {
            presenter.stop();
            presenter = null;
        }

    }
}
