/*
 * Robolectric tests open an article from the news feed through AppRoute, tap its like, collect and
 * comment controls, and check both the widgets and the "likes", "favs" and "comments" tables that
 * AppRoute.server() exposes. Checks against the server poll with AppRoute.waitFor, because each
 * tap answers asynchronously. The helpers fetch the article id from the launch intent, read icons
 * and the like badge through Robolectric shadows and reflection, and open the comment dialog.
 * expireToken ends the session on the server side only, so the app's next call with its stored
 * token gets a token error.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.UserInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Like, collect and comment on the article screen, reached from the news feed. */
@RunWith(RobolectricTestRunner.class)
public class InfoNewsDetailActionsTest {

    /** Home, then the first article of the news feed, its page given time to load. */
    private InfoNewsDetailActivity openArticleFromFeed() throws Exception {
        InfoNewsDetailActivity detail = AppRoute.openArticleFromFeed();
        // A condition that never holds turns waitFor into a fixed pause of its whole timeout.
        AppRoute.waitFor(1500, () -> false);
        return detail;
    }

    private static int postId(InfoNewsDetailActivity detail) {
        // Returns -1 when the intent has no "id"; that value matches no row in rows().
        return detail.getIntent().getIntExtra("id", -1);
    }

    private static int drawableOf(ImageView view) {
        // The shadow drawable keeps the resource it was built from, so this returns an R.drawable
        // id that tests compare with the selected and plain icons.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String badge(View cornerImage) {
        // Reads the private "cornerText" field by reflection; it holds the count drawn on the
        // icon's corner.
        return ReflectionHelpers.getField(cornerImage, "cornerText");
    }

    private static List<JSONObject> rows(String table, String key, Object value) {
        List<JSONObject> l = AppRoute.server().table(table);
        // Both sides are compared as strings, so an int argument matches a stored number or
        // numeric string, e.g. value 7 becomes "7" and getString on 7 also gives "7".
        l.removeIf(x -> !String.valueOf(value).equals(x.getString(key)));
        return l;
    }

