/*
 * Shows the paged comment list for one post and lets a logged-in user write a new comment.
 * initData reads the post id from the intent extras, sets up the list and pull-to-refresh, and
 * sends the first request to the presenter. The presenter answers through this class's view
 * callbacks, which fill the shared comments list, toggle the empty cover and stop the refresh
 * indicators. page is the single counter shared by the refresh, load-more and retry paths. Tapping
 * the comment field opens a dialog whose send action submits the post id and text, and a
 * successful post reloads from page 1.
 */
package com.briraria.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.adapter.InfoNewsDetailCommitAdapter;
import com.briraria.app.app.BaseSwipeBackActivity;
import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.InfoNewsDetailCommitBean;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.UserOperateContract;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.controller.presenter.UserOperateControlPresenter;
import com.briraria.app.tools.SharedPreferencesUtil;
import com.briraria.app.ui.KeyMapCommentDailog;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoNewsDetailsCommitActivity extends BaseSwipeBackActivity implements UserOperateContract.CommitView, UserOperateContract.CommitListView, View.OnClickListener {
    @BindView(R.id.aindc_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.aindc_xrerecycleView)
    public RecyclerView xrerecycleView;
    @BindView(R.id.aindc_detailBack)
    public ImageView detailBack;
    @BindView(R.id.aindc_commentEt)
    public EditText commentEt;
    @BindView(R.id.aindc_parent)
    public FrameLayout parent;
    @BindView(R.id.aindc_noDataCover)
    public LinearLayout noDataCover;

    /**
     * Read from the "post_id" int extra in initData. It is sent with every list request and with
     * every submitted comment.
     */
    private int postId;
    private KeyMapCommentDailog commentDialog = null;
    private UserOperateContract.Presenter presenter;
    private InfoNewsDetailCommitAdapter adapter = null;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place and never
     * reassigned after initData.
     */
    private List<InfoNewsDetailCommitBean> comments;
    private boolean noDataShown = false;
    /**
     * Page counter starting at 1. onLoadMore increments it before requesting, while refresh, retry
     * and a successful post all reset it to 1.
     */
    private int page = 1;

    @Override
    public void appendCommits(List<InfoNewsDetailCommitBean> commit) {
        if (commentDialog != null) {
            commentDialog.hideProgressDialog();
            commentDialog.dismiss();
        }
        if (noDataShown) {
            noDataShown = false;
            showContentView();
            noDataCover.setVisibility(View.GONE);
        }

        // Reset before the request so the reload starts from the first page. For example, a user
        // who had scrolled to page 3 sees page 1 again.
        page = 1;
        presenter.likeComment(postId, 1, true);
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).remove(UserInfoBean.get_commit_content_key() + postId);
        showMessage("发表成功");
    }

    @Override
    public void finishLoadMore() {
        // Empties the list shared with the adapter, so the next showCommitList call fills it from
        // scratch.
        comments.clear();
    }

    @Override
    public void finishRefresh() {
        // Steps the page back by one when it is above 1. For example, 3 becomes 2, so the next
        // load-more increments and asks for 3 again. Page 1 stays as it is, so the counter never
        // drops below 1.
        if (page > 1) {
            this.page--;
        }
    }

    @Override
    public void showEmpty() {
        noDataShown = true;
        noDataCover.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefreshing() {
        smartrefreshLayout.finishLoadMore(1);
    }

    @Override
    public void showCommitList(List<InfoNewsDetailCommitBean> commitMarkBeans) {
        comments.addAll(commitMarkBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommitSubmitted() {
        if (commentDialog != null) {
            commentDialog.hideProgressDialog();
        }
    }

    @Override
    public void hideRefreshing() {
        smartrefreshLayout.finishRefresh(1);
        xrerecycleView.scrollToPosition(0);
    }

    @Override
    public void initViews() {
        presenter = new UserOperateControlPresenter(this, this);
    }

    @Override
    public void initData(Activity context) {
        // getExtras() is dereferenced directly, so the activity must be started with extras.
        // getInt returns 0 when "post_id" is absent.
        postId = getIntent().getExtras().getInt("post_id");
        super.initStateViewForViewWithRetry(parent, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry restarts at page 1 and passes false, the same flag as the first load at
                // the end of this method. Load-more and refresh below pass true instead.
                page = 1;
                presenter.likeComment(postId, page, false);
            }
        });

        comments = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(manager);
        xrerecycleView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 5, R.color.line_gray));
        adapter = new InfoNewsDetailCommitAdapter(this, comments);
        xrerecycleView.setAdapter(adapter);

        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                presenter.likeComment(postId, page, true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.likeComment(postId, page, true);
            }
        });
        // First request. It is sent after the list, adapter and listeners exist, so its callbacks
        // have a comments list to add to.
        presenter.likeComment(postId, page, false);
    }

    @Override
    public void initListeners() {
        super.initOnClickEvent(this);
        super.bindClickViews(new View[]{detailBack, commentEt, commentEt});
    }

    @Override
    public void onPageLoaded(int state) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.aindc_detailBack) {
            finish();
        } else if (v.getId() == R.id.aindc_commentEt) {
            // A user who is not logged in is sent to LoginActivity, and no dialog is created.
            if (!UserInfoControlPresenter.isLoggedIn()) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            // Each tap creates a new dialog. commentDialog keeps only the latest one, and that is
            // the dialog the callbacks above close.
            commentDialog = new KeyMapCommentDailog("发表评论：", postId, new KeyMapCommentDailog.SendBackListener() {
                @Override
                public void onCommentSend(String commitContent) {
                    Map<String, String> params = new HashMap<>();
                    // post_id is sent as a string, for example "42", and content is the text the
                    // dialog passes back.
                    params.put("post_id", "" + postId);
                    params.put("content", commitContent);
                    presenter.submitFeedback(params);
                }
            });
            commentDialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initLayout(R.layout.activity_info_news_details_commit);
    }
}
