/*
 * Opens the in-app web screen with either a URL or raw HTML under "html", plus title and share
 * extras. Robolectric's WebView renders nothing, so the tests call the screen's WebViewClient and
 * JS interface objects directly. They check the loading spinner, the share button and a reload
 * with login data after a login is posted on EventBus. They also check how each kind of link is
 * routed and the "appWindow" bridge's login and close calls.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Any web page in-app, with its link rules, JS bridges and login reload. */
@RunWith(RobolectricTestRunner.class)
public class ExternalLinkerDetailActivityTest {
    /**
     * URL of a test-server page, rebuilt before each test.
     */
    private String page;

    @Before
    public void setUp() {
        // Swaps the API path of the server's base URL for a page path that already carries a query
        // (device=1).
        page = AppRoute.server().baseUrl().replace("api/v4/", "pages/ad/1?device=1");
    }

    /**
     * The same "html" extra carries either a URL or markup; the tests show each is loaded a
     * different way.
     */
    private ExternalLinkerDetailActivity open(String html) throws Exception {
        return AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), ExternalLinkerDetailActivity.class)
                .putExtra("html", html).putExtra("title", "采购节").putExtra("share_title", "采购节").putExtra("share_content", "精选工具"));
    }

    /**
     * Checks the container's visibility rather than the image's own, because the container is what
     * is shown and hidden.
     */
    private static boolean spinnerShown(ExternalLinkerDetailActivity a) {
        View iv = a.findViewById(R.id.bl_stateview_iv);
        return iv != null && ((View) iv.getParent()).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pageLoadsWithShareAndReloadsWithLogin() throws Exception {
        ExternalLinkerDetailActivity a = open(page);
        WebView wv = a.detialWv;
        assertEquals(page, shadowOf(wv).getLastLoadedUrl());
        assertEquals(View.VISIBLE, a.findViewById(R.id.absbct_share).getVisibility());
        assertTrue(spinnerShown(a));
        // The shadow WebView never finishes a load by itself, so the finish callback is called by
        // hand to hide the spinner.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, page);
        AppRoute.waitFor(300, () -> false);
        assertTrue(!spinnerShown(a));
        // a link handed to another app leaves the page shown as it is
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://www.app.example/download/app.apk");
        // logging in elsewhere reloads the page with the login appended
        UserInfoBean user = AppRoute.login("13800000002", "123456");
        // The screen reacts to a UserInfoBean posted on the default EventBus.
        EventBus.getDefault().post(user);
        // The page URL already has "?device=1", so login_name and access_token are appended with
        // "&".
        assertEquals(page + "&login_name=13800000002&access_token=" + user.getAccess_token(), shadowOf(wv).getLastLoadedUrl());
    }

    @Test
    public void linkRulesAndBridges() throws Exception {
        ExternalLinkerDetailActivity a = open("<p>hello</p>");
        WebView wv = a.detialWv;
        // Non-URL content goes through loadDataWithBaseURL instead of loadUrl.
        assertEquals("<p>hello</p>", shadowOf(wv).getLastLoadDataWithBaseURL().data);
        WebViewClient client = shadowOf(wv).getWebViewClient();
        client.shouldOverrideUrlLoading(wv, "weixin://wap/pay?prepayid=1");
        // A weixin: link is handed to another app as an intent carrying the same data string.
        assertEquals("weixin://wap/pay?prepayid=1", AppRoute.nextStarted(3000).getDataString());
        client.shouldOverrideUrlLoading(wv, "https://www.app.example/download/app.apk");
        Intent download = AppRoute.nextStarted(3000);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.app.example/download/app.apk", download.getDataString());
        client.shouldOverrideUrlLoading(wv, "briraria://post/4");
        // The app's own scheme "post/4" starts an article screen with id 4.
        assertEquals(4, AppRoute.nextStarted(3000).getIntExtra("id", 0));
        client.shouldOverrideUrlLoading(wv, page);
        // The page's own URL stays inside the WebView.
        assertEquals(page, shadowOf(wv).getLastLoadedUrl());
        // the page asks for a login while nobody is logged in, then closes itself
        ExternalLinkerDetailActivity.JsOperation js = (ExternalLinkerDetailActivity.JsOperation) shadowOf(wv).getJavascriptInterface("appWindow");
        // The empty argument stands for nobody being logged in.
        js.submitLogin("");
        assertEquals(LoginActivity.class.getName(), AppRoute.nextStarted(3000).getComponent().getClassName());
        js.closeWindow();
        assertTrue(a.isFinishing());
    }
}
