/*
 * Walks the first-launch route and the consent state it leaves behind. setUp creates the mock
 * server before any screen sends a request. The shared helper opens the splash, follows it to the
 * guide, moves to the last guide page and waits for the privacy dialog; tests then agree or cancel
 * in that dialog. Another test opens the guide directly with consent already given and checks how
 * the last page, the go button and leaving the guide each affect when home starts. The last test
 * recreates the guide and checks the pages' texts.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** First launch goes splash -> guide -> privacy dialog -> home; later launches go straight home. */
@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {
    @Before
    public void setUp() {
        // The returned server is not kept; the call only makes sure the server exists before a
        // test opens any screen.
        AppRoute.server();
    }

    private Dialog guideToPrivacyDialog() throws Exception {
        AppRoute.open(new Intent().setClassName("com.briraria.app", SplashActivity.class.getName()));
        Intent next = AppRoute.nextStarted(5000);
        assertEquals(GuidActivity.class.getName(), next.getComponent().getClassName());
        Activity guide = AppRoute.open(next);
        ((ViewPager) guide.findViewById(R.id.ag_welcome_pager)).setCurrentItem(2);
        // Page index 2 is the last guide page. The dialog can take several seconds to appear, so
        // this waits up to 6 s and requires it to be showing, not just created.
        assertTrue(AppRoute.waitFor(6000, () -> AppRoute.latestDialog() != null && AppRoute.latestDialog().isShowing()));
        return AppRoute.latestDialog();
    }

    @Test
    public void firstLaunchAgreesAndLaterLaunchGoesHome() throws Exception {
        guideToPrivacyDialog().findViewById(R.id.tv_agree).performClick();
        Intent home = AppRoute.nextStarted(3000);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Agreeing sets both presenter flags, and the second launch below relies on them to skip
        // the guide.
        assertTrue(UserInfoControlPresenter.isSecrete());
        assertTrue(UserInfoControlPresenter.isFirst());
        // Opening home uses up its intent before the splash is launched a second time.
        AppRoute.open(home);

        AppRoute.open(new Intent().setClassName("com.briraria.app", SplashActivity.class.getName()));
        // With consent stored, the splash goes straight to home instead of the guide.
        assertEquals(HomeActivity.class.getName(), AppRoute.nextStarted(5000).getComponent().getClassName());
    }

    @Test
    public void cancelClosesWithoutConsent() throws Exception {
        Dialog dialog = guideToPrivacyDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        // A condition that is never true turns waitFor into a fixed 200 ms pause, which gives any
        // delayed start time to happen before the checks.
        AppRoute.waitFor(200, () -> false);
        assertFalse(UserInfoControlPresenter.isSecrete());
        // A null from the 100 ms wait means cancelling started no screen.
        assertNull(AppRoute.nextStarted(100));
    }

    @Test
    public void lastGuidePageOpensHomeOnceAndGoOrLeavingEndsTheWait() throws Exception {
        // Consent is set in advance, so the guide goes to home from its last page without showing
        // the dialog.
        UserInfoControlPresenter.setSecrete(true);
        Intent guideIntent = new Intent().setClassName("com.briraria.app", GuidActivity.class.getName());
        ViewPager pager = AppRoute.open(guideIntent).findViewById(R.id.ag_welcome_pager);
        pager.setCurrentItem(2);
        // Leaving the last page and coming back must still start home only once; the 1 s null
        // check afterwards catches a second start.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        assertEquals(HomeActivity.class.getName(), AppRoute.nextStarted(5000).getComponent().getClassName());
        assertNull(AppRoute.nextStarted(1000));

        Activity guide = AppRoute.open(guideIntent);
        ((ViewPager) guide.findViewById(R.id.ag_welcome_pager)).setCurrentItem(2);
        // Go starts home at once, within 100 ms; the 3.5 s null check afterwards shows that the
        // delayed start from reaching the last page does not also fire.
        guide.findViewById(R.id.ag_go).performClick();
        assertEquals(HomeActivity.class.getName(), AppRoute.nextStarted(100).getComponent().getClassName());
        assertNull(AppRoute.nextStarted(3500));

        ActivityController<GuidActivity> left = Robolectric.buildActivity(GuidActivity.class, guideIntent).setup();
        ((ViewPager) left.get().findViewById(R.id.ag_welcome_pager)).setCurrentItem(2);
        // Destroying the guide before its delay ends must start nothing.
        left.pause().stop().destroy();
        assertNull(AppRoute.nextStarted(3500));
    }

    @Test
    public void guidePagesKeepTheirTextsWhenTheGuideIsRecreated() throws Exception {
        ActivityController<GuidActivity> guide = Robolectric.buildActivity(GuidActivity.class).setup();
        // Recreation rebuilds the pager's fragments from saved state, so reading each page's title
        // view checks that the restored pages keep their texts.
        guide.recreate();
        List<String> titles = new ArrayList<>();
        for (Fragment page : guide.get().getSupportFragmentManager().getFragments()) {
            titles.add(((TextView) page.getView().findViewById(R.id.welcome_title)).getText().toString());
        }
        assertTrue(titles.toString(), titles.contains("资讯报道") && titles.contains("快讯爆料"));
    }
}
