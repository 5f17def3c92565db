/*
 * Centered dialog that shows an HTML string in a WebView, with a close icon. onCreate sets the
 * layout and sizes the window, so showWithContent calls show first. Only then does it look up the
 * views, configure the WebView and load the HTML. When the page finishes loading, the client
 * injects the text read from picload.js and calls resizeSrc() in the page. Builder only wraps
 * construction with the common_dialog style.
 */
package com.briraria.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.briraria.app.R;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.ReadResourceTool;

public class JoinDetailDialog extends Dialog {
    /**
     * Holds the script text read from picload.js in configureWebView; MyWebClient injects it after
     * each page load.
     */
    private String pageScript;
    public Context context;
    public static class Builder {
        private JoinDetailDialog dialog;
        public Builder(Context context){
            dialog = new JoinDetailDialog(context, R.style.common_dialog);
        }
        public JoinDetailDialog build(){
            return dialog;
        }
    }
    public JoinDetailDialog(Context context) {
        super(context);
        this.context = context;
    }
    public JoinDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
    public JoinDetailDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }
    private void configureWebView(WebView pw_content) {
        pw_content.getSettings().setJavaScriptEnabled(true);
        pw_content.getSettings().setSupportZoom(false);
        pw_content.getSettings().setBuiltInZoomControls(false);
        pw_content.getSettings().setDomStorageEnabled(true);
        pw_content.requestFocus();
        pw_content.getSettings().setUseWideViewPort(false);
        pw_content.getSettings().setLoadWithOverviewMode(true);
        // Scripts in pages loaded from file URLs may not reach other origins or files, while plain
        // file loading stays enabled.
        pw_content.getSettings().setAllowUniversalAccessFromFileURLs(false);
        pw_content.getSettings().setAllowFileAccess(true);
        pw_content.getSettings().setAllowFileAccessFromFileURLs(false);
        pw_content.setWebChromeClient(new MyWebChromClient());
        pw_content.setWebViewClient(new MyWebClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, HTTP resources in the page are loaded even when the page itself is
            // secure.
            pw_content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Read again on every showWithContent call, before the HTML is loaded, so pageScript is
        // already set when onPageFinished runs.
        pageScript = ReadResourceTool.readText(context, "picload.js");
    }
    /**
     * Uses only data[0]: calling with no arguments throws ArrayIndexOutOfBoundsException, and any
     * further strings are ignored.
     */
    private void loadContent(final JoinDetailDialog dialog, String... data){
        ConstraintLayout ll = dialog.findViewById(R.id.addl_contentNSV);
        // The content area gets 20/33 of the screen height in integer arithmetic, for example 1920
        // * 20 / 33 = 1163 pixels.
        int hight = HC_Screen.screenHeight * 20 / 33;
        HC_Screen.setViewHeight(ll, hight);
        ImageView iv = dialog.findViewById(R.id.addl_close);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });
        WebView pw_content = dialog.findViewById(R.id.pw_contentWv);
        configureWebView(pw_content);
        String dataStr = data[0];
        // With a null base URL, the string is loaded as a standalone page of UTF-8 HTML.
        pw_content.loadDataWithBaseURL(null, dataStr, "text/html", "utf-8", null);
    }

    /**
     * show must run first, because it triggers onCreate, which sets the content view that
     * findViewById in loadContent depends on.
     */
    public void showWithContent(String... data) {
        super.show();
        loadContent(this, data);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_join_detail_layout);
        // Neither outside touches nor the back key close the dialog; only the close icon dismisses
        // it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 81.25% of the screen width, truncated, so 1080 * 0.8125 = 877.5 becomes 877
        // pixels; the height follows the content.
        lp.width = (int) (HC_Screen.screenWidth * 0.8125f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Only forwards progress updates to the default handler.
     */
    private class MyWebChromClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }
    private class MyWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Injects the script first, then calls resizeSrc(); both run in the finished page.
            view.loadUrl("javascript:" + pageScript);
            view.loadUrl("javascript:resizeSrc()");
            super.onPageFinished(view, url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links inside the content are not followed
            return true;
        }

        /**
         * Requests are not intercepted, so the WebView fetches them itself.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

}
