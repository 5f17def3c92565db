/*
 * Checks the ticket screen for a valid ticket and for one under review, and provides helpers that
 * the check-in tests reuse. ticket opens the screen for an order id and waits for its title;
 * qrText reads the shown QR code back with the ZXing reader; item finds a popup entry by its text.
 * The navigation test first gets the no-map-app toast. It then registers a map app package with
 * the shadow package manager, so the chooser appears and a tap starts a view intent with a route
 * URI.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.app.HomeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Showing a ticket with its QR code, and the venue navigation chooser. */
@RunWith(RobolectricTestRunner.class)
public class TicketUseActivityTest {

    static TicketUseActivity ticket(int orderId) throws Exception {
        TicketUseActivity t = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), TicketUseActivity.class)
                .putExtra("order_id", orderId));
        // A non-empty title means the server reply has been shown.
        assertTrue(AppRoute.waitFor(8000, () -> t.atu_titleTv.getText().length() > 0));
        return t;
    }

    /** The text a scanner reads from the QR code the ticket screen shows (null while it shows none). */
    static String qrText(ImageView qr) {
        // Returns null until the view holds a bitmap; any other drawable counts as no code.
        if (!(qr.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // Copies the ARGB pixels row by row, with a stride equal to the width, into a luminance
        // source; the hybrid binarizer thresholds it before QR decoding.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        } catch (ReaderException e) {
            // A bitmap with no readable code also gives null, so callers can keep polling.
            return null;
        }
    }

    static View item(ViewGroup root, String text) {
        // Searches only the root's direct children; nested views are not visited.
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        }
        // The missing text is used as the failure message.
        throw new AssertionError(text);
    }

    @Test
    public void validTicketShowsQrAndNumberAndNavigatesWithAMapApp() throws Exception {
        AppRoute.login("13800000001", "123456");
        TicketUseActivity t = ticket(1);
        assertEquals("2030创新者峰会", t.atu_titleTv.getText().toString());
        assertEquals("状态:已生效", t.atu_ticketStatus.getText().toString());
        // Only the start of the expiry line is compared, so the test does not depend on the exact
        // date.
        assertTrue(t.atu_ticketStatusTime.getText().toString().startsWith("有效期至:20"));
        assertEquals(View.VISIBLE, t.atu_ticketQrRoot.getVisibility());
        assertEquals("202400000001", t.atu_ticketNumber.getText().toString());
        assertEquals("活动开始前7天可申请退票，之后不予退还", t.atu_ticketTipValue.getText().toString());

        t.atu_postionGo.performClick();
        // With no map app installed, tapping navigation only shows a toast.
        assertEquals("没有地图应用！", ShadowToast.getTextOfLatestToast());
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Installing a package under this name makes the matching entry appear in the chooser.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        t.atu_postionGo.performClick();
        ViewGroup chooser = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        item(chooser, "高德").performClick();
        Intent map = AppRoute.nextStarted(3000);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The route URI must begin with the venue's destination latitude and longitude; the rest
        // of it is not checked.
        assertTrue(map.getDataString(), map.getDataString().startsWith("amapuri://route/plan/?dlat=39.99&dlon=116.39"));
    }

    @Test
    public void ticketUnderReviewShowsSealAndLeadsToOtherEvents() throws Exception {
        Intent result = TicketBuyerInfoActivityTest.placeOrder("13800000003", 3, "summit2030");
        // Ordering ticket info 3 gives status 14, which the result page shows as awaiting review.
        assertEquals(14, result.getIntExtra("status", 0));
        assertEquals("待审核", ((TicketResultActivity) AppRoute.open(result)).atr_statusTv.getText().toString());

        TicketUseActivity t = ticket(TicketBuyerInfoActivityTest.lastOrder().getIntValue("id"));
        // While the ticket is under review, the QR area is gone and the other status view is shown
        // instead.
        assertEquals(View.GONE, t.atu_ticketQrRoot.getVisibility());
        assertEquals(View.VISIBLE, t.atu_otherStatus.getVisibility());
        t.atu_goOtherFengHui.performClick();
        Intent home = AppRoute.nextStarted(3000);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The link to other events opens home with the promotion scheme.
        assertEquals("promotion", home.getStringExtra("scheme"));
    }
}
