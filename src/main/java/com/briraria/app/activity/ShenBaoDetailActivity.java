/*
 * Shows a web page given by the "html" extra in a WebView, with a request button, sharing and back
 * handling. initData creates the presenter, and initView loads the page and asks the presenter
 * about the item given by the "id" extra. Results come back through showShenBaoDetail and
 * showServiceEmpty, which set the applied flag that the button then reads. Navigation inside the
 * WebView goes through MyWebClient, which records the current URL in pageUrl, hands payment,
 * app-launch and download links to other apps, and appends login parameters to some same-host
 * links. JsOperation lets page script trigger a login or a reload with those parameters. An
 * EventBus subscription repeats the presenter query when user info changes and is released in
 * onDestroy.
 */
package com.briraria.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.widget.Button;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.bean.ShenBaoDetail;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.ShenBaoControlContract;
import com.briraria.app.controller.presenter.ShenBaoControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.tools.ShareUtils;
import com.briraria.app.ui.ShareDIalog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.ShenBaoPopView;
import pop.hl.com.poplibrary.base.BasePop;

public class ShenBaoDetailActivity extends BaseSwipeBackTitleActivity implements ShenBaoControlContract.ServiceView {

    @BindView(R.id.asd_detailWv)
    public WebView detialWv;
    @BindView(R.id.asd_accurateRequest)
    public Button accurateRequest;
    private ShenBaoControlPresenter presenter;
    private BasePop.Builder popBuilder = null;
    /**
     * Set by onReceivedError and consumed by the following onPageFinished, so a failed load keeps
     * the retry view instead of switching back to content.
     */
    private boolean pageLoadFailed = false;
    private int itemId = 0;
    /**
     * Starts as the "html" extra and is overwritten with every URL the WebView navigates to, so
     * sharing, retry and JsOperation all act on the latest page.
     */
    private String pageUrl = "";
    private boolean fromSplash = false;
    private String shareTitle = "", shareContent = "";

    /**
     * True once the presenter reports the item as applied or empty; after that the request button
     * finishes the activity instead of querying again.
     */
    private boolean applied = false;
    /**
     * Host of the first page URL, fixed for the activity's life; login parameters are only
     * appended to URLs on this host.
     */
    private String homeHost = null;

    /**
     * Compares hosts ignoring case. A null URL, a URL with no host, or no recorded homeHost all
     * count as a mismatch.
     */
    private boolean isHomeHost(String url) {
        if (url == null || homeHost == null)
            return false;
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(homeHost);
    }

