/*
 * Tests the discover tab of HomeActivity, which has a course list, a live-stream list with filter
 * buttons and a sign-in gate, and live groups that open their own stream list. discover() opens
 * Home and taps the discover tab, and find() locates the child fragment holding each list. The
 * tests wait on the adapter's item count before tapping rows and checking the intent that
 * AppRoute.nextStarted returns.
 */
package com.briraria.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.activity.ExternalLinkerDetailActivity;
import com.briraria.app.activity.LiveGroupListActivity;
import com.briraria.app.activity.LoginActivity;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.fragment.InfoFragments.LiveFragment;
import com.briraria.app.fragment.InfoFragments.WanluoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's discover tab, with courses, live streams and live groups. */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {
    /**
     * Searches top-level fragments, then one level of their child fragments, and returns the first
     * match. Deeper nesting is not searched, and null means no match. The unchecked cast holds
     * because isInstance was checked first.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentActivity host, Class<T> cls) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (cls.isInstance(c)) return (T) c;
        }
        return null;
    }

    private static HomeActivity discover() throws Exception {
        HomeActivity home = AppRoute.home();
        home.findViewById(R.id.ah_tabFound).performClick();
        // The always-false condition just waits out 200 so the tab switch can settle before a list
        // is looked up.
        AppRoute.waitFor(200, () -> false);
        return home;
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /**
     * Judges the loading state by the parent of the state-view image. A missing image counts as no
     * spinner.
     */
    private static boolean spinnerShown(Fragment f) {
        View iv = f.getView().findViewById(R.id.bl_stateview_iv);
        return iv != null && ((View) iv.getParent()).getVisibility() == View.VISIBLE;
    }

    @Test
    public void coursesOpenTheirPage() throws Exception {
        WanluoFragment courses = find(discover(), WanluoFragment.class);
        RecyclerView rv = courses.xrerecycleView;
        // Both course rows come from the test server. Once they are present, the loading view must
        // be hidden.
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) == 2));
        assertTrue(!spinnerShown(courses));
        AppRoute.row(rv, 0).performClick();
        Intent page = AppRoute.nextStarted(3000);
        assertEquals(ExternalLinkerDetailActivity.class.getName(), page.getComponent().getClassName());
        // The course page URL carries type=app, and the course title travels as the title extra.
        assertEquals("https://m.app-host.example/class/1?type=app", page.getStringExtra("html"));
        assertEquals("从0到1：早期创业融资实战", page.getStringExtra("title"));
    }

    @Test
    public void liveStreamsFilterAndNeedLogin() throws Exception {
        LiveFragment live = find(discover(), LiveFragment.class);
        RecyclerView rv = live.xrerecycleView;
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) == 3));
        assertTrue(!spinnerShown(live));
        // The living filter cuts the three streams down to one. Tapping that row while signed out
        // opens the login screen instead of the player.
        live.living_btn.performClick();
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) == 1));
        AppRoute.row(rv, 0).performClick();
        assertEquals(LoginActivity.class.getName(), AppRoute.nextStarted(3000).getComponent().getClassName());
        // After sign-in, the same row opens the player page with the user's phone and the new
        // access token appended to the stream URL. The expected string is therefore built from the
        // token that login returned.
        String token = AppRoute.login("13800000002", "123456").getAccess_token();
        AppRoute.row(rv, 0).performClick();
        Intent player = AppRoute.nextStarted(3000);
        assertEquals(ExternalLinkerDetailActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://www.live-portal.example/live/summit-main?device=1&login_name=13800000002&access_token=" + token,
                player.getStringExtra("html"));
    }

    @Test
    public void liveGroupOpensItsStreams() throws Exception {
        LiveFragment live = find(discover(), LiveFragment.class);
        RecyclerView rv = live.xrerecycleView;
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) == 3));
        // The group filter replaces the three streams with two group rows. The first group's id,
        // 1, travels as a string extra named group_id.
        live.group_btn.performClick();
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) == 2));
        AppRoute.row(rv, 0).performClick();
        Intent next = AppRoute.nextStarted(3000);
        assertEquals("1", next.getStringExtra("group_id"));
        LiveGroupListActivity group = AppRoute.open(next);
        // The group screen hosts its own LiveFragment, so it is looked up in the group activity
        // rather than in Home.
        LiveFragment streams = find(group, LiveFragment.class);
        // the group's banner row, then its two streams
        assertTrue(AppRoute.waitFor(8000, () -> count(streams.xrerecycleView) == 3));
        // a row made anew, as when the list is scrolled or refreshed, keeps its own layout
        assertNotNull(AppRoute.row(streams.xrerecycleView, 0).findViewById(R.id.sinha_titleTv));
        assertNotNull(AppRoute.row(streams.xrerecycleView, 1).findViewById(R.id.fta_titleBigTv));
    }

    @Test
    public void theLiveSwitchStaysOnGroupsAndBringsTheStreamsBack() throws Exception {
        LiveFragment live = find(discover(), LiveFragment.class);
        RecyclerView rv = live.xrerecycleView;
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) == 3));
        live.group_btn.performClick();
        // The wait also requires a zero translationY, so the list has finished moving before the
        // live switch is checked to be shown.
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) == 2 && rv.getTranslationY() == 0));
        assertTrue(live.live_btn.isShown());
        // Tapping the live switch from the group view restores the three streams and shows the all
        // filter again.
        live.live_btn.performClick();
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) == 3));
        assertTrue(live.all_btn.isShown());
    }
}
