/*
 * Exercises the settings screen and the about and job-openings screens reached from it, each time
 * starting from the home activity's Me tab. The signed-in test checks cache clearing, the push
 * switch, the store link, the version and logout labels, and the activity each row opens. The
 * signed-out test runs with notifications disabled and checks that rows redirect to login. The
 * third test compares the job list and its detail dialog with the fake server's jobs table.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Settings (cache, push, rate us, version, rows) and about / job openings, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class MineSystemSettingActivityTest {

    /** Me tab -> settings row. */
    private static MineSystemSettingActivity settings() throws Exception {
        HomeActivity home = AppRoute.home();
        home.findViewById(R.id.ah_tabMine).performClick();
        AppRoute.waitFor(300, () -> false);
        home.findViewById(R.id.fm_settingsItem).performClick();
        return AppRoute.open(AppRoute.nextStarted(3000));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a row and returns the class name of the activity it started within one second.
     */
    private static String opens(Activity a, int row) throws Exception {
        a.findViewById(row).performClick();
        return AppRoute.nextStarted(1000).getComponent().getClassName();
    }

    @Test
    public void cachePushRateVersionAndRows() throws Exception {
        AppRoute.login("13800000002", "123456");
        // A 300 KB file in the app cache directory makes the size label non-zero, so clearing
        // shows both in the label and on disk.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[300 * 1024]);
        }
        MineSystemSettingActivity screen = settings();
        assertNotEquals("0.00KB", text(screen, R.id.ass_cacheSizeTv));
        screen.findViewById(R.id.ass_cleanCacheRoot).performClick();
        assertEquals("0.00KB", text(screen, R.id.ass_cacheSizeTv));
        assertFalse(junk.exists());

        Switch push = screen.findViewById(R.id.ass_pushSt);
        boolean wasOn = push.isChecked();
        // After the first click, the stored flag must equal the switch's starting state, and after
        // the second click its opposite, so each click flips the stored flag once.
        push.performClick();
        assertEquals(wasOn, UserInfoControlPresenter.isPushStatus());
        push.performClick();
        assertEquals(!wasOn, UserInfoControlPresenter.isPushStatus());

        screen.findViewById(R.id.ass_scoreRoot).performClick();
        // The rate-us row must open the store page for the app's own package.
        assertEquals("market://details?id=com.briraria.app", AppRoute.nextStarted(1000).getDataString());
        assertEquals("V7.2", text(screen, R.id.ass_versionName));
        assertEquals("退出登录", text(screen, R.id.ass_loginout));
        assertEquals(AboutusActivity.class.getName(), opens(screen, R.id.ass_aboutusRoot));
        assertEquals(JoinUsActivity.class.getName(), opens(screen, R.id.ass_joinUsRoot));
        assertEquals(MineFeedBackActivity.class.getName(), opens(screen, R.id.ass_feedBackRoot));
        assertEquals(ChangePassActivity.class.getName(), opens(screen, R.id.ass_changePassRoot));
    }

    @Test
    public void loggedOutRowsAskToLogInAndPushNeedsSystemPermission() throws Exception {
        // Clears the stored user and blocks notifications at the system level before the screen
        // opens, so it comes up signed out with notifications off.
        UserInfoControlPresenter.clearUserInfo();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        MineSystemSettingActivity screen = settings();
        assertEquals("已注销", text(screen, R.id.ass_loginout));
        // While signed out, feedback and change-password both lead to LoginActivity, and the
        // logout row only shows a toast.
        assertEquals(LoginActivity.class.getName(), opens(screen, R.id.ass_feedBackRoot));
        assertEquals(LoginActivity.class.getName(), opens(screen, R.id.ass_changePassRoot));
        screen.findViewById(R.id.ass_loginout).performClick();
        assertEquals("您已经退出了!", ShadowToast.getTextOfLatestToast());

        Switch push = screen.findViewById(R.id.ass_pushSt);
        assertFalse(push.isChecked());
        // With notifications blocked, tapping the switch leaves it off and opens the app's
        // notification settings, while the stored push flag stays true.
        push.performClick();
        AppRoute.waitFor(200, () -> false);
        assertFalse(push.isChecked());
        assertTrue(UserInfoControlPresenter.isPushStatus());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, AppRoute.nextStarted(1000).getAction());
    }

    @Test
    public void aboutOpensPolicyAndJoinUsListsJobsWithDetail() throws Exception {
        MineSystemSettingActivity screen = settings();
        screen.findViewById(R.id.ass_aboutusRoot).performClick();
        Activity about = AppRoute.open(AppRoute.nextStarted(1000));
        about.findViewById(R.id.aatu_secretsContentTv).performClick();
        Intent policy = AppRoute.nextStarted(1000);
        assertEquals(ExternalLinkerDetailActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("隐私政策/用户协议", policy.getStringExtra("title"));

        screen.findViewById(R.id.ass_joinUsRoot).performClick();
        JoinUsActivity join = AppRoute.open(AppRoute.nextStarted(1000));
        // Sorting by displayorder in ascending order gives the order the list is expected to show;
        // the first row's title must match the lowest value.
        List<JSONObject> jobs = new ArrayList<>(AppRoute.server().table("jobs"));
        jobs.sort((a, b) -> a.getIntValue("displayorder") - b.getIntValue("displayorder"));
        RecyclerView list = join.findViewById(R.id.aj_allPagesRv);
        assertTrue(AppRoute.waitFor(5000, () -> list.getChildCount() > 0));
        assertEquals(jobs.size(), list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals(jobs.get(0).getString("name"), ((TextView) first.findViewById(R.id.aja_titleTv)).getText().toString());
        assertTrue(first.isShown());
        // The loading view passes whether it is absent or merely hidden once rows have arrived.
        View spinner = join.findViewById(R.id.bl_stateview_iv);
        assertFalse(spinner != null && spinner.isShown());

        first.performClick();
        Dialog detail = AppRoute.latestDialog();
        assertTrue(detail.isShowing());
        WebView page = detail.findViewById(R.id.pw_contentWv);
        // The detail dialog must load the job's html field through loadDataWithBaseURL, and its
        // close button must dismiss it.
        assertEquals(jobs.get(0).getString("html"), shadowOf(page).getLastLoadDataWithBaseURL().data);
        detail.findViewById(R.id.addl_close).performClick();
        assertFalse(detail.isShowing());
    }
}
