/*
 * Lists early-stage project articles with a category header. initData creates a category presenter
 * and a news presenter; initView prepares the list and refresh gestures, then requests the
 * categories with loadClassList(2). The reply arrives in showClassAll, which fills categoryNames,
 * builds the header adapter and makes the first search, so showNewsList, which uses that adapter,
 * works only after it. Every search sends page and a term derived from selectedIndex: 早期项目 for
 * index 0, otherwise the trimmed category name. MyTagAdapter styles tag views in a flow layout
 * with one highlighted tag.
 */
package com.briraria.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.adapter.InfoFragmentNewsHeaderAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.ClassAllBean;
import com.briraria.app.bean.ClassBean;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.controller.ClassControlContract;
import com.briraria.app.controller.InfoNewsControlContract;
import com.briraria.app.controller.presenter.ClassControlPresenter;
import com.briraria.app.controller.presenter.InfoNewsControlPresenter;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 早期项目 ACTIVITY
 */

public class EarlyProjectActivity extends BaseSwipeBackTitleActivity implements ClassControlContract.View, InfoNewsControlContract.View {
    @BindView(R.id.aep_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.aep_earlyRoot)
    public ConstraintLayout earlyRoot;
    @BindView(R.id.aep_contentRoot)
    public ConstraintLayout contentRoot;
    @BindView(R.id.aep_xrerecycleView)
    public RecyclerView xrerecycleView;
    private ClassControlPresenter classPresenter;
    private InfoNewsControlContract.Presenter newsPresenter;
    private List<InfoNewsBean> newsList;
    /**
     * Category labels shown in the header; index 0 is 全部 and the rest follow the order of the
     * domain list.
     */
    private List<String> categoryNames = new ArrayList<>();
    private InfoFragmentNewsHeaderAdapter headerAdapter = null;
    private int page = 1;
    /**
     * Position in categoryNames of the chosen category; 0 means the whole 早期项目 term.
     */
    private int selectedIndex = 0;


    @Override
    public void onPageLoaded(int position) {
    }

