/*
 * Shows a paged list of news articles for one tag, taken from the "tag" intent extra, and lets the
 * user open an article or share the tag's aggregate page. The presenter's searchNews does the
 * loading, and its results come back through the InfoNewsControlContract.View callbacks.
 * showNewsList appends each page to newsList, which the adapter shares by reference. The page
 * counter is the state that ties it together: pull-to-refresh and retry reset it to 1, load-more
 * raises it, and finishRefresh lowers it. initData must run before initView, because initView
 * calls the presenter straight away.
 */
package com.briraria.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.adapter.InfoFragmentNewsPolymerizationAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.bean.PolymerizationBean;
import com.briraria.app.controller.InfoNewsControlContract;
import com.briraria.app.controller.presenter.InfoNewsControlPresenter;
import com.briraria.app.tools.ShareUtils;
import com.briraria.app.ui.RecycleViewDivider;
import com.briraria.app.ui.ShareDIalog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * des:资讯聚合页面
 */

public class PolymerizationActivity extends BaseSwipeBackTitleActivity implements InfoNewsControlContract.View {
    @BindView(R.id.aop_contentRoot)
    public ConstraintLayout contentRoot;

    /**
     * Tag read from the intent. It is sent with every search and is copied into bean for the
     * adapter and the share text.
     */
    private String tag;

    /**
     * Shared with the adapter by reference, so it is changed in place and never replaced.
     * showNewsList appends to it and finishLoadMore empties it.
     */
    private List<InfoNewsBean> newsList;

