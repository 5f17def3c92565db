/*
 * Covers staff ticket check-in through three routes into the check list: a scanned QR code, a
 * typed ticket number, and the last four digits of a phone number. checkScreenAsStaff logs in as
 * the staff account and reaches the check screen from the mine tab. scan answers the camera
 * request that the check screen made with a fake scan result. The scan test first creates its own
 * ticket through the buyer form, then reads the payload from the QR code on the ticket screen, so
 * the scanned text is exactly what the app generated.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;
import com.king.zxing.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A ticket's QR code and staff check-in: scan, ticket number, last four phone digits, the check list and checking one ticket. */
@RunWith(RobolectricTestRunner.class)
public class TicketCheckActivityTest {

    static TicketCheckActivity checkScreenAsStaff() throws Exception {
        AppRoute.login("13800000001", "123456");
        HomeActivity home = AppRoute.home();
        home.findViewById(R.id.ah_tabMine).performClick();
        // The check entry may be missing or hidden right after the tab switch, so it is polled for
        // up to 8 s.
        assertTrue(AppRoute.waitFor(8000, () -> home.findViewById(R.id.fm_ticketCheckItem) != null
                && home.findViewById(R.id.fm_ticketCheckItem).getVisibility() == View.VISIBLE));
        home.findViewById(R.id.fm_ticketCheckItem).performClick();
        return AppRoute.open(AppRoute.nextStarted(3000));
    }

    static Intent scan(Activity a, String payload) throws Exception {
        // Takes the for-result start that the check screen made, which must target the capture
        // activity.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), camera.getComponent().getClassName());
        // Delivers the payload under SCAN_RESULT as a successful result, then returns whatever the
        // check screen starts within 1 s.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", payload));
        return AppRoute.nextStarted(1000);
    }

    @Test
    public void scannedTicketIsListedAndCheckedOnce() throws Exception {
        // Status 16 is the status the free-ticket order gets, so this order has a ticket number
        // and a QR code to check.
        assertEquals(16, TicketBuyerInfoActivityTest.placeOrder("13800000002", 1, "summit2030").getIntExtra("status", 0));
        JSONObject order = TicketBuyerInfoActivityTest.lastOrder();
        String no = order.getString("ticket_no");
        TicketUseActivity ticket = TicketUseActivityTest.ticket(order.getIntValue("id"));
        // A one-element array lets the lambda store the decoded text it polls for.
        String[] code = new String[1];
        // Polls until the QR image decodes; qrText returns null until then.
        assertTrue(AppRoute.waitFor(8000, () -> (code[0] = TicketUseActivityTest.qrText(ticket.atu_ticketQr)) != null));
        TicketCheckActivity check = checkScreenAsStaff();
        check.atc_goScanTv.performClick();
        Intent list = scan(check, code[0]);
        // A scanned code opens the list searching by ticket number: type 1, with that number as
        // keyword.
        assertEquals(1, list.getIntExtra("type", 0));
        assertEquals(no, list.getStringExtra("keyword"));

        TicketCheckListActivity l = AppRoute.open(list);
        RecyclerView rv = ActivitysListActivityTest.waitRows(l.xrerecycleView);
        View row = AppRoute.row(rv, 0);
        assertEquals(no, ((TextView) row.findViewById(R.id.ata_tickeNumberValue)).getText().toString());
        // An unchecked row's button is enabled. After checking, the status text changes, the
        // button turns disabled, and the server stores check_status 1.
        assertTrue(row.findViewById(R.id.ata_tickeCheckedGo).isEnabled());
        row.findViewById(R.id.ata_tickeCheckedGo).performClick();
        assertTrue(AppRoute.waitFor(8000, () -> "已核销".equals(((TextView) AppRoute.row(rv, 0)
                .findViewById(R.id.ata_ticketStatusValue)).getText().toString())));
        assertFalse(AppRoute.row(rv, 0).findViewById(R.id.ata_tickeCheckedGo).isEnabled());
        assertEquals(1, TicketDetailActivityTest.order(order.getIntValue("id")).getIntValue("check_status"));
    }

    @Test
    public void ticketNumberAndPhoneDigitsLeadToTheList() throws Exception {
        TicketCheckActivity check = checkScreenAsStaff();
        check.atc_tickeNumberCheck.performClick();
        // Checking with an empty number field only shows a toast.
        assertEquals("请输入票券号", ShadowToast.getTextOfLatestToast());
        check.atc_tickeNumberEt.setText("202400000001");
        check.atc_tickeNumberCheck.performClick();
        Intent byNumber = AppRoute.nextStarted(3000);
        assertEquals(1, byNumber.getIntExtra("type", 0));
        assertEquals("202400000001", byNumber.getStringExtra("keyword"));

        check.atc_tickePhoneEt.setText("0001");
        check.atc_tickePhoneCheck.performClick();
        RecyclerView phones = ActivitysListActivityTest.waitRows(check.atc_phoneListRv);
        // Row 1 is expected to be the staff account's own ticket, recognised by the phone number
        // at the end of its info text.
        View first = AppRoute.row(phones, 1);
        assertTrue(((TextView) first.findViewById(R.id.atpa_phoneinfo)).getText().toString().endsWith("13800000001"));
        first.findViewById(R.id.atpa_phoneCheck).performClick();
        Intent byPhone = AppRoute.nextStarted(3000);
        // A phone-based search opens the list with type 2 and the full phone number as keyword.
        assertEquals(2, byPhone.getIntExtra("type", 0));
        assertEquals("13800000001", byPhone.getStringExtra("keyword"));
        TicketCheckListActivity l = AppRoute.open(byPhone);
        ActivitysListActivityTest.waitRows(l.xrerecycleView);
    }

    @Test
    public void badCodeAndUnknownTicketAreReported() throws Exception {
        TicketCheckActivity check = checkScreenAsStaff();
        check.atc_goScanTv.performClick();
        scan(check, "http://127.0.0.1/other");
        // A payload the app does not recognise is reported with an invalid-code toast.
        assertEquals("无效二维码!", ShadowToast.getTextOfLatestToast());

        TicketCheckListActivity l = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), TicketCheckListActivity.class)
                .putExtra("type", 1).putExtra("keyword", "999999999999"));
        // For an unknown ticket number, the list closes itself and toasts that the ticket was not
        // found.
        assertTrue(AppRoute.waitFor(8000, l::isFinishing));
        assertEquals("票券未找到", ShadowToast.getTextOfLatestToast());
    }
}
