/*
 * Shows the entries of one seminar, chosen by the "id" intent extra, in a pull-to-refresh
 * RecyclerView, and lets the user share the seminar or open an entry's detail page. initData
 * creates the presenter. initView then wires the list, refresh layout and retry view and asks the
 * presenter for the first load. The presenter answers through the SeminarView callbacks, and
 * showSeminarList swaps the new items into the seminars list that the adapter was built with. The
 * share action reads the first element of that same list, so sharing does nothing until a load has
 * filled it.
 */
package com.briraria.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.adapter.SeninarActivityAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.SeninarBean;
import com.briraria.app.controller.InfoNewsControlContract;
import com.briraria.app.controller.presenter.InfoNewsControlPresenter;
import com.briraria.app.tools.ShareUtils;
import com.briraria.app.ui.RecycleViewDivider;
import com.briraria.app.ui.ShareDIalog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class SeminarActivity extends BaseSwipeBackTitleActivity implements InfoNewsControlContract.SeminarView {

    @BindView(R.id.aop_contentRoot)
    public ConstraintLayout contentRoot;

    @BindView(R.id.aop_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.aop_xrerecycleView)
    public RecyclerView xrerecycleView;

    /**
     * Seminar id passed to every presenter load; initView replaces the initial -1 with the intent
     * extra.
     */
    private int seminarId = -1;

    private InfoNewsControlContract.Presenter presenter;
    private SeninarActivityAdapter adapter = null;
    /**
     * Passed to the adapter in initView. showSeminarList refills it in place rather than assigning
     * a new list, and the share handler reads its first element.
     */
    private List<SeninarBean> seminars = new ArrayList<SeninarBean>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an activity destroyed before initView or initData has created
        // these objects.
        if (adapter != null)
            adapter.releaseHolders();
        if(presenter != null)
            presenter.stop();
    }

    @Override
    public void registerEvent(View v) {
        super.setBackClickEvent(new onClickEvent() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onShareClick() {
                // Sharing needs at least one loaded seminar, because the title, intro, flag and
                // poster all come from element 0.
                if (seminars != null && seminars.size() > 0) {
                    new ShareDIalog(SeminarActivity.this, new ShareDIalog.OnClickback() {
                        @Override
                        public void onShareSelected(int index, Dialog dialog) {
                            // Every index except 6 closes the dialog before sharing; for 6 the
                            // dialog stays open.
                            if (index != 6) {
                                dialog.dismiss();
                            }
                            SHARE_MEDIA media = null;
                            // The title defaults to the first seminar's name, and only case 2
                            // extends it: name "AI" with intro "Weekly" gives "AI-Weekly".
                            String title = seminars.get(0).getName();
                            switch (index) {
                                case 2:
                                    media = SHARE_MEDIA.WEIXIN_CIRCLE;
                                    title += "-" + seminars.get(0).getIntro();
                                    break;
                                case 3:
                                    media = SHARE_MEDIA.WEIXIN;
                                    break;
                                case 4:
                                    media = SHARE_MEDIA.QQ;
                                    break;
                                case 5:
                                    media = SHARE_MEDIA.SINA;
                                    break;
                            }
                            // Indexes outside 2 to 5 leave media null, so nothing is shared.
                            if (media != null) {
                                // The shared link is a fixed topic prefix followed by the first
                                // seminar's flag.
                                String url = "https://www.news-portal.example/topics/" + seminars.get(0).getFlag();
                                ShareUtils.shareWebPage(SeminarActivity.this, url, title, seminars.get(0).getIntro(), seminars.get(0).getPoster(), R.drawable.shareicon, media, new ShareUtils.interfaceShareCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }
                                });
                            }
                        }
                    }).hideSavePic().show();
                }
            }
        });
    }

    @Override
    public void initView(View v) {
        // Falls back to 1 when the launching intent has no "id" extra.
        seminarId = getIntent().getIntExtra("id", 1);

        // The retry view repeats the first load with refresh=false. presenter must already exist,
        // so initData has to run before initView.
        super.initStateViewWithViewRetry(contentRoot, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.loadLiveStatus(seminarId, false);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(linearLayoutManager);
        // Adds a vertical divider of size 3 in line_gray between rows.
        xrerecycleView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 3,
                R.color.line_gray));

        adapter = new SeninarActivityAdapter(this, seminars);
        xrerecycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SeninarActivityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SeninarBean someasic) {
                Intent intent = new Intent(SeminarActivity.this, InfoNewsDetailActivity.class);
                // The detail screen gets the entry id and an empty html extra.
                intent.putExtra("id", someasic.getId());
                intent.putExtra("html", "");
                startActivity(intent);
            }
        });

        // Only pull-to-refresh is enabled; load-more is off, which is why onLoadMore is empty.
        smartrefreshLayout.setEnableLoadMore(false);
        smartrefreshLayout.setEnableRefresh(true);
        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //刷新
                presenter.loadLiveStatus(seminarId, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            }
        });
        // Initial load, made with refresh=false; pull-to-refresh repeats it with true.
        presenter.loadLiveStatus(seminarId, false);
    }

    @Override
    public void initData() {
        presenter = new InfoNewsControlPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_other_project);
        super.setTitleText("猎云专题详情");
        super.setShareIcon(-1);
    }

    @Override
    public void onPageLoaded(int howMany) {
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void finishLoadMore() {
        seminars.clear();
    }

    @Override
    public void showSeminarList(List<SeninarBean> listData) {
        // Replaces rather than appends, so each load shows exactly listData, while the list
        // instance given to the adapter is kept.
        seminars.clear();
        seminars.addAll(listData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshing() {
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        smartrefreshLayout.finishRefresh(1);
    }
}
