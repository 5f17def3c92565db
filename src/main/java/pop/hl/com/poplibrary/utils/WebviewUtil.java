package pop.hl.com.poplibrary.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebviewUtil {

    /**
     * A null client keeps links inside the WebView. A non-empty userAgent is appended to the
     * default one.
     */
    public static void configWebView(WebView webView, WebViewClient client, String userAgent) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (userAgent != null && !userAgent.equals("")) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + userAgent);
        }
        webView.setWebViewClient(client == null ? new WebViewClient() : client);
    }
}
