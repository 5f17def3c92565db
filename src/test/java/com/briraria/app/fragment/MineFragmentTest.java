/*
 * Checks the Me tab of HomeActivity against the fake server's data. It compares the header, the
 * favourite count and the unpaid-order badge with rows counted in the server tables. It also
 * checks that the check-ticket row shows only for one account and that the report rows start their
 * screens. Two tests clear the login and then follow how the same tab view updates: once by
 * switching tabs away and back, and once by posting an empty UserInfoBean on EventBus, after which
 * the header asks to log in.
 */
package com.briraria.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.simple.toolbox.widget.CornerImageView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.activity.HowReportActivity;
import com.briraria.app.activity.LoginActivity;
import com.briraria.app.activity.MineReportActivity;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.greendao.presenter.BrowseKeyHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The personal centre (Me tab) shows the user's header, counts, badges and rows, and follows profile events. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Taps the Me tab, then scans the fragment manager until a MineFragment whose view exists is
     * found. The one-element array lets the lambda hand back its result.
     */
    private static MineFragment mineTab(HomeActivity home) throws Exception {
        home.findViewById(R.id.ah_tabMine).performClick();
        final MineFragment[] found = new MineFragment[1];
        AppRoute.waitFor(5000, () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment && f.getView() != null) found[0] = (MineFragment) f;
            }
            return found[0] != null;
        });
        assertNotNull(found[0]);
        return found[0];
    }

    /**
     * Text of the TextView with this id under the given root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The badge text the user sees on a ticket icon, or null when the badge is hidden. */
    private static String badge(View root, int id) throws Exception {
        // The badge state is kept in the private fields cornerShown and cornerText, which are read
        // by reflection. The text counts only while cornerShown is true.
        CornerImageView v = root.findViewById(id);
        Field shown = CornerImageView.class.getDeclaredField("cornerShown");
        Field text = CornerImageView.class.getDeclaredField("cornerText");
        shown.setAccessible(true);
        text.setAccessible(true);
        return (Boolean) shown.get(v) ? (String) text.get(v) : null;
    }

    /**
     * Counts the server table's rows whose key matches value as a string, and key2 matches value2
     * unless key2 is null. For example, count("orders", "user_id", id, "status", 11) counts that
     * user's orders with status 11.
     */
    private static int count(String table, String key, Object value, String key2, Object value2) {
        int n = 0;
        for (JSONObject o : AppRoute.server().table(table)) {
            if (String.valueOf(value).equals(o.getString(key)) && (key2 == null || String.valueOf(value2).equals(o.getString(key2)))) n++;
        }
        return n;
    }

    @Test
    public void staffSeesHeaderCountsBadgesAndCheckRow() throws Exception {
        UserInfoBean user = AppRoute.login("13800000001", "123456");
        View root = mineTab(AppRoute.home()).getView();
        // Unpaid orders have status 11. The badge shows their number, or is hidden when there are
        // none.
        int unpaid = count("orders", "user_id", user.getId(), "status", 11);
        // Waits until the favourite count shown equals this user's rows in the favs table.
        assertTrue(AppRoute.waitFor(5000, () -> String.valueOf(count("favs", "user_id", user.getId(), null, null))
                .equals(text(root, R.id.fm_collectionNumber))));
        assertEquals(user.getDisplay_name(), text(root, R.id.fm_nameN));
        assertEquals(user.getUser_sign(), text(root, R.id.fm_nameDes));
        assertEquals(unpaid > 0 ? String.valueOf(unpaid) : null, badge(root, R.id.fm_toPayIv));
        // The check-ticket row is visible for this account; the test below expects it to be GONE
        // for the other account.
        assertEquals(View.VISIBLE, root.findViewById(R.id.fm_ticketCheckItem).getVisibility());
        // The browse count equals the number of records BrowseKeyHelper.count reports.
        assertEquals(String.valueOf(BrowseKeyHelper.count()), text(root, R.id.fm_browseNumber));
        root.findViewById(R.id.fm_reportItem).performClick();
        assertEquals(MineReportActivity.class.getName(), AppRoute.nextStarted(1000).getComponent().getClassName());
        root.findViewById(R.id.fm_submitItem).performClick();
        assertEquals(HowReportActivity.class.getName(), AppRoute.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void afterLogoutTheLastAccountsCountAndBadgesGo() throws Exception {
        UserInfoBean user = AppRoute.login("13800000001", "123456");
        HomeActivity home = AppRoute.home();
        View root = mineTab(home).getView();
        String favs = String.valueOf(count("favs", "user_id", user.getId(), null, null));
        assertTrue(AppRoute.waitFor(5000, () -> favs.equals(text(root, R.id.fm_collectionNumber))));
        assertNotNull(badge(root, R.id.fm_toPayIv));

        // After clearing the login, switching to another tab and back lets the Me tab refresh. The
        // root taken before the switch is still the one checked.
        UserInfoControlPresenter.clearUserInfo();
        home.findViewById(R.id.ah_tabInfo).performClick();
        mineTab(home);
        // With no login, the favourite count falls to "0" and the unpaid badge is hidden.
        assertTrue(AppRoute.waitFor(5000, () -> "0".equals(text(root, R.id.fm_collectionNumber))));
        assertEquals(null, badge(root, R.id.fm_toPayIv));
    }

    @Test
    public void loggedOutHeaderAsksToLogInAndFollowsLogoutEvent() throws Exception {
        UserInfoBean user = AppRoute.login("13800000002", "123456");
        View root = mineTab(AppRoute.home()).getView();
        assertEquals(View.GONE, root.findViewById(R.id.fm_ticketCheckItem).getVisibility());

        assertEquals(user.getDisplay_name(), text(root, R.id.fm_nameN));

        UserInfoControlPresenter.clearUserInfo();
        UserInfoBean loggedOut = new UserInfoBean();
        loggedOut.setDisplay_name("");
        // Posting a UserInfoBean with an empty display name on EventBus updates the open tab to
        // "点击登录" without any tab switch.
        EventBus.getDefault().post(loggedOut);
        assertEquals("点击登录", text(root, R.id.fm_nameN));
        // Both the avatar and the name label lead to LoginActivity while logged out.
        root.findViewById(R.id.fm_mineHeaderAvaster).performClick();
        Intent next = AppRoute.nextStarted(1000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        root.findViewById(R.id.fm_nameN).performClick();
        assertEquals(LoginActivity.class.getName(), AppRoute.nextStarted(1000).getComponent().getClassName());
        // Tapping the header only opens the login screen and does not log the user back in.
        assertFalse(UserInfoControlPresenter.isLoggedIn());
    }
}