    @BindView(R.id.aop_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;

    @BindView(R.id.aop_xrerecycleView)
    public RecyclerView xrerecycleView;

    /**
     * Created in initView, so it stays null until then; onDestroy checks for that.
     */
    private InfoFragmentNewsPolymerizationAdapter adapter = null;
    private InfoNewsControlPresenter presenter;
    /**
     * One-based page number passed to searchNews. The initial load, retry and refresh set it to 1,
     * load-more adds one, and finishRefresh takes one off while it is positive.
     */
    private int page = 1;

    /**
     * Header data given to the adapter: the tag, plus a total that starts at 0 and is overwritten
     * from the first item of page 1.
     */
    private PolymerizationBean bean;

    @Override
    public void onPageLoaded(int resultCode) {

    }

    @Override
    public void showNewsList(List<InfoNewsBean> result) {

        // Only the first page updates the total, which is read from its first item, so a page-1
        // result needs at least one element.
        if (1 == page) {
            bean.setTotal(result.get(0).getTotal());
        }
        // Appends rather than replaces, so load-more pages pile up below the earlier ones. Nothing
        // in this method removes old items.
        newsList.addAll(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {
        // The guard keeps the counter from going negative; for example, 3 becomes 2 but 0 stays 0.
        if (page > 0) {
            page--;
        }
    }

    @Override
    public void finishLoadMore() {
        // Empties the list the adapter reads, so the next showNewsList starts from an empty list.
        newsList.clear();
    }

    @Override
    public void showRefreshing() {
        // The argument is the delay in milliseconds before SmartRefreshLayout ends its load-more
        // animation.
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void hideRefreshing() {
        // Ends the pull-to-refresh animation after a 1 ms delay.
        smartrefreshLayout.finishRefresh(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_other_project);
        super.setTitleText("聚合阅读");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the UMShare SDK so that a share started from the header dialog
        // can finish its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {
        // initView calls presenter.searchNews, so this must run first.
        presenter = new InfoNewsControlPresenter(this);
    }

    @Override
    public void initView(View view) {
        tag = getIntent().getStringExtra("tag");
        super.initStateViewWithViewRetry(contentRoot, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry restarts from page 1 and passes false, the same flag as the first load;
                // swipe gestures pass true.
                page = 1;
                presenter.searchNews(page, tag, false, 3);
            }
        });
        newsList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(manager);
        xrerecycleView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 3, R.color.line_gray));

        // The total is reset to 0 here and only becomes real once page 1 arrives.
        bean = new PolymerizationBean();
        bean.setTag(tag);
        bean.setTotal(0);
        adapter = new InfoFragmentNewsPolymerizationAdapter(this, newsList, bean);
        xrerecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new InfoFragmentNewsPolymerizationAdapter.OnItemClickListener() {
            @Override
            public void onPostClick(View view, InfoNewsBean bean) {
                //点击事件
                Intent intent = new Intent(PolymerizationActivity.this, InfoNewsDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("time", bean.getTime_ago());
                // A null html is replaced with an empty string, so the detail screen always
                // receives a string extra.
                intent.putExtra("html", bean.getHtml() != null ? bean.getHtml() : "");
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
                // Both casts require the bean's lists to be ArrayList instances at runtime, or a
                // ClassCastException is thrown.
                intent.putStringArrayListExtra("categorys_need_show", (ArrayList<String>) bean.getCatList());
                intent.putParcelableArrayListExtra("imgList", (ArrayList<? extends Parcelable>) bean.getImgsList());
                startActivity(intent);
            }

            @Override
            public void onBannerPostClick(int id) {
                Intent it = new Intent(PolymerizationActivity.this, InfoNewsDetailActivity.class);
                // A banner click only carries an id, so only the id and an empty html string are
                // passed on.
                it.putExtra("id", id);
                it.putExtra("html", "");
                startActivity(it);
            }

            @Override
            public void onClassSelected(int classI) {
            }

            @Override
            public void onHeaderClick(View view, InfoNewsBean bean) {
                ShareDIalog dialog = new ShareDIalog(PolymerizationActivity.this, new ShareDIalog.OnClickback() {
                    @Override
                    public void onShareSelected(int wideth, Dialog dialog) {
                        // Code 6 leaves the dialog open; every other code dismisses it before the
                        // share.
                        if (wideth != 6) {
                            dialog.dismiss();
                        }
                        SHARE_MEDIA share_media = null;
                        // Maps the dialog's code to a platform, for example 4 to QQ. Codes outside
                        // 2 to 5 leave share_media null.
                        switch (wideth) {
                            case 2:
                                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                                break;
                            //微信
                            case 3:
                                share_media = SHARE_MEDIA.WEIXIN;
                                break;
                            case 4:
                                share_media = SHARE_MEDIA.QQ;
                                break;
                            case 5:
                                share_media = SHARE_MEDIA.SINA;
                                break;
                        }

                        // Only a mapped platform shares. The page is titled with the tag, and its
                        // description also embeds the tag.
                        if (null != share_media) {
                            ShareUtils.shareWebPage(PolymerizationActivity.this,
                                    "https://www.news-portal.example/t/" + PolymerizationActivity.this.bean.getTag(),
                                    PolymerizationActivity.this.bean.getTag(),
                                    "聚合所有示例新闻 " + PolymerizationActivity.this.bean.getTag() + " 相关的文章，为你持续提供跟踪报道",
                                    "", R.drawable.shareicon, share_media, new ShareUtils.interfaceShareCallback() {
                                        @Override
                                        public void onSuccess() {

                                        }
                                    });
                        }
                    }
                });
                // The save-picture option is hidden before the dialog is shown.
                dialog.hideSavePic().show();
            }
        });

        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                presenter.searchNews(page, tag, true, 3);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The counter is raised before the request, so the first load-more asks for page
                // 2.
                page++;
                presenter.searchNews(page, tag, true, 3);
            }
        });

        //初始化加载数据
        page = 1;
        // Initial load of page 1 with the non-swipe flag.
        presenter.searchNews(page, tag, false, 3);

    }

    @Override
    public void registerEvent(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initView or initData has created
        // these objects.
        if (null != adapter) {
            adapter.clearClickListeners();
        }
        if (null != presenter) {
            presenter.stop();
        }
    }
}
