/*
 * Shows a paged, pull-to-refresh list of MyShenBaoList.InfoBean rows. initData creates the
 * presenter, and initView builds the list and adapter, hooks refresh, load-more and retry to
 * presenter.loadItems, then requests page 1. Results come back through the MyShenBaoView
 * callbacks, which append to shenBaoList, the list the adapter shows, or clear it, stop the header
 * or footer, and step pageNo back.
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
import com.briraria.app.adapter.MyShenBaoListAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.MyShenBaoList;
import com.briraria.app.controller.ShenBaoControlContract;
import com.briraria.app.controller.presenter.ShenBaoControlPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyShenBaoListActivity extends BaseSwipeBackTitleActivity implements ShenBaoControlContract.MyShenBaoView {
  @BindView(R.id.asml_smartrefreshLayout)
  public SmartRefreshLayout smartrefreshLayout;
  @BindView(R.id.asml_xrerecycleView)
  public RecyclerView xrerecycleView;
  private MyShenBaoListAdapter adapter;
  private ShenBaoControlPresenter presenter;

  /**
   * Created with the field so the adapter and the callbacks share one list; it is only changed in
   * place.
   */
  private List<MyShenBaoList.InfoBean> shenBaoList = new ArrayList<>();

  private int pageNo = 1;

  @Override
  public void initView(View view) {
    initStateViewWithViewRetry(view, new StateView.OnRetryClickListener() {
      @Override
      public void onRetryClick() {
        // Unlike refresh, retry keeps the current pageNo and reloads that page with false.
        presenter.loadItems(pageNo,false);

      }
    });

    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    xrerecycleView.setLayoutManager(manager);
    adapter = new MyShenBaoListAdapter(this, shenBaoList);
    xrerecycleView.setAdapter(adapter);

    smartrefreshLayout.setEnableAutoLoadMore(true);
    smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNo = 1;
        presenter.loadItems(pageNo,true);
      }

      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Bumped before the request; finishRefresh can undo it, so the same page is then asked for
        // again.
        pageNo++;
        presenter.loadItems(pageNo,true);
      }
    });
    // Forces the first request to page 1 whatever pageNo held before; presenter must already be
    // set by initData.
    this.pageNo = 1;
    presenter.loadItems(pageNo,false);
  }

  @Override
  public void onPageLoaded(int responseCode) {

  }

  @Override
  public void registerEvent(View view) {

  }

  @Override
  public void initData() {
    presenter = new ShenBaoControlPresenter(this);
  }

  @Override
  public void showRefreshing() {
    // Ends the load-more footer after a 1 ms delay, not the refresh header.
    smartrefreshLayout.finishLoadMore(1);

  }

  @Override
  public void hideRefreshing() {
    // Ends the refresh header after a 1 ms delay.
    smartrefreshLayout.finishRefresh(1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    inflateContent(R.layout.activity_smart_match_list);
    setTitleText("我的申报");
  }

  @Override
  public void showMyShenBaoList(List<MyShenBaoList.InfoBean> list) {
    // Appends to the current rows; only finishLoadMore empties them.
    shenBaoList.addAll(list);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void finishLoadMore() {
    // Clears rows without notifying the adapter, so the screen updates at the next
    // notifyDataSetChanged.
    shenBaoList.clear();

  }

  @Override
  public void finishRefresh() {
    // For example, pageNo 2 becomes 1 and 1 becomes 0; at 0 it stays 0.
    if (pageNo > 0)
      pageNo--;
  }
}
