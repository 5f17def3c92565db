/*
 * Robolectric tests of the screen listing all comments of an article, opened from the article's
 * comment icon. Comments are added straight through UserInfoService with the current login, so a
 * test must log in before calling addComment. The list shows ten comments per page, newest first;
 * a load-more gesture adds the next page, and a refresh goes back to the first ten. Other tests
 * check that a comment sent from this screen tops the list, and that an open comment box is not
 * restored when the activity is recreated while its draft stays.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.UserInfoService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** All comments of an article, page by page, from the article's comment icon. */
@RunWith(RobolectricTestRunner.class)
public class InfoNewsDetailsCommitActivityTest {

    private static String addComment(int postId, String text) {
        Map<String, String> form = new HashMap<>();
        // The server form takes every field as a string, so the id is concatenated into one.
        form.put("post_id", "" + postId);
        form.put("content", text);
        form.put("login_name", UserInfoControlPresenter.getUserPhone());
        form.put("access_token", UserInfoControlPresenter.getAccessToken());
        // Blocks until the server answers, so the comment is stored before the screen loads.
        RetrofitManager.getInstance().getRetrofit().create(UserInfoService.class).addPostComment(form).toBlocking().first();
        return text;
    }

    /**
     * Counts every comment of the post, including those earlier tests left, so it is at least the
     * twelve added here.
     */
    private static int stored(int postId) {
        int n = 0;
        for (com.alibaba.fastjson.JSONObject c : AppRoute.server().table("comments")) {
            if (c.getIntValue("post_id") == postId) n++;
        }
        return n;
    }

    private static String rowText(RecyclerView list, int position) {
        return ((TextView) AppRoute.row(list, position).findViewById(R.id.inca_content)).getText().toString();
    }

    private static Set<String> allRows(RecyclerView list) {
        Set<String> texts = new HashSet<>();
        // Collecting into a set folds repeated texts, so a set size equal to the item count means
        // no row repeats.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts.add(rowText(list, i));
        return texts;
    }

    /** The user drags the list up at its end (the stand-in's load-more gesture). */
    private static void pullUp(SmartRefreshLayout layout) {
        // Calls the layout's private startLoadMore by reflection to play the gesture without touch
        // events.
        ReflectionHelpers.callInstanceMethod(layout, "startLoadMore");
    }

    @Test
    public void commentsPageByPageNewestFirst() throws Exception {
        AppRoute.login("13800000002", "123456");
        InfoNewsDetailActivity detail = AppRoute.openArticleFromFeed();
        final int post = detail.getIntent().getIntExtra("id", -1);
        Set<String> fresh = new HashSet<>();
        // Twelve fresh comments outnumber one page of ten, so newest-first order fills the first
        // page with them only.
        for (int i = 0; i < 12; i++) fresh.add(addComment(post, "第" + i + "条 " + System.nanoTime()));
        final int total = stored(post);

        detail.detailComments.performClick();
        InfoNewsDetailsCommitActivity comments = AppRoute.open(AppRoute.nextStarted(1000));
        final RecyclerView list = comments.xrerecycleView;
        assertTrue(AppRoute.waitFor(10000, () -> list.getAdapter().getItemCount() == 10));
        assertTrue(fresh.containsAll(allRows(list)));

        pullUp(comments.smartrefreshLayout);
        // With twelve comments the second page adds two; with thirty it stops at twenty.
        assertTrue(AppRoute.waitFor(5000, () -> list.getAdapter().getItemCount() == Math.min(20, total)));
        assertEquals(Math.min(20, total), allRows(list).size());

        // autoRefresh returns whether a refresh started, so polling it retries until the layout
        // accepts one.
        assertTrue(AppRoute.waitFor(2000, comments.smartrefreshLayout::autoRefresh)); // once the load-more has settled
        assertTrue(AppRoute.waitFor(5000, () -> list.getAdapter().getItemCount() == 10));
        // A refresh drops the loaded second page and shows only the newest ten again.
        assertTrue(fresh.containsAll(allRows(list)));
    }

    @Test
    public void commentPostedFromTheListTopsIt() throws Exception {
        AppRoute.login("13800000003", "123456");
        InfoNewsDetailActivity detail = AppRoute.openArticleFromFeed();
        detail.detailComments.performClick();
        InfoNewsDetailsCommitActivity comments = AppRoute.open(AppRoute.nextStarted(1000));
        // Lets the first page load before the comment box opens.
        AppRoute.waitFor(1000, () -> false);

        comments.commentEt.performClick();
        AppRoute.waitFor(300, () -> false);
        Dialog dialog = AppRoute.latestDialog();
        String text = "列表里评论 " + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.dialog_comment_content)).setText(text);
        dialog.findViewById(R.id.dialog_comment_send).performClick();
        assertTrue(AppRoute.waitFor(5000, () -> "发表成功".equals(ShadowToast.getTextOfLatestToast())));
        // The new comment must appear at position 0 after the success toast.
        assertTrue(AppRoute.waitFor(5000, () -> comments.xrerecycleView.getAdapter().getItemCount() > 0
                && text.equals(rowText(comments.xrerecycleView, 0))));
    }

    @Test
    public void anOpenCommentBoxClosesWhenTheScreenIsRecreatedAndKeepsItsDraft() throws Exception {
        AppRoute.login("13800000003", "123456");
        AppRoute.openArticleFromFeed().detailComments.performClick();
        // Built through an ActivityController so the same activity can be recreated later.
        ActivityController<InfoNewsDetailsCommitActivity> comments = Robolectric.buildActivity(InfoNewsDetailsCommitActivity.class, AppRoute.nextStarted(1000)).setup();
        comments.get().commentEt.performClick();
        AppRoute.waitFor(300, () -> false);
        ((EditText) AppRoute.latestDialog().findViewById(R.id.dialog_comment_content)).setText("草稿");

        comments.recreate();
        AppRoute.waitFor(300, () -> false);
        // After recreation no fragment remains under the tag "dialog", so the box does not reopen
        // by itself.
        assertNull(comments.get().getSupportFragmentManager().findFragmentByTag("dialog"));
        comments.get().commentEt.performClick();
        AppRoute.waitFor(300, () -> false);
        // Reopening the box shows the draft typed before recreation.
        assertEquals("草稿", ((EditText) AppRoute.latestDialog().findViewById(R.id.dialog_comment_content)).getText().toString());
    }
}