    private void configureWebView() {
        detialWv.getSettings().setJavaScriptEnabled(true);
        // Page script reaches JsOperation's annotated methods through the name yinqidai, which
        // needs the JavaScript setting enabled just above.
        detialWv.addJavascriptInterface(new JsOperation(this), "yinqidai");
        detialWv.getSettings().setSupportZoom(false);
        detialWv.getSettings().setBuiltInZoomControls(false);
        detialWv.getSettings().setDomStorageEnabled(true);

        detialWv.requestFocus();
        detialWv.getSettings().setUseWideViewPort(false);
        detialWv.getSettings().setLoadWithOverviewMode(true);
        // Local file access is allowed, but file URLs may not reach other file URLs or other
        // origins.
        detialWv.getSettings().setAllowUniversalAccessFromFileURLs(false);
        detialWv.getSettings().setAllowFileAccess(true);
        detialWv.getSettings().setAllowFileAccessFromFileURLs(false);
        detialWv.setWebChromeClient(new MyWebChromClient());
        detialWv.setWebViewClient(new MyWebClient());
        detialWv.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode only exists from API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= 21) {
            detialWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(UserInfoBean info){
        // Runs on the main thread as an EventBus subscriber and re-queries the current item when
        // the new info has id -10000 or a non-empty display name.
        if (-10000 == info.getId() || !info.getDisplay_name().equals(""))
            presenter.selectCity(itemId);
    }
    @Override
    public void showServiceEmpty() {
        // Set before the pop is built, so from now on the request button finishes the activity
        // rather than querying again.
        applied = true;
        popBuilder = ShenBaoPopView.buildResultPop(this, accurateRequest, 1, new OnEventListenner.ShenBaoRulst() {
            @Override
            public void onResult(View v, int result) {
                // The pop is dismissed and its reference dropped before acting, so onDestroy will
                // not dismiss it a second time.
                if (popBuilder != null) {
                    popBuilder.dismiss();
                    popBuilder = null;
                }
                // Result 0 closes this screen, and 2 opens the match results and then closes it;
                // any other value only dismisses the pop.
                if (result == 0)
                    finish();
                else if (2 == result) {
                    Intent intent = new Intent(ShenBaoDetailActivity.this, MatchResultActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void showShenBaoDetail(ShenBaoDetail shenBaoDetail) {
        // Only a positive apply state changes anything; a detail that is not applied leaves the
        // button as it was.
        if (shenBaoDetail.getOther().isIs_apply())
        {
            applied = true;
            accurateRequest.setText("已申请，查看更多！");
        }
    }

    @Override
    public void initView(View v) {
        // Paired with the isRegistered check and unregister in onDestroy.
        EventBus.getDefault().register(this);
        configureWebView();
        // A missing id defaults to 0; -2 hides the request button entirely.
        itemId = getIntent().getExtras().getInt("id", 0);
        if (-2 == itemId)
            accurateRequest.setVisibility(View.GONE);
        pageUrl = getIntent().getExtras().getString("html");
        // homeHost is taken before any navigation can change pageUrl.
        homeHost = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        // Retry reloads whatever page was last navigated to, not necessarily the first one.
        super.initStateViewWithViewRetry(v, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                detialWv.loadUrl(pageUrl);
            }
        });
        // The loading view stays until onPageFinished shows content or onReceivedError shows
        // retry.
        showLoadingView();
        detialWv.loadUrl(pageUrl);
        // presenter comes from initData, which has to run before initView.
        presenter.selectCity(itemId);
    }

    @Override
    public void initData() {
        presenter = new ShenBaoControlPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so its share flows receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_shenbao_detail);
        String title = getIntent().getStringExtra("title");
        shareTitle = getIntent().getStringExtra("share_title");
        shareContent = getIntent().getStringExtra("share_content");
        // A missing or empty title falls back to the mebrowe string resource.
        if (null == title || title.equals(""))
            super.setTitle(R.string.mebrowe);
        else
            super.setTitleText(title);
        // The share icon appears only when both share_title and share_content are non-empty.
        if (shareTitle == null || shareTitle.equals("") || shareContent == null || shareContent.equals(""))
        {

        }
        else
            super.setShareIcon(R.drawable.news_details_icon_share);
        super.setBackClickEvent(new onClickEvent() {
            @Override
            public void onBackClick() {
                // fromSplash is read at click time, so assigning it at the end of onCreate is
                // early enough.
                if (fromSplash) {
                    Intent intent = new Intent(ShenBaoDetailActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onShareClick() {
                new ShareDIalog(ShenBaoDetailActivity.this, new ShareDIalog.OnClickback() {
                    @Override
                    public void onShareSelected(int index, Dialog dialog) {
                        // Every index except 6 closes the dialog; indexes outside 2 to 5 share
                        // nothing.
                        if (index != 6)
                            dialog.dismiss();
                        SHARE_MEDIA media = null;
                        switch (index) {
                            case 2:
                                media = SHARE_MEDIA.WEIXIN_CIRCLE;
                                break;
                            case 3:
                                media = SHARE_MEDIA.WEIXIN;
                                break;
                            case 4:
                                media = SHARE_MEDIA.QQ;
                                break;
                            case 5:
                                media = SHARE_MEDIA.SINA;
                                break;
                        }
                        if (media != null) {
                            String shareUrl = pageUrl;
                            // Strips login parameters before sharing. If login_name= appears, the
                            // URL is cut before the character preceding it, so
                            // "p?a=1&login_name=x" becomes "p?a=1". Otherwise everything from the
                            // last "&" is dropped, so "p?a=1&b=2" becomes "p?a=1".
                            int loginIndex = pageUrl.indexOf("login_name=");
                            if (loginIndex > 0)
                                shareUrl = pageUrl.substring(0, loginIndex - 1);
                            else if (pageUrl.contains("&"))
                                shareUrl = pageUrl.substring(0, pageUrl.lastIndexOf("&"));
                            // Shared with an empty image URL and the shareicon drawable.
                            ShareUtils.shareWebPage(ShenBaoDetailActivity.this, shareUrl, shareTitle, shareContent, "", R.drawable.shareicon, media, new ShareUtils.interfaceShareCallback() {
                                @Override
                                public void onSuccess() {

                                }
                            });
                        }
                    }
                }).hideSavePic().show();
            }
        });
        fromSplash = getIntent().getBooleanExtra("issplash", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if the activity is destroyed before initData ran.
        if(presenter != null)
            presenter.stop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // A result pop still showing is dismissed so it does not outlive the activity.
        if (popBuilder != null) {
            popBuilder.dismiss();
            popBuilder = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Only when no history is left does it leave,
        // starting HomeActivity first when launched with issplash.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (detialWv.canGoBack()) {
                detialWv.goBack();
                return true;
            }
            if (fromSplash) {
                Intent intent = new Intent(ShenBaoDetailActivity.this, HomeActivity.class);
                startActivity(intent);

            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void registerEvent(View v) {
        accurateRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to the login screen. Once applied, the button only closes
                // the screen; otherwise it asks the presenter for the detail with the saved city
                // id.
                if (!UserInfoControlPresenter.isLoggedIn()) {//登录
                    Intent intent = new Intent(ShenBaoDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (applied)
                    finish();
                else
                    presenter.loadShenBaoDetail(itemId, UserInfoControlPresenter.getCityId(), false);
            }
        });
    }

    private class MyWebChromClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }
    }

    private class MyWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // pageLoadFailed is cleared after each finished load so the next navigation starts
            // clean.
            if (!pageLoadFailed)
                showContentPage();
            pageLoadFailed = false;
            String t = "推荐";
            // While the share title still contains the marker t, both share strings are replaced
            // with the page's own title, which also becomes the screen title; a null or empty page
            // title is ignored.
            if (shareTitle != null && shareTitle.contains(t) && view.getTitle() != null && !view.getTitle().equals("")) {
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
            pageLoadFailed = true;
            showRetryView();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every requested URL is recorded before dispatch, including ones handed to other
            // apps, so pageUrl may hold a non-web link afterwards.
            pageUrl = url;
            // Payment scheme links are opened by whichever app handles them; when none does, the
            // exception is swallowed.
            if (url.startsWith("alipays://platformapi/startApp?") || url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url); // url为支付宝或微信的支付请求的
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    // 处理没有安装支付宝或微信时出现的崩溃情况
                }
            } else {
                if (url.contains("platformapi/startapp")) {
                    try {
                        // Intent-scheme links are parsed into an intent limited to browsable
                        // activities, with component and selector cleared so the link cannot
                        // target a specific component.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startapp")) {
                    // On API levels above M, this branch also catches links where platformapi and
                    // startapp are not adjacent, parsing them the same way.
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                } else if (url.contains("download")) {
                    // Links containing download are handed to whatever app views them instead of
                    // loading in the page.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    // Same-host /loans pages get device, login_name and access_token appended when
                    // the user is logged in, using & if the URL already has a query. Everything
                    // else loads unchanged in this WebView.
                    if (url.contains("/loans") && UserInfoControlPresenter.isLoggedIn() && isHomeHost(url)) {
                        view.loadUrl(url + (url.contains("?") ? "&" : "?") + "device=1&login_name=" + UserInfoControlPresenter.getUserPhone() + "&access_token=" + UserInfoControlPresenter.getAccessToken());
                    } else
                        view.loadUrl(url);
                }
            }
            // Returning true means the WebView never navigates by itself; each branch above either
            // starts another app or calls loadUrl explicitly.
            return true;
        }
    }

    class JsOperation {
        Activity activity;

        public JsOperation(Activity a) {
            activity = a;
        }

        @JavascriptInterface
        public void checkUser() {
            // The login screen is started straight from the script call; only the reload below is
            // posted to the UI thread.
            if (!UserInfoControlPresenter.isLoggedIn()) {//登录
                Intent intent = new Intent(ShenBaoDetailActivity.this, LoginActivity.class);
                startActivity(intent);
                return;
            }
            // JavaScript interface calls arrive off the UI thread; the WebView must be driven from it
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Credentials are added only for pages on the original host, and only once,
                    // since an existing login_name= blocks a second append.
                    if (!isHomeHost(pageUrl))
                        return;
                    if (!pageUrl.contains("login_name="))
                        pageUrl += (pageUrl.contains("?") ? "&" : "?") + "login_name=" + UserInfoControlPresenter.getUserPhone() + "&access_token=" + UserInfoControlPresenter.getAccessToken();
                    // onPageFinished clears this loading view again, or onReceivedError replaces
                    // it with the retry view.
                    showLoadingView();
                    detialWv.loadUrl(pageUrl);
                }
            });
        }
    }
}
