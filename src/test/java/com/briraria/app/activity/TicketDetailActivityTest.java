/*
 * Tests the order page for an unpaid order of a paid ticket: its details, notes, discount code,
 * buyer editing, and both payment routes. The helpers open the page and wait for its title, look
 * up an order or count payments in the mock server's tables, and place a fresh order whose intent
 * carries the order id. A plain attempt with either payment method leaves the order at status 11.
 * The page moves on to the user's tickets only when handed a paid result, either through its
 * private pay handler or as a paid WeChat response sent through the SDK's message channel to the
 * app's pay entry.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The order page; WeChat Pay and Alipay stay unpaid unless a paid result is handed over. */
@RunWith(RobolectricTestRunner.class)
public class TicketDetailActivityTest {

    static TicketDetailActivity orderPage(int orderId) throws Exception {
        TicketDetailActivity t = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), TicketDetailActivity.class)
                .putExtra("order_id", orderId));
        // The title is filled from the server reply, so a non-empty title means the page has
        // loaded.
        assertTrue(AppRoute.waitFor(8000, () -> t.atd_title.getText().length() > 0));
        return t;
    }

    static JSONObject order(int id) {
        // Returns null when no stored order has this id.
        for (JSONObject o : AppRoute.server().table("orders")) if (o.getIntValue("id") == id) return o;
        return null;
    }

    static int payments(String channel) {
        int n = 0;
        for (JSONObject p : AppRoute.server().table("payments")) if (channel.equals(p.getString("channel"))) n++;
        return n;
    }

    static int newUnpaidOrder() throws Exception {
        // Ticket info 2 is a paid ticket, so placeOrder returns the pay-page intent; its order_id
        // extra falls back to 0 if it is missing.
        return TicketBuyerInfoActivityTest.placeOrder("13800000001", 2, "summit2030").getIntExtra("order_id", 0);
    }

    @Test
    public void orderPageShowsNotesTakesCodeAndEditsBuyer() throws Exception {
        int id = newUnpaidOrder();
        TicketDetailActivity t = orderPage(id);
        assertEquals("2030创新者峰会", t.atd_title.getText().toString());
        assertEquals("VIP票X1张", t.atd_ticketNameValue.getText().toString());
        assertEquals("999.00¥", t.atd_ticketPrices.getText().toString());

        t.ati_needknow.performClick();
        // The notes open in a popup whose WebView gets HTML through loadDataWithBaseURL, so the
        // shadow's last loaded data is searched.
        WebView notes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pw_contentWv);
        assertTrue(shadowOf(notes).getLastLoadDataWithBaseURL().data.contains("活动开始前7天可申请退票"));

        t.atd_youHuiEt.setText("NOPE");
        t.atd_youHuiCheck.performClick();
        // The server rejects the unknown code, and the page shows that as a toast.
        assertTrue(AppRoute.waitFor(8000, () -> "优惠码无效".equals(ShadowToast.getTextOfLatestToast())));
        t.atd_youHuiEt.setText("VIP100");
        t.atd_youHuiCheck.performClick();
        // A valid code lowers the price by 100, from 999.00 to 899.00, both on screen and in the
        // stored final_total_price.
        assertTrue(AppRoute.waitFor(8000, () -> "899.00¥".equals(t.atd_ticketPrices.getText().toString())));
        assertEquals("早鸟优惠", t.atd_YouHui.getText().toString());
        assertEquals("899.00", order(id).getString("final_total_price"));

        t.atd_editorbuyerInfoIv.performClick();
        Intent edit = AppRoute.nextStarted(3000);
        TicketBuyerInfoActivity b = AppRoute.open(edit);
        assertTrue(AppRoute.waitFor(5000, () -> b.ati_jobEt.length() > 0)); // the saved buyer comes in its own reply
        b.ati_nameEt.setText("张晓明二");
        b.ati_sure.performClick();
        // Saving the edited buyer finishes the form with a toast and updates the stored order.
        assertTrue(AppRoute.waitFor(8000, b::isFinishing));
        assertEquals("信息已更新", ShadowToast.getTextOfLatestToast());
        assertEquals("张晓明二", order(id).getString("by_name"));
        // The form's result intent is passed to the order page by hand, and the page then shows
        // the new name.
        shadowOf(t).receiveResult(edit, Activity.RESULT_OK, shadowOf(b).getResultIntent());
        assertEquals("张晓明二", t.atd_buyerInfoNameValue.getText().toString());
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() throws Exception {
        int id = newUnpaidOrder();
        TicketDetailActivity t = orderPage(id);
        int before = payments("alipay");
        // Reset so the count below includes only toasts from this payment attempt.
        ShadowToast.reset();
        t.atd_ticketBuy.performClick();
        // The payment answer arrives after a server round trip, so the wait allows up to 20 s.
        assertTrue(AppRoute.waitFor(20000, () -> ShadowToast.shownToastCount() > 0));
        String memo = ShadowToast.getTextOfLatestToast();
        assertEquals("用户中途取消", memo);
        // One payment record is added for the channel, yet the order keeps status 11 and no screen
        // is started.
        assertEquals(before + 1, payments("alipay"));
        assertEquals(11, order(id).getIntValue("status"));
        assertNull(AppRoute.nextStarted(300));

        // Uses reflection to read the private payHandler field; renaming that field breaks this
        // test.
        Field handler = TicketDetailActivity.class.getDeclaredField("payHandler");
        handler.setAccessible(true);
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        ((Handler) handler.get(t)).obtainMessage(110, paid).sendToTarget();
        assertEquals(MineTicketActivity.class.getName(), AppRoute.nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void wechatNeedsTheWechatAppAndOnlyAHandedOverResultLeadsOn() throws Exception {
        int id = newUnpaidOrder();
        TicketDetailActivity t = orderPage(id);
        t.weChat.setChecked(true);
        t.atd_ticketBuy.performClick();
        // Without WeChat installed, the page toasts and the order keeps status 11.
        assertEquals("请确认已安装微信!", ShadowToast.getTextOfLatestToast());
        assertEquals(11, order(id).getIntValue("status"));

        // WeChat hands the paid result to the app's pay entry, through the SDK's message channel
        Bundle reply = new Bundle();
        new PayResp().toBundle(reply); // errCode 0: paid
        // The token marks the bundle as an SDK message; the target package and class address the
        // app's pay entry activity.
        reply.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.briraria.app";
        args.targetClassName = "com.briraria.app.wxapi.WXPayEntryActivity";
        args.bundle = reply;
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent fromWechat = AppRoute.nextStarted(3000);
        // The pay entry must be exported, because WeChat starts it from another app.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(fromWechat.getComponent(), 0).exported);
        Activity entry = AppRoute.open(fromWechat);
        Intent mine = AppRoute.nextStarted(3000);
        assertEquals(MineTicketActivity.class.getName(), mine.getComponent().getClassName());
        // The paid reply finishes both the order page and the pay entry on the way to the tickets
        // list.
        assertTrue(t.isFinishing());
        assertTrue(entry.isFinishing());
    }
}
