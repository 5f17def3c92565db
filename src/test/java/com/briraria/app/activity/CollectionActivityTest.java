/*
 * Logs in and favourites articles 1 to 12 through the app's own service client. It then reads back
 * how many favourites the server holds for that user. On the "me" tab it waits for that number,
 * opens the collection and checks paging: a first page of 10, then loading more until all are
 * listed, then a further load that only shows a no-more toast. Tapping a row must open one of the
 * user's favourites. A second test checks that the collection sends a user who is not logged in to
 * the login screen.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.UserInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** My collection, from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    /**
     * Switches Home to the "me" tab; the 300 ms wait never succeeds and serves only as a pause.
     */
    private static HomeActivity mineTab() throws Exception {
        HomeActivity home = AppRoute.home();
        home.findViewById(R.id.ah_tabMine).performClick();
        AppRoute.waitFor(300, () -> false);
        return home;
    }

    /**
     * Filters the server's favs table down to one user's rows.
     */
    private static List<JSONObject> favsOf(int userId) {
        List<JSONObject> l = AppRoute.server().table("favs");
        l.removeIf(f -> f.getIntValue("user_id") != userId);
        return l;
    }

    private static void clickRow(RecyclerView list, int position) {
        AppRoute.row(list, position).performClick();
    }

    @Test
    public void collectionListsMyFavouritesPageByPageAndOpensThem() throws Exception {
        final int me = AppRoute.login("13800000003", "123456").getId();
        UserInfoService service = RetrofitManager.getInstance().getRetrofit().create(UserInfoService.class);
        for (int post = 1; post <= 12; post++) { // the seed's articles
            // toBlocking().first() waits for each request, so every call has finished before the
            // count below is taken.
            service.setPostFav(post, 1, UserInfoControlPresenter.getUserPhone(), UserInfoControlPresenter.getAccessToken()).toBlocking().first();
        }
        // The total is read back from the server rather than assumed.
        final int total = favsOf(me).size();

        HomeActivity home = mineTab();
        final TextView count = home.findViewById(R.id.fm_collectionNumber);
        assertTrue(AppRoute.waitFor(5000, () -> String.valueOf(total).equals(count.getText().toString())));
        home.findViewById(R.id.fm_collectionRoot).performClick();
        CollectionActivity collection = AppRoute.open(AppRoute.nextStarted(1000));
        final RecyclerView list = collection.allPagesRv;
        // The first page holds 10 rows.
        assertTrue(AppRoute.waitFor(5000, () -> list.getAdapter().getItemCount() == 10));

        // startLoadMore is called by reflection to trigger the next page as a scroll would.
        ReflectionHelpers.callInstanceMethod(collection.smartrefreshLayout, "startLoadMore");
        // The second page brings the list up to the total, e.g. 12 favourites give 10 + 2.
        assertTrue(AppRoute.waitFor(5000, () -> list.getAdapter().getItemCount() == total));
        ReflectionHelpers.callInstanceMethod(collection.smartrefreshLayout, "startLoadMore");
        // A further load finds nothing and only shows a toast; the count must stay unchanged.
        assertTrue(AppRoute.waitFor(5000, () -> "没有更多收藏了!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(total, list.getAdapter().getItemCount());

        clickRow(list, 0);
        Intent article = AppRoute.nextStarted(1000);
        assertEquals(InfoNewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // The opened article's id must be among this user's favourites.
        assertTrue(favsOf(me).stream().anyMatch(f -> f.getIntValue("post_id") == article.getIntExtra("id", -1)));
    }

    @Test
    public void collectionAsksForLoginFirst() throws Exception {
        mineTab().findViewById(R.id.fm_collectionRoot).performClick();
        // No login happens in this test, so the tap starts the login screen instead of the
        // collection.
        assertEquals(LoginActivity.class.getName(), AppRoute.nextStarted(1000).getComponent().getClassName());
    }
}
