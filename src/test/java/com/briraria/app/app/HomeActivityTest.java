/*
 * Drives HomeActivity through its five bottom tabs and through the EventBus events that switch
 * tabs and inner pager pages. It also covers the scheme extra that picks a starting tab or a
 * detail screen, the update dialog with its download, and the sign-in check run at start. Every
 * test builds the screen through home(), which touches the test server and sets two presenter
 * flags before launch. Fragments are then read back from the support FragmentManager. TABS and
 * TAB_IDS are parallel arrays, and assertShown walks both in step.
 */
package com.briraria.app.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.activity.InfoFlashDetailsActivity;
import com.briraria.app.activity.InfoNewsDetailActivity;
import com.briraria.app.activity.NewsListActivity;
import com.briraria.app.bean.AppChildPageChangeBean;
import com.briraria.app.bean.AppInfoBean;
import com.briraria.app.bean.AppPageChangeBean;
import com.briraria.app.bean.ShenBaoPageChangeBean;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.fragment.FoundFragment;
import com.briraria.app.fragment.InfoFragment;
import com.briraria.app.fragment.MineFragment;
import com.briraria.app.fragment.PromotionFragment;
import com.briraria.app.fragment.ServiceFragment;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.UserInfoService;
import com.briraria.app.ui.UpdateDialogNewVersion;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.zip.ZipFile;