    /**
     * Asserts the dialog is showing, so callers always get a live dialog to type into.
     */
    private static Dialog openCommentDialog(InfoNewsDetailActivity detail) throws Exception {
        detail.commentEt.performClick();
        AppRoute.waitFor(500, () -> false);
        Dialog dialog = AppRoute.latestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The server forgets the token, as an expired login; the app still holds it. */
    private static void expireToken() {
        // Uses the app's own phone and token; toBlocking().first() waits for the reply, so the
        // server has dropped the token before the test goes on.
        RetrofitManager.getInstance().getRetrofit().create(UserInfoService.class)
                .logout(UserInfoControlPresenter.getUserPhone(), UserInfoControlPresenter.getAccessToken()).toBlocking().first();
    }

    @Test
    public void likeCountsOnceAndSecondTapSaysAlreadyLiked() throws Exception {
        InfoNewsDetailActivity detail = openArticleFromFeed();
        // The count before the tap lets the test pass whatever likes earlier tests stored for this
        // post.
        int before = rows("likes", "post_id", postId(detail)).size();
        detail.detailThumbUp.performClick();
        assertTrue(AppRoute.waitFor(5000, () -> rows("likes", "post_id", postId(detail)).size() == before + 1));
        // The badge is read only after the stored row is seen, so the badge check cannot pass on a
        // reply that has not arrived.
        assertTrue(AppRoute.waitFor(5000, () -> String.valueOf(before + 1).equals(badge(detail.detailThumbUp)))); // the reply comes after the server stored it
        assertEquals(R.drawable.news_details_icon_up_s, drawableOf(detail.detailThumbUp));
        assertEquals(String.valueOf(before + 1), badge(detail.detailThumbUp));

        // A second tap must not store another row; the toast text is the one the test name calls
        // "already liked".
        detail.detailThumbUp.performClick();
        AppRoute.waitFor(1000, () -> false);
        assertEquals("已经点过赞了!", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, rows("likes", "post_id", postId(detail)).size());
    }

    @Test
    public void collectAndUncollectWhenLoggedIn() throws Exception {
        // The logged-in user's id filters the "favs" table below.
        final int user = AppRoute.login("13800000002", "123456").getId();
        InfoNewsDetailActivity detail = openArticleFromFeed();
        final int post = postId(detail);
        // The double negation equals anyMatch: true when this user already collects this post.
        final boolean wasFav = !rows("favs", "user_id", user).stream().noneMatch(f -> f.getIntValue("post_id") == post);
        // Two taps from the starting state: wasFav false expects true then false, so the test
        // leaves the collection as it found it.
        for (final boolean fav : new boolean[]{!wasFav, wasFav}) {
            detail.detailCollect.performClick();
            assertTrue(AppRoute.waitFor(5000, () -> fav == rows("favs", "user_id", user).stream().anyMatch(f -> f.getIntValue("post_id") == post)));
            assertTrue(AppRoute.waitFor(5000, () -> drawableOf(detail.detailCollect)
                    == (fav ? R.drawable.news_details_icon_collection_s : R.drawable.news_details_icon_collection_)));
            assertEquals(fav ? R.drawable.news_details_icon_collection_s : R.drawable.news_details_icon_collection_, drawableOf(detail.detailCollect));
        }
    }

    private static void sendComment(InfoNewsDetailActivity detail, String text) throws Exception {
        // Clearing toasts first keeps an earlier success toast from satisfying the wait below.
        ShadowToast.reset();
        Dialog dialog = openCommentDialog(detail);
        ((EditText) dialog.findViewById(R.id.dialog_comment_content)).setText(text);
        dialog.findViewById(R.id.dialog_comment_send).performClick();
        assertTrue(AppRoute.waitFor(5000, () -> "发表成功".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void commentsArePostedShownAndTheirDraftDropped() throws Exception {
        AppRoute.login("13800000003", "123456");
        InfoNewsDetailActivity detail = openArticleFromFeed();
        // The nanoTime suffix makes each text unique, so the lookup by content finds exactly one
        // row.
        String first = "好文章 " + System.nanoTime(), second = "再评一句 " + System.nanoTime();
        sendComment(detail, first);
        // commitContent shows the newest comment right after a send.
        assertEquals(first, detail.commitContent.getText().toString());
        List<JSONObject> stored = rows("comments", "content", first);
        assertEquals(1, stored.size());
        // Expects the id of the account logged in above.
        assertEquals(3, stored.get(0).getIntValue("user_id"));
        assertEquals(postId(detail), stored.get(0).getIntValue("post_id"));
        // the draft is gone: the box opens empty again
        assertEquals("", ((EditText) openCommentDialog(detail).findViewById(R.id.dialog_comment_content)).getText().toString());

        sendComment(detail, second);
        assertEquals(second, detail.commitContent.getText().toString());
        // After a second send the newest comment takes the first slot, the previous one moves to
        // the second, and the "more" entry appears.
        assertEquals(first, detail.commitContentb.getText().toString());
        assertEquals(View.VISIBLE, detail.commitItemMore.getVisibility());
    }

    @Test
    public void draftIsKeptPerArticle() throws Exception {
        AppRoute.login("13800000003", "123456");
        InfoNewsDetailActivity detail = openArticleFromFeed();
        Dialog dialog = openCommentDialog(detail);
        ((EditText) dialog.findViewById(R.id.dialog_comment_content)).setText("写到一半");
        // Cancelling closes the box without sending; the typed text must survive for the next
        // opening.
        dialog.findViewById(R.id.dialog_comment_cancel).performClick();
        AppRoute.waitFor(300, () -> false);
        assertEquals("写到一半", ((EditText) openCommentDialog(detail).findViewById(R.id.dialog_comment_content)).getText().toString());

        // another article opens with its own, empty box
        InfoNewsDetailActivity other = AppRoute.open(new Intent(detail, InfoNewsDetailActivity.class)
                .putExtra("id", postId(detail) + 1).putExtra("html", ""));
        // The other article uses id + 1, so a draft stored per article id cannot carry over to it.
        assertEquals("", ((EditText) openCommentDialog(other).findViewById(R.id.dialog_comment_content)).getText().toString());
    }

    @Test
    public void collectAndCommentAskForLoginFirst() throws Exception {
        // No login in this test, so both controls must start the login screen instead of acting.
        InfoNewsDetailActivity detail = openArticleFromFeed();
        detail.detailCollect.performClick();
        assertEquals(LoginActivity.class.getName(), AppRoute.nextStarted(1000).getComponent().getClassName());
        detail.commentEt.performClick();
        assertEquals(LoginActivity.class.getName(), AppRoute.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void tokenErrorOnCommentOrCollectLogsOut() throws Exception {
        AppRoute.login("13800000003", "123456");
        InfoNewsDetailActivity detail = openArticleFromFeed();
        // The token expires only after the page has loaded, so the first call to hit it is the
        // comment send.
        expireToken();
        Dialog dialog = openCommentDialog(detail);
        String text = "过期 " + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.dialog_comment_content)).setText(text);
        dialog.findViewById(R.id.dialog_comment_send).performClick();
        assertTrue(AppRoute.waitFor(5000, () -> !UserInfoControlPresenter.isLoggedIn()));
        // The logout is seen first; the pause lets the toast follow before it is read.
        AppRoute.waitFor(300, () -> false);
        assertEquals("你的账号异常，请重新登录，谢谢!", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("comments", "content", text).isEmpty());

        // Logging in again and expiring that token sets up the same error for the collect tap.
        AppRoute.login("13800000003", "123456");
        expireToken();
        ShadowToast.reset();
        detail.detailCollect.performClick();
        assertTrue(AppRoute.waitFor(5000, () -> !UserInfoControlPresenter.isLoggedIn()));
        AppRoute.waitFor(300, () -> false);
        assertEquals("你的账号异常，请重新登录，谢谢!", ShadowToast.getTextOfLatestToast());
    }
}
