/*
 * Shows one author's page: a header with avatar, name, occupation, post count and signature, a
 * sideways row of hot posts, and a vertical, pageable list of all their posts. initViews creates
 * the two presenters. initData reads the author id from the intent, wires the refresh layout,
 * builds both lists and fires the first load, and the presenters answer through the View callbacks
 * below. The news list is a shared buffer: showNewsList appends to it, finishLoadMore empties it,
 * and the adapter reads it directly. Taps on either list open a detail screen, and leaving the
 * page plays a custom exit animation.
 */
package com.briraria.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.briraria.app.R;
import com.briraria.app.adapter.AuthorHostAdapter;
import com.briraria.app.adapter.InfoFragmentNewsNoBannerAdapter;
import com.briraria.app.app.BaseAppCompatActivity;
import com.briraria.app.bean.AuthorBean;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.controller.AuthorControlContract;
import com.briraria.app.controller.InfoNewsControlContract;
import com.briraria.app.controller.presenter.AuthorControlPresenter;
import com.briraria.app.controller.presenter.InfoNewsControlPresenter;
import com.briraria.app.tools.GlideUtil;
import com.briraria.app.ui.GlideApp;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AuthorActivity extends BaseAppCompatActivity implements View.OnClickListener,
        InfoNewsControlContract.View, AuthorControlContract.View {

    @BindView(R.id.aa_backTopRoot)
    public ConstraintLayout backTopRoot;
    @BindView(R.id.aa_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.aa_authorHotRv)
    public RecyclerView authorHotRv;
    @BindView(R.id.aa_allPagesRv)
    public RecyclerView allPagesRv;
    @BindView(R.id.aa_authorAvater)
    public ImageView authorAvater;
    @BindView(R.id.aa_authorName)
    public TextView authorName;
    @BindView(R.id.aa_authorOccu)
    public TextView authorOccu;
    @BindView(R.id.aa_authorPagesNum)
    public TextView authorPagesNum;
    @BindView(R.id.aa_authorSign)
    public TextView authorSign;

    /**
     * Created in initData; showNewsList and the click listeners dereference it, so a news callback
     * arriving before initData would throw NullPointerException.
     */
    private InfoFragmentNewsNoBannerAdapter newsAdapter = null;

    //咨询列表相关
    private int page = 1;
    /**
     * Filled page by page and handed by reference to newsAdapter, so each change here needs a
     * notify call before it shows on screen.
     */
    private List<InfoNewsBean> newsList;

    private AuthorHostAdapter hotAdapter;
    /**
     * Also shared by reference with hotAdapter; showAuthorInfo replaces its contents rather than
     * appending to them.
     */
    private List<AuthorBean.HotPostsBean> hotPosts; //热门文章

    /**
     * Read from the "post_author" extra, -1 when that extra is absent; sent as a string such as
     * "42" to the news presenter and as an int to the author presenter.
     */
    private int authorId;
    private AuthorControlContract.Presenter authorPresenter;
    private InfoNewsControlContract.Presenter newsPresenter;

    private AuthorBean author = null;

    @Override
    public void showNewsList(List<InfoNewsBean> infoNewsBeen) {
        // Pages accumulate: loading page 1 and then page 2 leaves both pages' items in the list,
        // and notifyDataSetChanged redraws the whole list.
        newsList.addAll(infoNewsBeen);
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshing() {
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        smartrefreshLayout.finishRefresh(1);
    }

    /**
     * Steps page back by one but never below zero, so page 3 becomes 2 and page 0 stays 0; the
     * next load more then asks for page 3 again.
     */
    @Override
    public void finishRefresh() {
        if(page>0){
            page--;
        }
    }

    @Override
    public void onPageLoaded(int totalpage) {

    }

    @Override
    public void finishLoadMore() {
        // Removes every item without notifying the adapter; the emptied list shows once the next
        // showNewsList call appends and notifies.
        newsList.clear();
    }

    @Override
    public void initViews() {
        // Both presenters are built here because initData calls them, so initViews must run before
        // initData.
        newsPresenter = new InfoNewsControlPresenter(this);
        authorPresenter = new AuthorControlPresenter(this);
    }

    @Override
    public void initData(Activity savedInstanceState) {
        authorId = getIntent().getIntExtra("post_author", -1);

        //信息流相关
        smartrefreshLayout.setEnableAutoLoadMore(true);
        // Pull-down restarts at page 1 and also calls the author presenter; pull-up only advances
        // page and fetches the next one. Neither clears newsList, so every result is appended
        // through showNewsList.
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                authorPresenter.deleteMessage(authorId);
                newsPresenter.loadNewsDetail(page,"" + authorId, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request, so a load-more from page 2 asks for page 3.
                page = page + 1;
                newsPresenter.loadNewsDetail(page,"" + authorId, true);
            }
        });

        //热门文章相关
        hotPosts = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        authorHotRv.setLayoutManager(layoutManager);
        authorHotRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 15, R.color.me_white));
        hotAdapter = new AuthorHostAdapter(this, hotPosts, new AuthorHostAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, AuthorBean.HotPostsBean hotsBean) {
                Intent intent = new Intent(AuthorActivity.this, InfoNewsDetailActivity.class);
                // Hot-post ids arrive as strings and are parsed here; a non-numeric id makes
                // Integer.parseInt throw NumberFormatException. Only the id and an empty html are
                // passed, unlike the full extras sent for list items.
                intent.putExtra("id", Integer.parseInt(hotsBean.getId()));
                intent.putExtra("html", "");
                startActivity(intent);
            }
        });
        authorHotRv.setAdapter(hotAdapter);

        //全部文章相关
        newsList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allPagesRv.setLayoutManager(linearLayoutManager);
        allPagesRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 3, R.color.line_gray));
        newsAdapter = new InfoFragmentNewsNoBannerAdapter(this, newsList);
        // With nested scrolling off, this list does not pass its scroll on to a nested-scrolling
        // parent.
        allPagesRv.setNestedScrollingEnabled(false);
        allPagesRv.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new InfoFragmentNewsNoBannerAdapter.OnItemClickListener() {
            @Override
            public void onBannerClick(int newsId) {
                Intent intent = new Intent(AuthorActivity.this, InfoNewsDetailActivity.class);
                intent.putExtra("id", newsId);
                intent.putExtra("html", "");
                startActivity(intent);
            }

            @Override
            public void onItemClick(View view, InfoNewsBean infoNewsBean) {
                // Type 0 posts open the in-app detail screen with the whole item copied into
                // extras, a null html becoming an empty string. Every other type opens the
                // external-link screen, with the link sent under the "html" key and the title
                // reused for both share fields.
                if (infoNewsBean.getType() == 0) {
                    Intent intent = new Intent(AuthorActivity.this, InfoNewsDetailActivity.class);
                    intent.putExtra("id", infoNewsBean.getId());
                    intent.putExtra("time_ago", infoNewsBean.getTime_ago());
                    intent.putExtra("html", infoNewsBean.getHtml() != null ? infoNewsBean.getHtml() : "");
                    intent.putExtra("title", infoNewsBean.getPost_title());
                    intent.putExtra("app_share_pic_content", infoNewsBean.getApp_share_pic_content());
                    intent.putExtra("modified_at", infoNewsBean.getModified_at());
                    intent.putExtra("like_count", infoNewsBean.getLike_count());
                    intent.putExtra("is_like", infoNewsBean.getIs_like());
                    intent.putExtra("is_fav", infoNewsBean.getIs_fav());
                    intent.putExtra("post_author", infoNewsBean.getPost_author());
                    intent.putExtra("words_num", infoNewsBean.getWords_num());
                    intent.putExtra("reading_time", infoNewsBean.getReading_time());
                    intent.putExtra("poster", infoNewsBean.getPoster());
                    intent.putExtra("author_display_name", infoNewsBean.getAuthor_display_name());
                    intent.putExtra("author_user_avatar", infoNewsBean.getAuthor_user_avatar());
                    // These casts need the bean's lists to be ArrayList instances; any other List
                    // implementation would throw ClassCastException here.
                    intent.putStringArrayListExtra("categorys_need_show", (ArrayList<String>) infoNewsBean.getCatList());
                    intent.putParcelableArrayListExtra("imgList", (ArrayList<? extends Parcelable>) infoNewsBean.getImgsList());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(AuthorActivity.this, ExternalLinkerDetailActivity.class);
                    intent.putExtra("html", infoNewsBean.getLink());
                    intent.putExtra("title", infoNewsBean.getTitle());
                    intent.putExtra("share_title", infoNewsBean.getTitle());
                    intent.putExtra("share_content", infoNewsBean.getTitle());
                    startActivity(intent);
                }
            }
        });

        // The first load runs last because its callbacks write into newsList and the adapters,
        // which must already exist.
        page = 1;
        authorPresenter.deleteMessage(authorId);
        newsPresenter.loadNewsDetail(page,"" + authorId, true);
    }

    @Override
    public void initListeners() {
        super.initOnClickEvent(this);
        super.bindClickViews(backTopRoot);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aa_backTopRoot:
                AuthorActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initLayout(R.layout.activity_author);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (newsPresenter != null) {
            newsPresenter.stop();
            newsPresenter = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the back-root tap: the screen underneath gets no enter
        // animation (0) and this page leaves with top_out.
        overridePendingTransition(0, R.anim.top_out);
    }

    @Override
    public void showAuthorInfo(AuthorBean authorBean) {
        author = authorBean;
        // The avatar is loaded with corners rounded through GlideUtil at 4, and the default avatar
        // drawable shows until it arrives.
        GlideApp.with(AuthorActivity.this)
                .load(authorBean.getAuthor_user_avatar())
                .apply(GlideUtil.roundedCorners(AuthorActivity.this,4))
                .placeholder(R.drawable.profile_avatr_default)
                .into(authorAvater);
        authorName.setText(authorBean.getAuthor_display_name());
        authorOccu.setText(authorBean.getAuthor_user_occu());
        // The count follows a fixed label, giving for example "文章数 12".
        authorPagesNum.setText("文章数 " + authorBean.getCount());
        authorSign.setText(authorBean.getAuthor_user_sign());

        // Clearing before adding makes each call replace the hot posts, so a repeated header load
        // does not duplicate them.
        hotPosts.clear();
        hotPosts.addAll(authorBean.getHot_posts());
        hotAdapter.notifyDataSetChanged();
    }
}
