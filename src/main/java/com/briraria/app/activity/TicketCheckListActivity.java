/*
 * Lists the tickets that match a keyword, where type 1 means a ticket number and type 2 a phone
 * number, and lets the user act on each row. initView reads type and keyword from the intent and
 * asks the presenter for the list; showCheckList then refills ticketList, the list the adapter
 * draws from. Pull-to-refresh and the retry view repeat the same query. A scan from the title-bar
 * button replaces the keyword and reloads with type 1. When the presenter reports a successful
 * check, onCheckSuccess starts a refresh so the list reloads, and stopRefresh ends the refresh
 * animation.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.king.zxing.CaptureActivity;
import com.briraria.app.R;
import com.briraria.app.adapter.TicketChecktListAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.TickeChecktListBean;
import com.briraria.app.controller.ActivitysControlContract;
import com.briraria.app.controller.presenter.ActivitysControlPresenter;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 核销列表展示页面
 */
public class TicketCheckListActivity extends BaseSwipeBackTitleActivity implements ActivitysControlContract.TicketCheckListView {
    @BindView(R.id.atcl_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.atcl_xrerecycleView)
    public RecyclerView xrerecycleView;
    private ActivitysControlPresenter presenter;
    private TicketChecktListAdapter adapter;
    /**
     * Replaced in initView by the "type" extra, which defaults to 0 when the extra is absent.
     */
    private int type = 1;
    /**
     * Replaced in initView by the "keyword" extra, and later by scanned ticket numbers.
     */
    private String keyword = "";
    private List<TickeChecktListBean> ticketList = new ArrayList<>();

    @Override
    public void showCheckList(List<TickeChecktListBean> checkList) {
        // A null list closes the screen, while an empty list just shows no rows.
        if (null == checkList) {
            finish();
            return;
        }
        // Changed in place because the adapter holds this same list instance.
        ticketList.clear();
        ticketList.addAll(checkList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View mRootView) {
        type = getIntent().getIntExtra("type", 0);
        keyword = getIntent().getStringExtra("keyword");
        //添加布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置排列方式为垂直排列
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //添加到recycleView中
        xrerecycleView.setLayoutManager(linearLayoutManager);
        //添加分割线
        xrerecycleView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 3, R.color.line_gray));
        //初始化适配器
        adapter = new TicketChecktListAdapter(this, ticketList, new TicketChecktListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TickeChecktListBean bean) {
                // A row tap passes the row's id to the presenter for a detail load.
                presenter.loadPromotionDetail(bean.getId(), false);
            }
        });
        //添加到recycleView中
        xrerecycleView.setAdapter(adapter);
        smartrefreshLayout.setEnableAutoLoadMore(true);
        // With load-more switched off, the list reloads only through pull-to-refresh or
        // autoRefresh.
        smartrefreshLayout.setEnableLoadMore(false);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The refresh repeats the current type and keyword but passes true, whereas the
                // first load, the retry and the scan reload pass false.
                presenter.loadCheckList(type, keyword, true);
            }
        });
        initStateViewWithViewRetry(mRootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.loadCheckList(type, keyword, false);
            }
        });
        // The first load starts as soon as the views are set up, so the presenter from initData
        // must already exist at this point.
        presenter.loadCheckList(type, keyword, false);
    }

    @Override
    public void registerEvent(View mRootView) {

    }

    @Override
    public void initData() {
        presenter = new ActivitysControlPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            if (110 == requestCode) {
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("SCAN_RESULT");
                if (scanResult.contains("keyword")) {
                    // Search switches to ticket-number mode in place, without opening a new
                    // screen; because the fields are updated, later refreshes use the scanned
                    // number.
                    type = 1;
                    keyword = scanResult.substring(scanResult.lastIndexOf("=") + 1);
                    presenter.loadCheckList(type, keyword, false);
                } else {
                    showMessage("无效二维码!");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_ticket_check_list);
        setTitleText("核销详情");
        // The title bar's share slot is reused as a scan button labelled "扫码"; onShareClick below
        // starts the scanner with request code 110.
        super.setShareIcon(R.drawable.profile_management_icon_scan);
        ((TextView) findViewById(R.id.absbct_shareTv)).setText("扫码");
        super.setBackClickEvent(new BaseSwipeBackTitleActivity.onClickEvent() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onShareClick() {
                Intent intent = new Intent(TicketCheckListActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 110);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped and dropped so it no longer works for a destroyed screen.
        if (null != presenter) {
            presenter.stop();
            presenter = null;
        }
    }

    @Override
    public void stopRefresh() {
        // Ends the pull-refresh animation; the argument is the delay in milliseconds.
        smartrefreshLayout.finishRefresh(1);
    }

    @Override
    public void onCheckSuccess() {
        // autoRefresh fires onRefresh, which reloads the list so the checked ticket's new state is
        // shown.
        smartrefreshLayout.autoRefresh();
    }
}
