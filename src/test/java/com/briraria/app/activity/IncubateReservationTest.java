/*
 * Reaches the incubator web page by tapping the first space on the "众创空间" service tab. It then
 * calls the page's "incubate" JS bridge the way its script would. A logged-in user fills a popup
 * form with name and phone; the test finds the stored reservation by name, checks its fields and
 * waits for the success popup. The second test checks that a user who is not logged in is sent to
 * login first. It also checks that leaving the phone empty keeps the form open, shows a toast and
 * stores nothing.
 */
package com.briraria.app.activity;

import static com.briraria.app.fragment.InfoFragments.ServiceTabs.expectRows;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.serviceTab;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reserving an incubator seat from the incubator page's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class IncubateReservationTest {
    /** The incubator page, reached by tapping the first space of the "众创空间" tab. */
    private static ExternalLinkerDetailActivity incubatorPage() throws Exception {
        // Opens Home on the service tab whose list has this id.
        HomeActivity home = serviceTab(R.id.fzck_xrerecycleView);
        RecyclerView spaces = home.findViewById(R.id.fzck_xrerecycleView);
        // The tab must list these spaces in this order before row 0 is tapped.
        expectRows(spaces, R.id.fzka_titleTv, "创业大街联合办公", "漕河泾孵化器", "南山创客空间");
        tapRow(spaces, 0);
        // The tap starts the web screen for that space; it is opened from the started intent.
        return AppRoute.open(AppRoute.nextStarted(5000));
    }

    /** What the page's script calls: incubate.appointment("<space id>,<seat id>"). */
    private static void appointment(ExternalLinkerDetailActivity page, String ids) {
        // Reads the WebView by its layout id and calls the object registered on it as "incubate".
        WebView web = page.findViewById(R.id.aeld_detailWv);
        ((ExternalLinkerDetailActivity.JsOperation) shadowOf(web).getJavascriptInterface("incubate")).appointment(ids);
    }

    /**
     * The form and the result message are both popups; this returns whichever opened last.
     */
    private static PopupWindow latestPop() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Fills both fields of the form popup and taps its confirm button.
     */
    private static void fillAndConfirm(String name, String phone) {
        PopupWindow form = latestPop();
        ((EditText) form.getContentView().findViewById(R.id.upd_nameEt)).setText(name);
        ((EditText) form.getContentView().findViewById(R.id.upd_phoneEt)).setText(phone);
        form.getContentView().findViewById(R.id.upd_sureBtn).performClick();
    }

    @Test
    public void reserveASeatWithNameAndPhone() throws Exception {
        UserInfoBean user = AppRoute.login("13800000003", "123456");
        ExternalLinkerDetailActivity page = incubatorPage();
        // A name made unique by nanoTime picks out this test's row even if the table already holds
        // others.
        final String name = "预约" + System.nanoTime();
        appointment(page, "1,2");
        fillAndConfirm(name, "13912345678");

        // One-element array so the lambda can hand out the row it found.
        final JSONObject[] stored = new JSONObject[1];
        assertTrue(AppRoute.waitFor(8000, () -> {
            for (JSONObject r : AppRoute.server().table("reservations")) if (name.equals(r.getString("name"))) stored[0] = r;
            return stored[0] != null;
        }));
        // "1,2" is split into space 1 and seat 2, which are stored as strings.
        assertEquals("1", stored[0].getString("space_id"));
        assertEquals("2", stored[0].getString("seat_id"));
        assertEquals("13912345678", stored[0].getString("phone"));
        assertEquals(String.valueOf(user.getId()), stored[0].getString("user_id"));
        // The result popup's second child carries the message text.
        assertTrue(AppRoute.waitFor(5000, () -> latestPop().isShowing()
                && "预约成功".equals(((TextView) ((ViewGroup) latestPop().getContentView()).getChildAt(1)).getText().toString())));
    }

    @Test
    public void reservingNeedsTheLoginAndBothFields() throws Exception {
        ExternalLinkerDetailActivity page = incubatorPage();
        appointment(page, "1,2");
        // Without a login, the bridge call starts the login screen instead of the form.
        assertEquals(LoginActivity.class.getName(), AppRoute.nextStarted(5000).getComponent().getClassName());

        AppRoute.login("13800000003", "123456");
        // Row count before the incomplete submit, compared after a pause below.
        int before = AppRoute.server().table("reservations").size();
        appointment(page, "1,2");
        fillAndConfirm("只填姓名", "");
        // An empty phone shows a toast and leaves the form open.
        assertEquals("请输入相关信息", ShadowToast.getTextOfLatestToast());
        assertTrue(latestPop().isShowing());
        AppRoute.waitFor(300, () -> false);
        assertEquals(before, AppRoute.server().table("reservations").size());
    }
}
