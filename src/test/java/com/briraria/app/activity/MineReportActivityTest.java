/*
 * Opens the report screen and the how-to-contribute screen from the Me tab and checks what they
 * show. The report test switches between two WebView forms with the segmented tab bar. It then
 * calls the pages' "report" JavaScript bridge directly on a worker thread, checking the failure
 * toast and the success dialog whose positive button closes the screen.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Asking for coverage (two web forms and their "report" bridge) and how to contribute, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class MineReportActivityTest {

    /**
     * Taps a row on the Me tab after a short pause, then opens the activity that tap started
     * within 3 seconds.
     */
    private static Activity fromMeTab(int row) throws Exception {
        HomeActivity home = AppRoute.home();
        home.findViewById(R.id.ah_tabMine).performClick();
        AppRoute.waitFor(300, () -> false);
        home.findViewById(row).performClick();
        return AppRoute.open(AppRoute.nextStarted(3000));
    }

    /** Calls the page's "report" bridge the way a WebView does: from its own thread, not the main one. */
    private static void callBridge(WebView form, String method, Object... args) throws Exception {
        // Finds the bridge by the name it was registered under. Every argument is typed as String,
        // so the called method must take only String parameters.
        Object bridge = shadowOf(form).getJavascriptInterface("report");
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) types[i] = String.class;
        Throwable[] failed = new Throwable[1];
        java.lang.reflect.Method call = bridge.getClass().getMethod(method, types);
        // Allows the reflective call even if the bridge class or method is not publicly reachable.
        call.setAccessible(true);
        Thread t = new Thread(() -> {
            try {
                call.invoke(bridge, args);
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        t.start();
        // Waits up to 5 seconds. A throwable from the worker thread is passed out through the
        // one-element array and rethrown, and the pause afterwards lets work posted to the main
        // thread run.
        t.join(5000);
        if (failed[0] != null) throw new AssertionError(failed[0]);
        AppRoute.waitFor(300, () -> false);
    }

    /**
     * Depth-first search for the first TextView whose text equals the string. It returns null if
     * none matches, so a missing label fails later with NullPointerException.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void twoReportFormsAndSuccessDialogCloses() throws Exception {
        Activity screen = fromMeTab(R.id.fm_reportItem);
        WebView project = screen.findViewById(R.id.frp_reportProject);
        WebView financing = screen.findViewById(R.id.frp_reportFinance);
        assertTrue(project.isShown());
        assertEquals("https://m.service-portal.example/service/report?device=1", shadowOf(project).getLastLoadedUrl());
        // The form pages are expected to allow mixed secure and insecure content in compatibility
        // mode.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, project.getSettings().getMixedContentMode());

        // The segment tab is found by its label rather than by id.
        findText(screen.findViewById(R.id.amr_infosSegemTabLayout), "融资消息报道").performClick();
        AppRoute.waitFor(300, () -> false);
        assertTrue(financing.isShown());
        assertEquals("https://m.service-portal.example/service/public?device=1", shadowOf(financing).getLastLoadedUrl());

        // The message passed to the failure callback must appear as the toast word for word.
        callBridge(financing, "subbmitFailer", "请填写融资金额");
        assertEquals("请填写融资金额", ShadowToast.getTextOfLatestToast());

        callBridge(financing, "subbmitSuccess");
        Dialog done = AppRoute.latestDialog();
        assertNotNull(done);
        assertTrue(done.isShowing());
        assertNotNull(findText(done.getWindow().getDecorView(), "报道成功!"));
        ((AlertDialog) done).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRoute.waitFor(2000, screen::isFinishing));
    }

    @Test
    public void howToContributeShowsItsPicture() throws Exception {
        Activity screen = fromMeTab(R.id.fm_submitItem);
        ImageView picture = screen.findViewById(R.id.ahr_howReport);
        assertTrue(picture.isShown());
        assertNotNull(picture.getDrawable());
    }
}