    @Override
    public void initView(View view) {
        // 数据加载缓冲效果
        super.initStateViewWithViewRetry(earlyRoot, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry asks for the categories again, so the page rebuilds from showClassAll.
                classPresenter.loadClassList(2);
            }
        });

        // 初始化 http 请求后的数据接受实体
        newsList = new ArrayList<>();

        // 初始化 RecycleView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(layoutManager);
        xrerecycleView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 3,
                R.color.line_gray));

        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Pull-to-refresh starts over at page 1; e.g. with categoryNames [全部, A, B] and
                // selectedIndex 2 it searches for B.
                newsPresenter.searchNews(page, selectedIndex == 0 ? "早期项目" : categoryNames.get(selectedIndex).trim(), true, 1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the next page with the same term as the current selection.
                page += 1;
                newsPresenter.searchNews(page, selectedIndex == 0 ? "早期项目" : categoryNames.get(selectedIndex).trim(), true, 1);
            }
        });

        // 请求获取所有分类
        classPresenter.loadClassList(2);
    }

    @Override
    public void registerEvent(View view) {

    }

    @Override
    public void initData() {
        // 分类控制器
        classPresenter = new ClassControlPresenter(this);
        // 文章列表控制器
        newsPresenter = new InfoNewsControlPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_early_project);
        super.setTitleText("早期项目");
    }

    @Override
    public void showRefreshing() {
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        smartrefreshLayout.finishRefresh(1);
    }

    @Override
    public void finishRefresh() {
        // Steps page back by one, never below 0; e.g. after load-more raised page from 3 to 4, it
        // returns to 3.
        if (page > 0) {
            page--;
        }
    }

    @Override
    public void finishLoadMore() {
        // Empties the list without notifying the adapter; the next showNewsList notifies.
        newsList.clear();
    }

    @Override
    public void showClassList(List<ClassBean> list) {

    }

    @Override
    public void showClassAll(ClassAllBean classAllBean) {
        // Appends to categoryNames without clearing it, so a second reply, such as one after
        // retry, adds another 全部 and another copy of the names.
        List<ClassBean> classList = classAllBean.getDomain();

        categoryNames.add("全部");

        for (int i = 0; i < classList.size(); i++) {
            categoryNames.add(classList.get(i).getName());
        }

        // The adapter is given newsList, the names and the current selectedIndex; newsList was
        // created in initView, which must have run first.
        headerAdapter = new InfoFragmentNewsHeaderAdapter(EarlyProjectActivity.this, newsList, categoryNames, selectedIndex);
        xrerecycleView.setAdapter(headerAdapter);
        // 点击查看详情
        headerAdapter.setOnItemClickListener(new InfoFragmentNewsHeaderAdapter.OnItemClickListener() {
            @Override
            public void onBannerClick(int id) {
                Intent intent = new Intent(EarlyProjectActivity.this, InfoNewsDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("html", "");
                startActivity(intent);
            }

            @Override
            public void onNewsClick(View view, InfoNewsBean infoNewsBean) {
                Intent intent = new Intent(EarlyProjectActivity.this, InfoNewsDetailActivity.class);

                intent.putExtra("id", infoNewsBean.getId());
                intent.putExtra("time", infoNewsBean.getTime_ago());
                // A null html is replaced with an empty string; the other fields are passed as the
                // bean returns them.
                intent.putExtra("html", infoNewsBean.getHtml() != null ? infoNewsBean.getHtml() : "");
                intent.putExtra("title", infoNewsBean.getPost_title());
                intent.putExtra("modified_at", infoNewsBean.getModified_at());
                intent.putExtra("like_count", infoNewsBean.getLike_count());
                intent.putExtra("is_like", infoNewsBean.getIs_like());
                intent.putExtra("app_share_pic_content", infoNewsBean.getApp_share_pic_content());
                intent.putExtra("is_fav", infoNewsBean.getIs_fav());
                intent.putExtra("post_author", infoNewsBean.getPost_author());
                intent.putExtra("words_num", infoNewsBean.getWords_num());
                intent.putExtra("reading_time", infoNewsBean.getReading_time());
                intent.putExtra("poster", infoNewsBean.getPoster());
                intent.putExtra("author_display_name", infoNewsBean.getAuthor_display_name());
                intent.putExtra("author_user_avatar", infoNewsBean.getAuthor_user_avatar());
                // These casts require getCatList and getImgsList to return ArrayList instances or
                // null; any other List type throws ClassCastException here.
                intent.putStringArrayListExtra("categorys_need_show", (ArrayList<String>) infoNewsBean.getCatList());
                intent.putParcelableArrayListExtra("imgList", (ArrayList) infoNewsBean.getImgsList());
                startActivity(intent);
            }

            @Override
            public void onShareClick(View view, InfoNewsBean infoNewsBean) {}

            @Override
            public void onClassSelected(int position) {
                // Stores the tapped position and lets autoRefresh trigger onRefresh, which resets
                // page to 1 and searches with the new term.
                selectedIndex = position;
                //重新获取数据
                smartrefreshLayout.autoRefresh();
            }
        });

        // The first search of the category's articles, always for page 1 and, on the first reply,
        // for 早期项目.
        page = 1;
        newsPresenter.searchNews(page, selectedIndex == 0 ? "早期项目" : categoryNames.get(selectedIndex).trim(), true, 1);
    }

    @Override
    public void showNewsList(List<InfoNewsBean> list) {
        // Appends the page and redraws; headerAdapter must already exist, which holds once
        // showClassAll has run.
        newsList.addAll(list);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's click listeners if the categories ever arrived, and stops the
        // news presenter if it was created.
        if (headerAdapter != null)
            headerAdapter.releaseClickListeners();

        if (newsPresenter != null) {
            newsPresenter.stop();
        }
    }

    /**
     * Renders a list of strings as tags in a TagFlowLayout, gray on an unselected background, and
     * keeps at most one tag highlighted by remembering the last selected view.
     */
    public static class MyTagAdapter extends TagAdapter<String> {
        private Context context;
        private TagFlowLayout tagFlowLayout;
        private TextView selectedView = null;

        public MyTagAdapter(Context context, TagFlowLayout tagFlowLayout, List datas) {
            super(datas);
            this.context = context;
            this.tagFlowLayout = tagFlowLayout;
        }

        @Override
        public View getView(FlowLayout parent, int position, String o) {
            // Inflates with attachToRoot false, so the view is returned unattached for the flow
            // layout to place.
            TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_class_tag_textview,
                    tagFlowLayout, false);
            view.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
            view.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_blue_btn));
            view.setText(o);
            return view;
        }

        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);

            // Switching tags restores the old one to the gray, unselected look before the new one
            // is highlighted.
            if (selectedView != null && selectedView != view) {
                selectedView.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
                selectedView.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_blue_btn));
            } else if (selectedView != null && selectedView == view) {
                selectedView = (TextView)view;
                return;
            }

            TextView selectedTv = (TextView)view;
            selectedTv.setTextColor(context.getResources().getColor(R.color.me_white));
            view.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_blue_selected_btn));
            selectedView = selectedTv;
        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
        }
    }

}
