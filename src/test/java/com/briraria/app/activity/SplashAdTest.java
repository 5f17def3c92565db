/*
 * Drives the splash ad in Robolectric. Each test first opens home so the ad is fetched and its
 * image path is cached, then launches the splash again and checks what it shows and where a tap
 * leads. The shared helper takes any start still pending from home with a short wait before the
 * relaunch, so later nextStarted calls see only what the splash starts. One test rewrites the
 * cached ad type and jump target in shared preferences between the two launches, and expects the
 * splash to follow those values.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.presenter.AdvControlPresenter;
import com.briraria.app.tools.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home fetches and caches the start-up ad; the next launch shows it with a skip countdown. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    /** Home loads the ad and caches its image; then the app is launched again. */
    private SplashActivity relaunchWithCachedAd() throws Exception {
        AppRoute.home();
        // The relaunch depends on a cached image, so this polls for up to 10 s until
        // getAdvImagePath is non-empty.
        assertTrue(AppRoute.waitFor(10000, () -> !AdvControlPresenter.getAdvImagePath().isEmpty()));
        // The result is discarded; a 10 ms nextStarted takes any start left over from home before
        // the splash is opened.
        AppRoute.nextStarted(10);
        return AppRoute.open(new Intent().setClassName("com.briraria.app", SplashActivity.class.getName()));
    }

    /**
     * Reads the skip view's text again on every call, because the countdown keeps changing it.
     */
    private static String label(SplashActivity splash) {
        return ((TextView) splash.findViewById(R.id.asp_advJump)).getText().toString();
    }

    @Test
    public void cachedEventAdShowsCountdownAndTapOpensEventThenHome() throws Exception {
        SplashActivity splash = relaunchWithCachedAd();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.asp_advRoot).getVisibility());
        // The label must show a count of one to five seconds, and the label itself is the failure
        // message.
        assertTrue(label(splash), label(splash).matches("跳过 \\([1-5]秒\\)"));
        // Example: for the label "跳过 (3秒)", stripping non-digits leaves "3", so the expected next
        // label is "跳过 (2秒)". This works only because the pattern above allows a single digit.
        String next = "跳过 (" + (Integer.parseInt(label(splash).replaceAll("\\D", "")) - 1) + "秒)";
        // Waits up to 3 s for the countdown to drop by exactly one second.
        assertTrue(AppRoute.waitFor(3000, () -> label(splash).equals(next)));

        splash.findViewById(R.id.asp_advIv).performClick();
        Intent detail = AppRoute.nextStarted(3000);
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The cached event ad passes id 1 to the detail screen.
        assertEquals(1, detail.getIntExtra("id", -1));
        assertTrue(splash.isFinishing());

        ActivityDetailActivity event = AppRoute.open(detail);
        // Backing out of the event opened from the ad leads to home, not back to the splash, which
        // is already finishing.
        event.findViewById(R.id.absbct_settingBack).performClick();
        assertEquals(HomeActivity.class.getName(), AppRoute.nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void skipGoesOnToHome() throws Exception {
        SplashActivity splash = relaunchWithCachedAd();
        splash.findViewById(R.id.asp_advJump).performClick();
        Intent home = AppRoute.nextStarted(3000);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Skipping passes an empty scheme extra to home.
        assertEquals("", home.getStringExtra("scheme"));
    }

    @Test
    public void otherAdTypeOpensItsWebPageThenHome() throws Exception {
        AppRoute.home();
        assertTrue(AppRoute.waitFor(10000, () -> !AdvControlPresenter.getAdvImagePath().isEmpty()));
        // Builds the ad page address from the mock server's base URL by replacing its API path
        // segment.
        String page = AppRoute.server().baseUrl().replace("api/v4/", "pages/ad");
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(MyApplication.getContext());
        // Writing type 1 and the page address over the cached values makes the next splash treat
        // the ad as a web link instead of an event.
        prefs.putInt(UserInfoBean.get_adv_tpe_key(), 1);
        prefs.putString(UserInfoBean.get_adv_jump_key(), page);
        AppRoute.nextStarted(10);
        SplashActivity splash = AppRoute.open(new Intent().setClassName("com.briraria.app", SplashActivity.class.getName()));

        splash.findViewById(R.id.asp_advIv).performClick();
        Intent web = AppRoute.nextStarted(3000);
        assertEquals(ExternalLinkerDetailActivity.class.getName(), web.getComponent().getClassName());
        ExternalLinkerDetailActivity linker = AppRoute.open(web);
        WebView view = linker.findViewById(R.id.aeld_detailWv);
        // The link screen's WebView must load exactly the jump target stored above.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        linker.findViewById(R.id.absbct_settingBack).performClick();
        Intent home = AppRoute.nextStarted(3000);
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
