/*
 * Shows a paged list of application items chosen by the "from_id" intent extra. The extra picks
 * both the list type sent to the presenter and the display type stamped on each item.
 * Pull-to-refresh resets `page` to 1 and load-more increments it; both ask the presenter for that
 * page. The presenter calls back through the ItemsView methods to add items and end the refresh or
 * load-more states.
 */
package com.briraria.app.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.adapter.MatchListAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.ShenBaoBean;
import com.briraria.app.controller.ShenBaoControlContract;
import com.briraria.app.controller.presenter.ShenBaoControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SmartMatchListActivity extends BaseSwipeBackTitleActivity implements ShenBaoControlContract.ItemsView {


    @BindView(R.id.asml_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.asml_xrerecycleView)
    public RecyclerView xrerecycleView;

    /**
     * Selects the list: 0, 1 and 2 map to the "index", "natural" and "intell-prop" list types in
     * initView.
     */
    private int fromId;
    /**
     * Page number sent to the presenter; load-more increments it, and refresh and the first load
     * set it to 1.
     */
    private int page = 1;
    private MatchListAdapter adapter;
    /**
     * Stays null when fromId is outside 0..2.
     */
    private String listType;
    /**
     * Shared by reference with MatchListAdapter.
     */
    private List<ShenBaoBean> items = new ArrayList<>();
    private ShenBaoControlPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_smart_match_list);
        String title = "热门.资金补贴";
        // The title is chosen from fromId, falling back to the first title for values other than 1
        // and 2.
        if (fromId == 0) title = "热门.资金补贴";
        else if (1 == fromId) title = "热门.资质认定";
        else if (2 == fromId) title = "热门.知识产权";
        setTitleText(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter!=null){
            presenter.stop();
        }
    }

    @Override
    public void finishLoadMore() {
        // Empties the backing list without notifying the adapter.
        items.clear();
    }

    @Override
    public void finishRefresh() {
        // Steps the page number back by one, never below 0.
        if (page > 0) {
            page--;
        }
    }

    @Override
    public void initData() {
        presenter = new ShenBaoControlPresenter(this);
    }

    @Override
    public void onPageLoaded(int totalPage) {

    }

    @Override
    public void hideRefreshing() {
        // Ends the layout's refresh state, passing 1 as the delay.
        smartrefreshLayout.finishRefresh(1);
    }

    @Override
    public void showRefreshing() {
        // Ends the layout's load-more state, passing 1 as the delay.
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void showItems(List<ShenBaoBean> bean) {
        int type = 1;
        // Only fromId 2 reaches type 3. Example: for 2, both "1 == fromId" and "2 != fromId" are
        // false. Any other nonzero value, such as 5, gets type 2.
        if (fromId == 0) type = 1;
        else if (1 == fromId || 2 != fromId) type = 2;
        else type = 3;
        for (int i = 0; i < bean.size(); i++) {
            bean.get(i).setType(type);
        }
        // Appends the page to the items already shown.
        items.addAll(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View contentView) {
        // Defaults to 0 when the extra is missing.
        fromId = getIntent().getIntExtra("from_id", 0);
        if (fromId == 0) listType = "index";
        else if (1 == fromId) listType = "natural";
        else if (2 == fromId) listType = "intell-prop";
        initStateViewWithViewRetry(contentView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry reloads the current page with the final flag false, as the first load
                // does.
                presenter.loadShenBaoItems(listType, page, UserInfoControlPresenter.getCityId(), false);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(linearLayoutManager);
        adapter = new MatchListAdapter(this, items);
        xrerecycleView.setAdapter(adapter);
        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it; refresh and load-more both pass
                // true as the final flag.
                page++;
                presenter.loadShenBaoItems(listType, page, UserInfoControlPresenter.getCityId(), true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadShenBaoItems(listType, page, UserInfoControlPresenter.getCityId(), true);
            }
        });
        page = 1;
        // First load of page 1.
        presenter.loadShenBaoItems(listType, page, UserInfoControlPresenter.getCityId(), false);
    }

    @Override
    public void registerEvent(View contentView) {

    }
}
