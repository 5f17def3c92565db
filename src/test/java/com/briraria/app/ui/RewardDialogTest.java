/*
 * Robolectric tests of the coupon pop-up that Home shows on start-up, driven through AppRoute,
 * which opens Home, polls conditions, hands out started intents and exposes a test server with its
 * tables and sent SMS codes. Each test gets the dialog from openForm, which waits for a showing
 * RewardDialog and clicks its main button to bring up the phone and code form. requestCode then
 * fills a phone, taps the send button and waits until the server holds a code for that number. The
 * assertions compare the dialog's texts and toasts with the server's rows and the logged-in user.
 */
package com.briraria.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start-up coupon pop-up: phone, captcha, SMS code, login with the coupon, then the coupon page. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest {
    /**
     * Scans the dialogs Robolectric recorded as shown and returns the first RewardDialog that is
     * still showing, or null; the isShowing check skips one that was already closed.
     */
    private static RewardDialog shownReward() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof RewardDialog && d.isShowing()) return (RewardDialog) d;
        }
        return null;
    }

    /** Home shows the coupon from the start-ad reply; "立即参与" turns it into the phone + code form. */
    private static RewardDialog openForm() throws Exception {
        AppRoute.home();
        // Polls until the pop-up is up, and fails the test if it never appears within the limit.
        assertTrue(AppRoute.waitFor(8000, () -> shownReward() != null));
        RewardDialog dialog = shownReward();
        dialog.findViewById(R.id.rd_rewardok_btn).performClick();
        return dialog;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void type(Dialog d, int id, String value) {
        ((EditText) d.findViewById(id)).setText(value);
    }

    /**
     * Prefixes 139 to the last eight digits of nanoTime, zero-padded, so runs are unlikely to
     * reuse a number; e.g. nanoTime 1234567890123 gives 67890123 and the phone 13967890123.
     */
    private static String freshPhone() {
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    /** Sends the code request for the phone (the captcha passes) and waits for the code to be "sent". */
    private static String requestCode(Dialog dialog, String phone) throws Exception {
        type(dialog, R.id.al_inputPhoneEt, phone);
        dialog.findViewById(R.id.al_postcode).performClick();
        // The code the server records for this phone stands for what the SMS would carry, so the
        // test can type it back.
        assertTrue(AppRoute.waitFor(8000, () -> AppRoute.server().lastSmsCode(phone) != null));
        return AppRoute.server().lastSmsCode(phone);
    }

    @Test
    public void claimCouponWithPhoneAndSmsCodeThenOpenCouponPage() throws Exception {
        RewardDialog dialog = openForm();
        // The first click has switched the dialog to the form: the code area is visible and the
        // title and button are relabelled.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rd_rewardokAttentPostCorde).getVisibility());
        assertEquals("验证领取", text(dialog, R.id.rd_rewardok_title));
        assertEquals("下一步", text(dialog, R.id.rd_rewardok_btn));

        String phone = freshPhone();
        String code = requestCode(dialog, phone);
        assertTrue(AppRoute.waitFor(8000, () -> ShadowToast.showedToast("获取验证成功，请等待短信通知!")));
        // The SMS row for this phone must be of type 3 and tied to coupon 1; get throws if no row
        // matches.
        JSONObject sms = AppRoute.server().table("sms").stream().filter(s -> phone.equals(s.getString("mobile"))).findFirst().get();
        assertEquals(3, sms.getIntValue("type"));
        assertEquals("1", sms.getString("coupon_id"));

        type(dialog, R.id.al_inputPassEt, code);
        dialog.findViewById(R.id.rd_rewardok_btn).performClick();
        // A correct code logs the user in and claims coupon 1, and the button switches to the
        // sign-up label once the reply arrives.
        assertTrue(AppRoute.waitFor(8000, () -> "立刻报名".equals(text(dialog, R.id.rd_rewardok_btn))));
        assertEquals("领取成功，赶快去报名吧!", text(dialog, R.id.rd_rewardok_content));
        assertEquals(phone, UserInfoControlPresenter.getUserPhone());
        int userId = UserInfoControlPresenter.getUserId();
        assertTrue(AppRoute.server().table("user_coupons").stream()
                .anyMatch(c -> c.getIntValue("user_id") == userId && c.getIntValue("coupon_id") == 1));

        AppRoute.nextStarted(10);
        dialog.findViewById(R.id.rd_rewardok_btn).performClick();
        Intent page = AppRoute.nextStarted(2000);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The coupon page is the API base with its api/v4/ part replaced by pages/coupon/1, plus
        // the coupon title as a query, so a base ending in api/v4/ becomes one ending in
        // pages/coupon/1?coupon=….
        assertEquals(AppRoute.server().baseUrl().replace("api/v4/", "pages/coupon/1") + "?coupon=峰会观众票立减100元",
                page.getData().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void formChecksPhoneAndFieldsAndShowsServerErrorForWrongCode() throws Exception {
        RewardDialog dialog = openForm();
        // Local checks fire before any request: an empty phone, a phone that is too short, then a
        // submit with no code each raise their own toast.
        dialog.findViewById(R.id.al_postcode).performClick();
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.al_inputPhoneEt, "12345");
        dialog.findViewById(R.id.al_postcode).performClick();
        assertEquals("手机号不正确!", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.rd_rewardok_btn).performClick();
        assertEquals("请输入完整信息!", ShadowToast.getTextOfLatestToast());

        String phone = freshPhone();
        String code = requestCode(dialog, phone);
        // Types a six-digit code that differs from the one sent, so the server must reject it; the
        // dialog stays on the form and no one is logged in.
        type(dialog, R.id.al_inputPassEt, code.equals("000000") ? "111111" : "000000");
        dialog.findViewById(R.id.rd_rewardok_btn).performClick();
        assertTrue(AppRoute.waitFor(8000, () -> ShadowToast.showedToast("验证码错误")));
        assertEquals("下一步", text(dialog, R.id.rd_rewardok_btn));
        assertFalse(UserInfoControlPresenter.isLoggedIn());
    }

    @Test
    public void couponIsOfferedOnce() throws Exception {
        // Closing the pop-up still uses up its single offer, so a second trip to Home shows no
        // coupon dialog.
        RewardDialog first = openForm();
        first.findViewById(R.id.rd_rewardok_close).performClick();
        assertFalse(first.isShowing());
        AppRoute.home();
        // The wait's result is ignored here; it only gives the dialog time to appear before the
        // test asserts that it did not.
        AppRoute.waitFor(3000, () -> shownReward() != null);
        assertNull(shownReward());
    }
}