/** Tabs, page-change events and the scheme extra; the update check and download; the sign-in check at start. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Order matters. Position i must match TAB_IDS[i] and the tab indexes used in the tests, where
     * 0 is the info tab, 3 the discover tab and 4 the mine tab.
     */
    private static final Class<?>[] TABS = {InfoFragment.class, PromotionFragment.class, ServiceFragment.class,
            FoundFragment.class, MineFragment.class};
    private static final int[] TAB_IDS = {R.id.ah_tabInfo, R.id.ah_tabPromotion, R.id.ah_tabService, R.id.ah_tabFound,
            R.id.ah_tabMine};

    /**
     * AppRoute.server() is called before launch, and both presenter flags are set to true. An
     * empty scheme gives the default start on the first tab, as the first test checks.
     */
    private static HomeActivity home(String scheme) throws Exception {
        AppRoute.server();
        UserInfoControlPresenter.setFirst(true);
        UserInfoControlPresenter.setSecrete(true);
        return AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("scheme", scheme));
    }

    /**
     * Returns the first fragment of the given class among the activity's top-level fragments, or
     * null when none is attached.
     */
    private static <T extends Fragment> T fragment(HomeActivity home, Class<T> cls) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    /** The one tab the user sees: its fragment shown, its label selected, every other tab hidden. */
    private static void assertShown(HomeActivity home, int index) {
        for (int i = 0; i < TABS.length; i++) {
            Fragment f = fragment(home, TABS[i].asSubclass(Fragment.class));
            // A tab whose fragment was never added counts as hidden, so null passes only for tabs
            // other than index. The class's simple name labels the failure.
            assertEquals(TABS[i].getSimpleName(), i == index, f != null && f.isVisible());
            assertEquals(i == index, home.findViewById(TAB_IDS[i]).isSelected());
        }
    }

    /**
     * Reads the current page of a ViewPager inside the fragment's view. The fragment's view must
     * already exist, otherwise getView() returns null and this throws.
     */
    private static int page(Fragment f, int pagerId) {
        return ((ViewPager) f.getView().findViewById(pagerId)).getCurrentItem();
    }

    @Test
    public void tabsSwitchOnTapAndOnPageChangeEvents() throws Exception {
        HomeActivity home = home("");
        assertShown(home, 0);
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            home.findViewById(TAB_IDS[i]).performClick();
            // The condition is always false, so waitFor simply waits out its whole timeout. This
            // gives the click's tab switch time to run.
            AppRoute.waitFor(50, () -> false);
            assertShown(home, i);
        }

        EventBus.getDefault().post(new AppPageChangeBean(AppPageChangeBean.MINE_FRAGMENT, ""));
        AppRoute.waitFor(50, () -> false);
        assertShown(home, 4);
        // A child-page event for the flash page must do two things: switch back to the info tab
        // and move its inner pager to page 1.
        EventBus.getDefault().post(new AppChildPageChangeBean(AppChildPageChangeBean.INFO_FLASH_PAGE, ""));
        AppRoute.waitFor(50, () -> false);
        assertShown(home, 0);
        assertEquals(1, page(fragment(home, InfoFragment.class), R.id.fi_infosViewPaper));

        FoundFragment found = fragment(home, FoundFragment.class);
        ((ViewPager) found.getView().findViewById(R.id.ff_infosViewPaper)).setCurrentItem(1);
        EventBus.getDefault().post(new ShenBaoPageChangeBean(ShenBaoPageChangeBean.FOUND_FRAGMENT_TAG, ""));
        AppRoute.waitFor(50, () -> false);
        assertShown(home, 3);
        assertEquals(0, page(found, R.id.ff_infosViewPaper));
    }

    @Test
    public void schemeOpensEventsTabArticleOrFlashItem() throws Exception {
        assertShown(home("promotion"), 1);

        assertShown(home("briraria://post/3"), 0);
        Intent article = AppRoute.nextStarted(8000);
        assertEquals(InfoNewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(3, article.getIntExtra("id", -1));

        // A news scheme goes through the list screen first. Only opening that list starts the
        // flash detail, which carries id 2 taken from news/2.
        home("briraria://news/2");
        Intent list = AppRoute.nextStarted(3000);
        assertEquals(NewsListActivity.class.getName(), list.getComponent().getClassName());
        AppRoute.open(list);
        Intent flash = AppRoute.nextStarted(8000);
        assertEquals(InfoFlashDetailsActivity.class.getName(), flash.getComponent().getClassName());
        assertEquals(2, flash.getIntExtra("id", -1));
    }

    /**
     * Scans every dialog ever shown and skips any that is no longer showing. Returns null until an
     * update dialog is on screen.
     */
    private static UpdateDialogNewVersion updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpdateDialogNewVersion && d.isShowing()) return (UpdateDialogNewVersion) d;
        }
        return null;
    }

    @Test
    public void newerVersionOffersUpdateThatDownloadsAndInstalls() throws Exception {
        HomeActivity home = home("");
        // The dialog appears only after the version check answers, so it is polled for up to 8000
        // instead of being read once.
        assertTrue(AppRoute.waitFor(8000, () -> updateDialog() != null));
        Dialog dialog = updateDialog();
        assertEquals("发现新版本 V7.3", ((TextView) dialog.findViewById(R.id.dnlu_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.dnlu_message)).getText().toString().contains("智能匹配"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dnlu_negativeButton).getVisibility());

        // Tapping update relabels the positive button at once. The finished download then raises
        // an install request with the APK mime type, served through the app's file provider
        // authority.
        dialog.findViewById(R.id.dnlu_positiveButton).performClick();
        assertEquals("更新中", ((TextView) dialog.findViewById(R.id.dnlu_positiveButton)).getText().toString());
        final Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, because a lambda can
        // only capture effectively final locals.
        assertTrue(AppRoute.waitFor(20000, () -> (install[0] = shadowOf(home).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.briraria.app.fileProvider", install[0].getData().getAuthority());
        // The download must land in the external cache dir as update.apk. It must also open as a
        // zip holding version.txt, which checks that the served bytes form a complete archive.
        File apk = new File(home.getExternalCacheDir(), "update.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("version.txt"));
        }
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.dnlu_progress)).getProgress());
    }

    @Test
    public void forcedUpdateHidesCancelAndShowsProgress() throws Exception {
        HomeActivity home = home("");
        // Passing a bean straight to showAppInfo skips the network check. With bIsforce true, the
        // dialog must hide the cancel button and show the progress bar.
        AppInfoBean bean = new AppInfoBean();
        bean.setNew_version(9.0);
        bean.setApk_url(AppRoute.server().baseUrl().replace("api/v4/", "downloads/app-9.0.apk"));
        bean.setbIsforce(true);
        home.showAppInfo(bean);
        Dialog dialog = AppRoute.latestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.dnlu_negativeButton).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dnlu_progress).getVisibility());
    }

    @Test
    public void startCheckKeepsValidSignInAndLogsOutRevokedToken() throws Exception {
        // A valid token must survive the start check. The first wait only lets that check run
        // before confirming the user is still signed in.
        AppRoute.login("13800000002", "123456");
        home("");
        AppRoute.waitFor(1500, () -> false);
        assertTrue(UserInfoControlPresenter.isLoggedIn());

        // Logging out through the service directly ends the token on the server while the app
        // still holds it. The blocking first() waits for that reply. The next start's check must
        // then sign the user out and clear the stored phone to an empty string.
        RetrofitManager.getInstance().getRetrofit().create(UserInfoService.class)
                .logout(UserInfoControlPresenter.getUserPhone(), UserInfoControlPresenter.getAccessToken()).toBlocking().first();
        home("");
        assertTrue(AppRoute.waitFor(8000, () -> !UserInfoControlPresenter.isLoggedIn()));
        assertEquals("", UserInfoControlPresenter.getUserPhone());
    }
}
