/*
 * Shows the web page named by the launching intent's "html" extra in a WebView, adding the user's
 * login name and access token to the URL when the user is logged in and the page is a /loans/ page
 * on the app's own host. The same URL rule is used for the first load, for a retry from the state
 * view, and for each UserInfoBean event received on the main thread. The WebViewClient callbacks
 * and the retry handler share the loadFailed flag to choose between the content view and the retry
 * view. Back navigation walks the WebView history first. Leaving the screen opens HomeActivity
 * when the issplash flag was set, and the title bar's share action shares the page through Umeng.
 */
package com.briraria.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.tools.ShareUtils;
import com.briraria.app.ui.ShareDIalog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YinQIDaiDetailActivity extends BaseSwipeBackTitleActivity {

    /**
     * Filled in by YinQIDaiDetailActivity_ViewBinding and set to null again by its unbind.
     */
    @BindView(R.id.ayd_detailWv)
    public WebView detialWv;
    /**
     * Set by onReceivedError so that the following onPageFinished keeps the retry view. It is
     * cleared after each finished page and on retry.
     */
    private boolean loadFailed = false;
    /**
     * Base page URL from the "html" extra. The login parameters are added only when loading, so
     * this field never holds them.
     */
    private String url = "";
    /**
     * Read from the "issplash" extra at the end of onCreate. When true, leaving the screen starts
     * HomeActivity before finishing.
     */
    private boolean fromSplash = false;

    /**
     * Both this and shareContent must be non-empty in onCreate for the share icon to appear.
     * onPageFinished may later replace both with the page title.
     */
    private String shareTitle = "";
    private String shareContent = "";

    /**
     * Enables JavaScript and DOM storage for the page and exposes JsOperationYQD to scripts under
     * the name "loans". It also disables zoom and installs the clients whose callbacks switch
     * between the loading, content and retry views.
     */
    private void initWebView() {
        detialWv.getSettings().setJavaScriptEnabled(true);
        detialWv.addJavascriptInterface(new JsOperationYQD(this), "loans");
        detialWv.getSettings().setSupportZoom(false);
        detialWv.getSettings().setBuiltInZoomControls(false);

        detialWv.getSettings().setDomStorageEnabled(true);
        detialWv.requestFocus();
        detialWv.getSettings().setUseWideViewPort(false);
        detialWv.getSettings().setLoadWithOverviewMode(true);
        detialWv.getSettings().setAllowUniversalAccessFromFileURLs(false);
        detialWv.getSettings().setAllowFileAccess(true);
        detialWv.getSettings().setAllowFileAccessFromFileURLs(false);
        detialWv.setWebChromeClient(new MyWebChromClient());
        detialWv.setWebViewClient(new MyWebClient());
        detialWv.getSettings().setBlockNetworkImage(false);
        // Mixed content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            detialWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Runs on the main thread because it touches the WebView. Whatever the bean's id and display
     * name hold, it shows the loading view and reloads the page with the same login-aware URL rule
     * as initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoBean userInfoBean) {
        if (-10000 != userInfoBean.getId() && userInfoBean.getDisplay_name().equals("")) {
            showLoading();
            if (UserInfoControlPresenter.isLoggedIn() && url.contains("/loans/") && RetrofitManager.isOwnHost(url)) {
                // Parameters are joined with "&", so the base URL is expected to already carry a
                // query string. For example, ".../loans/a?id=1" becomes
                // ".../loans/a?id=1&login_name=<phone>&access_token=<token>".
                detialWv.loadUrl(url + "&login_name=" + UserInfoControlPresenter.getUserPhone() + "&access_token=" + UserInfoControlPresenter.getAccessToken());
            } else {
                detialWv.loadUrl(url);
            }
        } else {
            showLoading();
            if (UserInfoControlPresenter.isLoggedIn() && url.contains("/loans/") && RetrofitManager.isOwnHost(url)) {
                detialWv.loadUrl(url + "&login_name=" + UserInfoControlPresenter.getUserPhone() + "&access_token=" + UserInfoControlPresenter.getAccessToken());
            } else {
                detialWv.loadUrl(url);
            }
        }
    }

    @Override
    public void registerEvent(View view) {

    }


    @Override
    public void initView(View mainActivityView) {
        // Registration happens here, before the URL is read. onDestroy undoes it.
        EventBus.getDefault().register(this);
        initWebView();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Requires intent extras that carry an "html" string. A missing bundle or key makes the
        // url checks below throw.
        url = bundle.getString("html");
        // Retry clears loadFailed so the next onPageFinished can show content, then reloads with
        // the same URL rule.
        initStateViewWithViewRetry(mainActivityView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadFailed = false;
                if (UserInfoControlPresenter.isLoggedIn() && url.contains("/loans/") && RetrofitManager.isOwnHost(url)) {
                    detialWv.loadUrl(url + "&login_name=" + UserInfoControlPresenter.getUserPhone() + "&access_token=" + UserInfoControlPresenter.getAccessToken());
                } else {
                    detialWv.loadUrl(url);
                }
            }
        });

        // The loading view stays until onPageFinished or onReceivedError replaces it.
        showLoading();

        if (UserInfoControlPresenter.isLoggedIn() && url.contains("/loans/") && RetrofitManager.isOwnHost(url)) {
            detialWv.loadUrl(url + "&login_name=" + UserInfoControlPresenter.getUserPhone() + "&access_token=" + UserInfoControlPresenter.getAccessToken());
        } else {
            detialWv.loadUrl(url);
        }
    }

    /**
     * Forwards results to the Umeng share API, which needs them to complete share flows started
     * from this screen.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_yinqidai_detail);
        String title = getIntent().getStringExtra("title");
        shareTitle = getIntent().getStringExtra("share_title");
        shareContent = getIntent().getStringExtra("share_content");
        // Falls back to the default title string when the title extra is null or empty.
        if (title != null && !title.equals("")) {
            super.setTitleText(title);
        } else {
            super.setTitle(R.string.mebrowe);
        }
        // The share icon, and with it onShareClick, is offered only when both share texts are
        // non-empty.
        if (shareTitle != null && !shareTitle.equals("") && shareContent != null && !shareContent.equals("")) {
            super.setShareIcon(R.drawable.news_details_icon_share);
        }
        super.setBackClickEvent(new onClickEvent() {
            @Override
            public void onBackClick() {
                if(fromSplash){
                    Intent intent = new Intent(YinQIDaiDetailActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onShareClick() {
                ShareDIalog shareDIalog = new ShareDIalog(YinQIDaiDetailActivity.this, new ShareDIalog.OnClickback() {
                    @Override
                    public void onShareSelected(int itemPosition, final Dialog dialog) {
                        // Position 6 leaves the dialog open, and every other position dismisses it
                        // first. Only positions 2 to 5 map to a platform; any other position
                        // leaves share_media null, so nothing is shared.
                        if (itemPosition != 6) {
                            dialog.dismiss();
                        }
                        SHARE_MEDIA share_media = null;
                        switch (itemPosition) {
                            case 2:
                                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                                break;
                            case 3:
                                share_media = SHARE_MEDIA.WEIXIN;
                                break;
                            case 4:
                                share_media = SHARE_MEDIA.QQ;
                                break;
                            case 5:
                                share_media = SHARE_MEDIA.SINA;
                                break;
                        }
                        if (share_media != null) {
                            // share the page without its last query parameter
                            String cUrl = url;
                            if (url.contains("&")) {
                                cUrl = url.substring(0, url.lastIndexOf("&"));
                            }
                            ShareUtils.shareWebPage(YinQIDaiDetailActivity.this, cUrl, shareTitle, shareContent, "", R.drawable.shareicon, share_media, new ShareUtils.interfaceShareCallback() {
                                @Override
                                public void onSuccess() {

                                }
                            });
                        }
                    }
                });
                shareDIalog.hideSavePic().show();
            }
        });
        // Reading this after the back handler is installed is fine, because the handler checks
        // fromSplash only when it is clicked.
        fromSplash = getIntent().getBooleanExtra("issplash", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard avoids unregistering an instance that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and consumes the key. Only at the first page does
        // it leave: it starts HomeActivity when launched from the splash screen, calls finish, and
        // then still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (detialWv.canGoBack()) {
                detialWv.goBack();
                return true;
            } else {
                if(fromSplash){
                    Intent intent = new Intent(YinQIDaiDetailActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebChromClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }

    }

    private class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every link itself. Navigation stays inside
            // this screen, so back can walk its history.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Example: an error sets loadFailed and shows the retry view, this callback then keeps
            // that view, and the flag is reset so the next load can show content.
            if (!loadFailed) {
                showContentPage();
            }
            loadFailed = false;
            // When the share title contains the marker text and the page has a non-empty title,
            // the page title replaces the share title, the share content and the screen title.
            // After that, later pages change them only if the new title still contains the marker.
            if (shareTitle != null && shareTitle.contains("推荐") && view.getTitle()!=null && !view.getTitle().equals("")) {
                shareTitle = view.getTitle();
                shareContent = view.getTitle();
                setTitleText(shareTitle);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Marks this load as failed so that onPageFinished does not replace the retry view.
            loadFailed = true;
            showRetryView();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    }

    class JsOperationYQD {
        Context context;

        public JsOperationYQD(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void submitLogin(String message) {
            if (!UserInfoControlPresenter.isLoggedIn()) {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }
        }
    }
}
