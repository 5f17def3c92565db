/*
 * Shows a news list filtered by one class, chosen from a class list passed in the intent, with
 * class switching, pull-to-refresh and paging. initView reads the starting index and class list,
 * builds the adapter over infoNewsList, and sends every search through presenter.searchNews with
 * the selected class name, page number, true and 2. Choosing another class in the adapter triggers
 * autoRefresh, which re-runs the page 1 search. Results and paging state come back through the
 * InfoNewsControlContract.View callbacks, which share infoNewsList and pageNo with the listeners.
 */
package com.briraria.app.activity;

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
import com.briraria.app.adapter.InfoFragmentNewsHeaderAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.ClassBean;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.controller.InfoNewsControlContract;
import com.briraria.app.controller.presenter.InfoNewsControlPresenter;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OtherProjectActivity extends BaseSwipeBackTitleActivity implements InfoNewsControlContract.View {
    @BindView(R.id.aop_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.aop_xrerecycleView)
    public RecyclerView xrerecycleView;
    @BindView(R.id.aop_contentRoot)
    public ConstraintLayout contentRoot;

    private List<ClassBean> classList;
    private InfoNewsControlContract.Presenter presenter;
    /**
     * Index into classList of the class being shown; it starts from the intent's "position" extra.
     */
    private int selectedIndex = 1;
    private List<InfoNewsBean> infoNewsList;
    private InfoFragmentNewsHeaderAdapter adapter = null;
    /**
     * 1-based page to request; reset to 1 on refresh and retry, and incremented on load-more.
     */
    private int pageNo = 1;


    @Override
    public void initView(View view) {
        // Defaults to 1, so without the extra the class list needs at least two entries or the
        // first get call throws.
        selectedIndex = getIntent().getIntExtra("position", 1);
        // Every search reads classList.get(selectedIndex), so this extra must be present and long
        // enough.
        classList = getIntent().getParcelableArrayListExtra("otherclass");
        // The state view is attached to contentRoot rather than to the view passed in.
        super.initStateViewWithViewRetry(contentRoot, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                pageNo = 1;
                presenter.searchNews(pageNo, classList.get(selectedIndex).getName().trim(), true, 2);
            }
        });
        infoNewsList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(manager);
        xrerecycleView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 3, R.color.line_gray));

        // The adapter receives the class list and the starting index together with the news list
        // it shows.
        adapter = new InfoFragmentNewsHeaderAdapter(this, classList, selectedIndex, infoNewsList);
        xrerecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new InfoFragmentNewsHeaderAdapter.OnItemClickListener() {
            @Override
            public void onClassSelected(int index) {
                selectedIndex = index;
                // autoRefresh fires onRefresh below, which resets pageNo and searches the newly
                // chosen class.
                smartrefreshLayout.autoRefresh();
            }

            @Override
            public void onBannerClick(int bannerClickId) {
                Intent intent = new Intent(OtherProjectActivity.this, InfoNewsDetailActivity.class);
                intent.putExtra("id", bannerClickId);
                // A banner opens the detail screen with only an id and an empty "html" extra.
                intent.putExtra("html", "");
                startActivity(intent);
            }

            @Override
            public void onShareClick(View v, InfoNewsBean bean) {


            }

            @Override
            public void onNewsClick(View item, InfoNewsBean bean) {
                Intent intent = new Intent(OtherProjectActivity.this, InfoNewsDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("time", bean.getTime_ago());
                // A null html is sent as an empty string.
                intent.putExtra("html", bean.getHtml() == null ? "" : bean.getHtml());
                intent.putExtra("title", bean.getPost_title());
                intent.putExtra("modified_at", bean.getModified_at());
                intent.putExtra("like_count", bean.getLike_count());
                intent.putExtra("is_like", bean.getIs_like());
                intent.putExtra("app_share_pic_content", bean.getApp_share_pic_content());
                intent.putExtra("is_fav", bean.getIs_fav());
                intent.putExtra("post_author", bean.getPost_author());
                intent.putExtra("words_num", bean.getWords_num());
                intent.putExtra("reading_time", bean.getReading_time());
                intent.putExtra("poster", bean.getPoster());
                intent.putExtra("author_display_name", bean.getAuthor_display_name());
                intent.putExtra("author_user_avatar", bean.getAuthor_user_avatar());
                // The raw casts assume the getters return ArrayList instances; any other List type
                // throws ClassCastException here.
                intent.putStringArrayListExtra("categorys_need_show", (ArrayList) bean.getCatList());
                intent.putParcelableArrayListExtra("imgList", (ArrayList) bean.getImgsList());
                startActivity(intent);
            }
        });

        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNo = 1;
                presenter.searchNews(pageNo, classList.get(selectedIndex).getName().trim(), true, 2);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNo++;
                presenter.searchNews(pageNo, classList.get(selectedIndex).getName().trim(), true, 2);
            }
        });

        this.pageNo = 1;
        // The literal 1 matches pageNo, which is reset to 1 just above.
        presenter.searchNews(1, classList.get(selectedIndex).getName().trim(), true, 2);
    }

    @Override
    public void registerEvent(View view) {

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_other_project);
        super.setTitleText("分类阅读");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Detaches the adapter's click listeners before the presenter is stopped.
            adapter.releaseClickListeners();
        }
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onPageLoaded(int responseCode) {

    }

    @Override
    public void initData() {
        presenter = new InfoNewsControlPresenter(this);
    }

    @Override
    public void showNewsList(List<InfoNewsBean> infoNewsList) {
        // The parameter shadows the field, so this. is needed to append to the adapter's list.
        this.infoNewsList.addAll(infoNewsList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshing() {
        // Ends the load-more footer after a 1 ms delay.
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        // Ends the refresh header after a 1 ms delay.
        smartrefreshLayout.finishRefresh(1);
    }

    @Override
    public void finishLoadMore() {
        // Empties the shown list without notifying the adapter; the rows disappear at the next
        // notifyDataSetChanged.
        infoNewsList.clear();

    }

    @Override
    public void finishRefresh() {
        // Undoes one page step, not going below 0. For example, pageNo 4 becomes 3, so the next
        // load-more asks for 4 again.
        if (pageNo > 0)
            pageNo--;
    }
}
