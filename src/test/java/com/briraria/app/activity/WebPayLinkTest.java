/*
 * Checks that two in-app web page screens hand payment links to the system instead of loading them
 * in their WebView. A shared helper takes the WebViewClient that a screen installed and gives it
 * two custom-scheme pay URLs and one intent: URI. It then reads each start request back through
 * AppRoute.nextStarted. The test opens both screens on a page from the test server and runs the
 * helper on each screen's WebView.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briraria.app.AppRoute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Paying inside web pages: the page's pay links are handed to the system, which has no pay app here. */
@RunWith(RobolectricTestRunner.class)
public class WebPayLinkTest {

    /**
     * A true result from shouldOverrideUrlLoading means the WebView does not load the link itself.
     * Direct scheme URLs must come back as a plain VIEW intent whose data is the URL unchanged.
     * The intent: URI must be parsed into an intent that has its package set, carries the
     * browsable category and has no explicit component.
     */
    static void assertHandsPayLinksToTheSystem(WebView web) throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        String[] direct = {"alipays://platformapi/startApp?appId=20000067&url=x", "weixin://wap/pay?prepayid=wx1&package=2"};
        for (String url : direct) {
            assertTrue(client.shouldOverrideUrlLoading(web, url));
            Intent out = AppRoute.nextStarted(1000);
            assertEquals(Intent.ACTION_VIEW, out.getAction());
            assertEquals(url, out.getDataString());
        }
        assertTrue(client.shouldOverrideUrlLoading(web,
                "intent://platformapi/startapp?appId=1#Intent;scheme=alipays;package=com.eg.android.AlipayGphone;end"));
        Intent out = AppRoute.nextStarted(1000);
        assertEquals("com.eg.android.AlipayGphone", out.getPackage());
        assertTrue(out.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(out.getComponent());
    }

    @Test
    public void externalLinkPageAndPolicyPageHandPayLinksToTheSystem() throws Exception {
        // The page URL comes from the server's API base by swapping the api/v4/ segment for
        // pages/activity/1. For example, a base ending in /api/v4/ becomes one ending in
        // /pages/activity/1.
        String page = AppRoute.server().baseUrl().replace("api/v4/", "pages/activity/1");
        ExternalLinkerDetailActivity ext = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), ExternalLinkerDetailActivity.class)
                .putExtra("html", page).putExtra("title", "活动"));
        assertHandsPayLinksToTheSystem(ext.detialWv);
        // The policy screen gets the same page and the same helper, so both screens must handle
        // pay links identically.
        ShenBaoDetailActivity policy = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), ShenBaoDetailActivity.class)
                .putExtra("html", page).putExtra("title", "申报"));
        assertHandsPayLinksToTheSystem(policy.detialWv);
    }
}
