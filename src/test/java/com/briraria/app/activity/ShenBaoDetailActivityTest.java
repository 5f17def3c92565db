/*
 * Tests the policy detail screen reached from the discover tab's 申报 list. firstPolicy walks there
 * and returns the started Intent, so the test can open the same detail twice. applications counts
 * the stub server's rows for a user with policy_id 1 and city_id 1. The test runs through four
 * steps. Applying while logged out opens login. After login, applying stores one application and
 * shows a result popup, which leads to a MatchResultActivity with no match. Reopened, the button
 * reads as already applied and only closes the screen.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.stub.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Read a policy from the declarations home and apply for it. */
@RunWith(RobolectricTestRunner.class)
public class ShenBaoDetailActivityTest {

    /** Home -> discover -> 申报 -> the first subsidy row (北京: 中小企业研发费用补贴, id 1). */
    private static Intent firstPolicy() throws Exception {
        HomeActivity home = AppRoute.home();
        home.findViewById(R.id.ah_tabFound).performClick();
        // The list view must exist and hold more than one child. Child 1 is tapped as the first
        // policy, and child 0 is never tapped.
        assertTrue(AppRoute.waitFor(8000, () -> home.findViewById(R.id.flsb_shenBaoHomeList) != null
                && ((RecyclerView) home.findViewById(R.id.flsb_shenBaoHomeList)).getChildCount() > 1));
        ((RecyclerView) home.findViewById(R.id.flsb_shenBaoHomeList)).getChildAt(1).performClick();
        Intent detail = AppRoute.nextStarted(3000);
        assertEquals(ShenBaoDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    private static int applications(int userId) {
        int n = 0;
        for (JSONObject a : BackendServer.start().table("applications")) {
            if (a.getIntValue("user_id") == userId && a.getIntValue("policy_id") == 1 && a.getIntValue("city_id") == 1) n++;
        }
        return n;
    }

    @Test
    public void applyNeedsLoginThenStoresApplicationAndResultPopUpLeadsToResults() throws Exception {
        Intent detailIntent = firstPolicy();
        ShenBaoDetailActivity detail = AppRoute.open(detailIntent);
        WebView page = detail.findViewById(R.id.asd_detailWv);
        // The page's WebView must load the detail URL with id=1, read through the shadow's last
        // loaded URL.
        assertEquals("http://m.zc.example/detail?id=1&type=policys&device=2", shadowOf(page).getLastLoadedUrl());
        Button apply = detail.findViewById(R.id.asd_accurateRequest);
        apply.performClick();
        // While logged out, the apply button starts LoginActivity instead of sending an
        // application.
        assertEquals(LoginActivity.class.getName(), AppRoute.nextStarted(2000).getComponent().getClassName());

        UserInfoBean user = AppRoute.login("13800000002", "123456");
        apply.performClick();
        // The wait needs both one stored application and a popup, since both follow the same tap
        // asynchronously.
        assertTrue(AppRoute.waitFor(8000, () -> applications(user.getId()) == 1
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow result = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(result.isShowing());
        result.getContentView().findViewById(R.id.psr_mathchNext).performClick();
        Intent results = AppRoute.nextStarted(2000);
        assertEquals(MatchResultActivity.class.getName(), results.getComponent().getClassName());
        // The popup's next button starts the results and finishes the detail screen.
        assertTrue(detail.isFinishing());

        MatchResultActivity noMatch = AppRoute.open(results);
        TextView money = noMatch.findViewById(R.id.amr_titleMoney);
        assertTrue(AppRoute.waitFor(8000, () -> money.getText().length() > 0));
        assertEquals("暂无对应匹配结果!", money.getText().toString());
        // For this user the results screen shows the no-match text and hides its bottom area.
        assertEquals(View.GONE, noMatch.findViewById(R.id.amr_bottomRoot).getVisibility());

        ShenBaoDetailActivity again = AppRoute.open(detailIntent);
        Button applied = again.findViewById(R.id.asd_accurateRequest);
        // The button text changes only after the server reports the earlier application, so the
        // test waits for it.
        assertTrue(AppRoute.waitFor(8000, () -> "已申请，查看更多！".equals(applied.getText().toString())));
        applied.performClick();
        assertTrue(again.isFinishing());
        // After the second tap the count is still 1, so no second application was stored.
        assertEquals(1, applications(user.getId()));
    }
}
