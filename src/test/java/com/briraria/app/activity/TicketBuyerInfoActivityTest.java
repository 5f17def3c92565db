/*
 * Exercises the ticket buyer form end to end against the mock server's tables. The static helpers
 * are also used by other test classes: buyerScreen and buyer open the form, fill types the six
 * text fields in a fixed order, submitMessage submits and returns the toast, placeOrder logs in
 * and orders one ticket, and lastOrder reads the newest stored order. The tests reach the form
 * from the event list or the detail sheet. They check the prefilled phone and saved contact, the
 * order status each kind of ticket gets, the validation messages, and a refusal from the server.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buyer details, validation and placing the order. */
@RunWith(RobolectricTestRunner.class)
public class TicketBuyerInfoActivityTest {

    /**
     * Checks that the intent targets the buyer form and opens it. A never-true wait then pauses
     * for 300 ms so the form's startup requests can answer before the caller reads it.
     */
    static TicketBuyerInfoActivity buyer(Intent intent) throws Exception {
        assertEquals(TicketBuyerInfoActivity.class.getName(), intent.getComponent().getClassName());
        TicketBuyerInfoActivity b = AppRoute.open(intent);
        AppRoute.waitFor(300, () -> false);
        return b;
    }

    static TicketBuyerInfoActivity buyerScreen(int ticketInfoId, int number, String flag) throws Exception {
        // The form is opened with the ticket info id, the number of tickets, the event flag, and a
        // type passed as the string "1".
        return buyer(new Intent(RuntimeEnvironment.getApplication(), TicketBuyerInfoActivity.class)
                .putExtra("ticket_info_id", ticketInfoId).putExtra("number", number).putExtra("flag", flag).putExtra("type", "1"));
    }

    /** Logs in and orders one ticket through the buyer screen; returns the screen the order leads to. */
    static Intent placeOrder(String phone, int ticketInfoId, String flag) throws Exception {
        AppRoute.login(phone, "123456");
        TicketBuyerInfoActivity b = buyerScreen(ticketInfoId, 1, flag);
        // Uses buyer details that pass the form's checks, so the click sends the order.
        fill(b, "王小二", "wxe@mail.example", "wangxiaoer", "教育", "学而思", "老师");
        b.ati_sure.performClick();
        // Allows 8 s for the order round trip. The started intent is returned without a check, so
        // callers decide whether it should be the result page or the pay page.
        return AppRoute.nextStarted(8000);
    }

    static void fill(TicketBuyerInfoActivity b, String... values) {
        // This array fixes the order of the values: name, email, WeChat id, industry, company,
        // job. Passing fewer than six values throws ArrayIndexOutOfBoundsException.
        EditText[] fields = {b.ati_nameEt, b.ati_emailEt, b.ati_webchatEt, b.ati_hangyeEt, b.ati_companyEt, b.ati_jobEt};
        for (int i = 0; i < fields.length; i++) fields[i].setText(values[i]);
    }

    static String submitMessage(TicketBuyerInfoActivity b, String... values) {
        fill(b, values);
        b.ati_sure.performClick();
        // If this submit shows no toast, ShadowToast returns the previous toast's text.
        return ShadowToast.getTextOfLatestToast();
    }

    static JSONObject lastOrder() {
        java.util.List<JSONObject> orders = AppRoute.server().table("orders");
        // Relies on new orders being appended at the end; an empty table throws
        // IndexOutOfBoundsException.
        return orders.get(orders.size() - 1);
    }

    @Test
    public void freeTicketFromTheListIsOrderedAndShowsSuccess() throws Exception {
        AppRoute.login("13800000003", "123456");
        ActivitysListActivity list = ActivitysListActivityTest.list("fenghui");
        android.view.View[] rows = ActivityDetailActivityTest.ticketSheet(
                AppRoute.row(list.xrerecycleView, 0).findViewById(R.id.fpa_joinTv));
        // Row 0 of the ticket sheet is the free ticket in this test.
        rows[0].performClick();
        ActivityDetailActivityTest.sheet().getContentView().findViewById(R.id.ptb_ticketBuy).performClick();
        TicketBuyerInfoActivity b = buyer(AppRoute.nextStarted(3000));
        // The phone field comes prefilled with the logged-in account's number.
        assertEquals("13800000003", b.ati_phoneEt.getText().toString());
        fill(b, "李想", "lixiang@mail.example", "lixiang_2030", "媒体", "科技日报", "记者");
        b.ati_sure.performClick();
        Intent result = AppRoute.nextStarted(8000);
        assertEquals(TicketResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("李想", lastOrder().getString("by_name"));
        // A free ticket is stored with status 16 and leads straight to the result screen.
        assertEquals(16, lastOrder().getIntValue("status"));

        TicketResultActivity done = AppRoute.open(result);
        assertEquals("报名成功", done.atr_statusTv.getText().toString());
        done.atr_goTicket.performClick();
        Intent mine = AppRoute.nextStarted(3000);
        assertEquals(MineTicketActivity.class.getName(), mine.getComponent().getClassName());
    }

    @Test
    public void paidTicketOrderOpensThePayPageWithTheSavedBuyerPrefilled() throws Exception {
        AppRoute.login("13800000001", "123456");
        ActivityDetailActivity d = ActivityDetailActivityTest.detail(1, "fenghui", "will");
        android.view.View[] rows = ActivityDetailActivityTest.ticketSheet(d.attentMe);
        // Row 1 is a paid ticket; its order goes to the pay page and is stored with status 11.
        rows[1].performClick();
        ActivityDetailActivityTest.sheet().getContentView().findViewById(R.id.ptb_ticketBuy).performClick();
        TicketBuyerInfoActivity b = buyer(AppRoute.nextStarted(3000));
        JSONObject saved = null;
        // Keeps the last contact saved for user 1. The test expects one to exist; otherwise the
        // next line throws NullPointerException.
        for (JSONObject c : AppRoute.server().table("contacts")) if (c.getIntValue("user_id") == 1) saved = c;
        String name = saved.getString("by_name");
        // The saved contact arrives in a reply after the form opens, so the name field is polled
        // instead of read once.
        assertTrue(AppRoute.waitFor(5000, () -> name.equals(b.ati_nameEt.getText().toString())));
        assertEquals(saved.getString("by_company"), b.ati_companyEt.getText().toString());
        b.ati_sure.performClick();
        Intent pay = AppRoute.nextStarted(8000);
        assertEquals(TicketDetailActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(lastOrder().getIntValue("id"), pay.getIntExtra("order_id", 0));
        assertEquals(11, lastOrder().getIntValue("status"));
    }

    @Test
    public void formIsValidatedBeforeSending() throws Exception {
        AppRoute.login("13800000002", "123456");
        TicketBuyerInfoActivity b = buyerScreen(1, 1, "summit2030");
        // The order count before submitting; none of the invalid submits below may change it.
        int before = AppRoute.server().table("orders").size();
        // Each call breaks one field of otherwise valid input: first an empty email, then an email
        // with no domain, a one-character industry, and a WeChat id that starts with a digit.
        assertEquals("请输入相关信息!", submitMessage(b, "王五", "", "wangwu_01", "教育", "学而", "老师"));
        assertEquals("邮箱格式不对!", submitMessage(b, "王五", "wangwu@", "wangwu_01", "教育", "学而", "老师"));
        assertEquals("输入内容过短!", submitMessage(b, "王五", "ww@mail.example", "wangwu_01", "教", "学而", "老师"));
        assertEquals("微信账号格式不对!", submitMessage(b, "王五", "ww@mail.example", "1wx", "教育", "学而", "老师"));
        // The pause gives any request that was sent by mistake time to reach the server before the
        // count is compared.
        AppRoute.waitFor(300, () -> false);
        assertEquals(before, AppRoute.server().table("orders").size());
    }

    @Test
    public void serverRefusalIsShown() throws Exception {
        AppRoute.login("13800000002", "123456");
        // Asking for nine tickets of info id 4 makes the server answer that not enough tickets are
        // left. That answer comes as a toast after the round trip, so the toast is polled.
        TicketBuyerInfoActivity b = buyerScreen(4, 9, "energy2030");
        submitMessage(b, "王五", "ww@mail.example", "wangwu_01", "教育", "学而", "老师");
        assertTrue(AppRoute.waitFor(8000, () -> "余票不足".equals(ShadowToast.getTextOfLatestToast())));
    }
}
