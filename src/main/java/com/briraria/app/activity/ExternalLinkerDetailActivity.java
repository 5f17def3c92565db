/*
 * Hosts a WebView that shows either a web address or raw HTML taken from the "html" extra, with
 * the title and share text taken from other extras. The WebViewClient drives the base class's
 * state view between loading, content and retry, and a user-info event from EventBus reloads the
 * page with login parameters added or stripped. When the page asks for a file upload, the
 * WebView's callback is stored, the user picks camera or gallery, and onActivityResult or the
 * permission result answers that callback and clears it. Three JavaScript bridge names let the
 * page open login, close the activity, or open a name-and-phone form whose submission goes to the
 * presenter; the presenter reports back through showIncubateResult.
 */
package com.briraria.app.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.ZhongChuangControlContract;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.controller.presenter.ZhongChuangControlPresenter;
import com.briraria.app.tools.CheckUITextEmpty;
import com.briraria.app.tools.PermissionTool;
import com.briraria.app.tools.ShareUtils;
import com.briraria.app.tools.SystemUtils;
import com.briraria.app.ui.ShareDIalog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pop.hl.com.poplibrary.AlertPopView;
import pop.hl.com.poplibrary.BasePopView;
import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.base.BasePop;
import pop.hl.com.poplibrary.utils.ScreenUtil;

/**
 * Implements IncubateView so that the presenter created in initData can report a finished
 * submission back through showIncubateResult.
 */
public class ExternalLinkerDetailActivity extends BaseSwipeBackTitleActivity implements ZhongChuangControlContract.IncubateView {
    @BindView(R.id.aeld_detailRoot)
    public LinearLayout detailRoot;
    @BindView(R.id.aeld_detailPb)
    public ProgressBar detailPb;
    @BindView(R.id.aeld_detailWv)
    public WebView detialWv;
    /**
     * Set by onReceivedError and then read and reset by onPageFinished. This keeps the retry view
     * on screen for a failed load instead of swapping it for content, while the next load still
     * starts out able to show content.
     */
    private boolean pageLoadFailed = false;
    /**
     * Starts as the "html" extra in initView and is replaced by each http link that
     * shouldOverrideUrlLoading follows. Retry, the login reload and sharing all use its current
     * value, not the first page.
     */
    String url = "";
    /**
     * These request codes are matched in onActivityResult and onRequestPermissionsResult.
     * onActivityResult also accepts code 111, which is not one of these constants.
     */
    private final static int REQUEST_PICK_IMAGE = 1;
    private final static int REQUEST_CAPTURE_IMAGE = 2;
    private final static int REQUEST_CAMERA_PERMISSION = 3;
    /**
     * Pending upload callbacks from the WebView: openFileChooser sets the single-Uri form and
     * onShowFileChooser sets the array form. Every path that answers a callback also sets it to
     * null afterwards.
     */
    ValueCallback<Uri> fileUploadCallback;
    ValueCallback<Uri[]> fileUploadCallbacks;
    private String cropDirPath;
    /**
     * Holds the path of output.png once a request-111 result arrives. While it is set, the camera
     * button first deletes that file on a background thread and only then opens the camera.
     */
    private String imagePath;
    private Thread deleteThread;
    @NonNull
    private Intent createCropIntent(String path, String uriNameString) {
        try {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), System.currentTimeMillis() + ".png");
            // Deleting any existing file first means createNewFile always starts from a fresh,
            // empty file.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            Intent intent = new Intent("com.android.camera.action.CROP");
            File sourceFile = new File(path,
                    uriNameString);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(this,
                        "com.briraria.app.fileProvider",
                        sourceFile);
            } else {
                uri = Uri.fromFile(sourceFile);
            }
            Uri outputUri = Uri.fromFile(file);
            //	设置要加载的url地址以及数据类型
            if (uri != null) {
                intent.setDataAndType(uri, "image/*");
            }
            //	设置要输出的file
            if (outputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The result comes back with REQUEST_PICK_IMAGE, and onActivityResult takes data.getData() as
     * the chosen image Uri.
     */
    private void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_PICK_IMAGE);
    }

    /**
     * initView calls this before any load, so the bridges and both clients are in place for the
     * first page.
     */
    private void initWebView() {
        detialWv.getSettings().setJavaScriptEnabled(true);
        // 添加js交互接口类
        detialWv.addJavascriptInterface(new JsOperation(this), "incubate");
        // Three separate JsOperation instances are registered under three names. Page script can
        // reach the same methods through window.incubate, window.parks or window.appWindow.
        detialWv.addJavascriptInterface(new JsOperation(this), "parks");
        detialWv.addJavascriptInterface(new JsOperation(this), "appWindow");
        detialWv.getSettings().setSupportZoom(false);
        detialWv.getSettings().setBuiltInZoomControls(false);
        detialWv.getSettings().setDomStorageEnabled(true);
        detialWv.requestFocus();
        detialWv.getSettings().setUseWideViewPort(false);
        detialWv.getSettings().setLoadWithOverviewMode(true);
        detialWv.getSettings().setAllowUniversalAccessFromFileURLs(false);
        detialWv.getSettings().setAllowFileAccess(true);
        detialWv.getSettings().setAllowFileAccessFromFileURLs(false);
        detialWv.setWebChromeClient(new MyWebChromClient() {
            // Carries no @Override because it is not part of the public WebChromeClient API. It
            // covers the single-Uri upload path.
            public void openFileChooser(final ValueCallback<Uri> callback, String acceptType, String capture) {
                fileUploadCallback = callback;
                showImageSourceDialog();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                fileUploadCallbacks = filePathCallback;
                showImageSourceDialog();
                // Returning true tells the WebView that the app will call filePathCallback itself.
                // The callback must always be called later, even with null, or the page cannot
                // open another chooser.
                return true;
            }
        });
        detialWv.setWebViewClient(new MyWebClient());
        detialWv.getSettings().setBlockNetworkImage(false);
        // Mode 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so http resources also load inside
        // https pages. The setter only exists from Lollipop onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            detialWv.getSettings().setMixedContentMode(0);
        }
    }

    private void openCamera() {
        SystemUtils.takePhoto(this);
    }

    /**
     * Compares the host of link with the host of the original "html" extra. It returns false when
     * link has no host, and also when the extra is raw HTML, because then startHost is null.
     */
    private boolean isStartHost(String link) {
        String host = Uri.parse(link).getHost();
        String startHost = Uri.parse(getIntent().getExtras().getString("html")).getHost();
        return host != null && host.equals(startHost);
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, and only while registered, which happens
     * in onCreate. All three branches (id -10000, empty display name, anything else) do the same
     * thing. If the user is logged in and url is on the starting host, it reloads url with
     * "&login_name" and "&access_token" appended. Otherwise it cuts url from the last
     * "&login_name" onward, so "…?a=1&login_name=p&access_token=t" loads as "…?a=1". The url field
     * itself is never reassigned here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoBean info) {
        if (-10000 != info.getId()) {
            if (info.getDisplay_name().equals("")) {
                showLoading();
                if (UserInfoControlPresenter.isLoggedIn() && isStartHost(url)) {
                    // The parameters are joined with "&", so url is expected to carry a query
                    // string already.
                    detialWv.loadUrl(url + "&login_name=" + UserInfoControlPresenter.getUserPhone() + "&access_token=" + UserInfoControlPresenter.getAccessToken());
                } else {
                    String str = url;
                    if (str.contains("&login_name")) {
                        str = str.substring(0, str.lastIndexOf("&login_name"));
                    }
                    detialWv.loadUrl(str);
                }
            } else {
                showLoading();
                if (UserInfoControlPresenter.isLoggedIn() && isStartHost(url)) {
                    detialWv.loadUrl(url + "&login_name=" + UserInfoControlPresenter.getUserPhone() + "&access_token=" + UserInfoControlPresenter.getAccessToken());
                } else {
                    String str = url;
                    if (str.contains("&login_name")) {
                        str = str.substring(0, str.lastIndexOf("&login_name"));
                    }
                    detialWv.loadUrl(str);
                }
            }
        } else {
            showLoading();
            if (UserInfoControlPresenter.isLoggedIn() && isStartHost(url)) {
                detialWv.loadUrl(url + "&login_name=" + UserInfoControlPresenter.getUserPhone() + "&access_token=" + UserInfoControlPresenter.getAccessToken());
            } else {
                String str = url;
                if (str.contains("&login_name")) {
                    str = str.substring(0, str.lastIndexOf("&login_name"));
                }
                detialWv.loadUrl(str);
            }
        }
    }

    /**
     * Cancelling the dialog answers any pending callback with null. The camera button either
     * clears an earlier output.png or checks the camera permission first. The gallery button goes
     * straight to openImageChooser.
     */
    public void showImageSourceDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择图片上传方式");
        // onCancel fires on back or an outside touch. It does not fire after a button click,
        // because those paths answer the callbacks themselves.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (fileUploadCallback != null) {
                    fileUploadCallback.onReceiveValue(null);
                    fileUploadCallback = null;
                }
                if (fileUploadCallbacks != null) {
                    fileUploadCallbacks.onReceiveValue(null);
                    fileUploadCallbacks = null;
                }
            }
        });
        builder.setPositiveButton("相机", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // imagePath is only non-empty after a request-111 result. File deletion happens
                // off the main thread, and the camera is opened later by the handler.
                if (!TextUtils.isEmpty(imagePath)) {
                    deleteThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File file = new File(imagePath);
                            file.delete();
                            // Reads the field once into a local copy, because onDestroy sets
                            // handler to null and the thread may still be running when that
                            // happens.
                            Handler h = handler;
                            if (h != null) {
                                // The message value does not matter: handleMessage opens the
                                // camera for any message, on the thread that created the handler.
                                h.sendEmptyMessage(1);
                            }
                        }
                    });
                    deleteThread.start();
                } else {
                    if (!PermissionTool.hasCameraPermission(ExternalLinkerDetailActivity.this)) {
                        // The outcome arrives in onRequestPermissionsResult under
                        // REQUEST_CAMERA_PERMISSION, which then opens the camera or answers the
                        // callbacks with null.
                        ActivityCompat.requestPermissions(ExternalLinkerDetailActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    } else {
                        openCamera();
                    }
                }
            }
        });
        builder.setNegativeButton("相册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openImageChooser();
            }
        });
        builder.create().show();
    }

    /**
     * Sets up the WebView, reads url, and wires the retry button to reload the current url value,
     * which may by then be a followed link rather than the first page.
     */
    @Override
    public void initView(View view) {
        initWebView();
        url = getIntent().getExtras().getString("html");
        super.initStateViewWithViewRetry(detailRoot, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                detialWv.loadUrl(url);
            }
        });
        showLoadingView();
        // "https" also matches this prefix. Anything else is treated as an HTML string and loaded
        // with no base URL.
        if (url.startsWith("http")) {
            detialWv.loadUrl(url);
        } else {
            // 非链接时按HTML内容加载
            detialWv.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }

    @Override
    public void initData() {
        // The presenter is only used when the appointment form is submitted, and it reports back
        // through showIncubateResult.
        presenter = new ZhongChuangControlPresenter(this);
    }

    /**
     * Answers the pending WebView upload callbacks for the picker codes and code 111, then passes
     * the result on to the share SDK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uriName = null;
        if (requestCode == REQUEST_PICK_IMAGE || requestCode == REQUEST_CAPTURE_IMAGE || requestCode == 111) {
            // With no callback pending, this returns before the UMShareAPI call at the end. For
            // these request codes, the share SDK then never sees the result.
            if (fileUploadCallback == null && fileUploadCallbacks == null) return;
            // Any result other than RESULT_OK answers the callbacks with null so the page can ask
            // again.
            if (resultCode != RESULT_OK) {
                if (fileUploadCallback != null) {
                    fileUploadCallback.onReceiveValue(null);
                    fileUploadCallback = null;
                }
                if (fileUploadCallbacks != null) {
                    fileUploadCallbacks.onReceiveValue(null);
                    fileUploadCallbacks = null;
                }
            }
            if (resultCode == RESULT_OK) {
                if (requestCode == REQUEST_PICK_IMAGE) {
                    if (data != null) {
                        uriName = data.getData();
                    }
                } else if (requestCode == 111) {
                    // For code 111, the Uri handed to the page points at output.png in the
                    // external cache folder, as a FileProvider content Uri on API 24 and above.
                    cropDirPath = getExternalCacheDir().getPath();
                    final String uriNameString = "output.png";
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), System.currentTimeMillis() + ".png");
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    File sourceFile = new File(cropDirPath,
                            uriNameString);
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        uriName = FileProvider.getUriForFile(this,
                                "com.briraria.app.fileProvider",
                                sourceFile);
                    } else {
                        uriName = Uri.fromFile(sourceFile);
                    }
                    Uri outputUri = Uri.fromFile(file);
                    // Asks the media scanner to index the timestamped Downloads file Uri.
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri);
                    sendBroadcast(scannerIntent);
                    // Storing the path lets the next camera choice delete this file before opening
                    // the camera.
                    imagePath = sourceFile.getPath();
                }

                if (fileUploadCallback != null) {
                    fileUploadCallback.onReceiveValue(uriName);
                    fileUploadCallback = null;
                }
                if (fileUploadCallbacks != null) {
                    // The array-form callback receives the single Uri wrapped in a one-element
                    // array.
                    fileUploadCallbacks.onReceiveValue(new Uri[]{uriName});
                    fileUploadCallbacks = null;
                }
            }
        }
        // Hands every result that reaches this line to the share SDK, so it can finish share flows
        // that return through activity results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * The starting values come from the intent extras, and onReceivedTitle overwrites them as
     * pages load.
     */
    String shareTitle = "";
    String shareContent = "";
    boolean isSplash = false;
    /**
     * Registers with EventBus before any content is inflated, so user-info events are received
     * from the start. The share icon is shown only when both "share_title" and "share_content" are
     * non-empty. Later title updates change the share text but never the icon.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        super.inflateContent(R.layout.activity_external_linker_detail);
        String title = getIntent().getStringExtra("title");
        shareTitle = getIntent().getStringExtra("share_title");
        shareContent = getIntent().getStringExtra("share_content");
        if (title == null || title.equals("")) {
            super.setTitle(R.string.mebrowe);
        } else {
            super.setTitleText(title);
        }
        if (shareTitle != null && !shareTitle.equals("")) {
            if (shareContent != null && !shareContent.equals("")) {
                super.setShareIcon(R.drawable.news_details_icon_share);
            }
        }
        super.setBackClickEvent(new onClickEvent() {
            @Override
            public void onBackClick() {
                // Reads isSplash when the click happens, so assigning it at the end of onCreate is
                // still in time.
                if(isSplash){
                    Intent intent = new Intent(ExternalLinkerDetailActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onShareClick() {
                ShareDIalog shareDIalog = new ShareDIalog(ExternalLinkerDetailActivity.this, new ShareDIalog.OnClickback() {
                    @Override
                    public void onShareSelected(int which, Dialog dialog) {
                        // Every choice except 6 closes the dialog. Choices 1 and 6 set no media,
                        // so nothing is shared for them.
                        if (which != 6) {
                            dialog.dismiss();
                        }
                        SHARE_MEDIA share_media = null;
                        switch (which) {
                            case 1:
                                break;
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
                            case 6:
                                break;
                        }
                        if (share_media != null) {
                            String shareUrl = url;
                            // Cuts the URL from its last "device" onward. For example,
                            // "…?id=5&device=abc" becomes "…?id=5&".
                            if (shareUrl.contains("device")) {
                                shareUrl = shareUrl.substring(0, shareUrl.lastIndexOf("device"));
                            }
                            ShareUtils.shareWebPage(ExternalLinkerDetailActivity.this, shareUrl, shareTitle, shareContent, "", R.drawable.shareicon, share_media, new ShareUtils.interfaceShareCallback() {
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
       isSplash = getIntent().getBooleanExtra("issplash", false);
    }

    /**
     * Setting handler to null stops a delete thread that finishes later from posting a message.
     * handleMessage's own null check drops any message already queued.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        deleteThread = null;
        handler = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * openCamera runs there after the delete thread has finished.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (handler == null) {
                return;
            }
            openCamera();
        }
    };

    /**
     * Back first steps through the WebView's history. Only when there is none left does it open
     * HomeActivity (for the splash case) and finish the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (detialWv.canGoBack()) {
                detialWv.goBack();
                return true;
            } else {
                if(isSplash){
                    Intent intent = new Intent(this, HomeActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void registerEvent(View view) {

    }

    class MyWebChromClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Every page title replaces shareTitle. shareContent follows the title only when it is
         * null or equal to that one fixed string, so a custom share text supplied in the extras is
         * kept.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            shareTitle = title;
            if (shareContent == null || shareContent.equals("活动分享")) {
                shareContent = shareTitle;
            }
        }
    }

    private class MyWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The flag is read and then cleared, so one failed load affects only its own
            // onPageFinished call.
            if (!pageLoadFailed) {
                showContentPage();
            }
            pageLoadFailed = false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Sets the flag before showing retry, so the onPageFinished that follows does not
            // replace the retry view with content.
            pageLoadFailed = true;
            showRetryView();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Always returns true, so the WebView never navigates on its own. Only http links are
         * loaded here and recorded in url, and any link that matches no branch is dropped. The
         * order of the checks matters: an http link that contains "download" is sent to an
         * external viewer and never loads in the WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Payment-app scheme links are handed to ACTION_VIEW. If no app can handle them, the
            // exception is swallowed and nothing happens.
            if (url.startsWith("alipays://platformapi/startApp?") || url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {

                }
            } else if (url.contains("platformapi/startapp")) {
                Intent intent = null;
                try {
                    // URI_INTENT_SCHEME parses an intent: link into an Intent. Clearing the
                    // component and selector, and adding CATEGORY_BROWSABLE, limits the result to
                    // browsable implicit targets.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {

                }
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startapp")) {
                Intent intent = null;
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {

                }
            } else if (url.contains("download")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.contains("briraria://post")) {
                // Takes the text after the last "/" as an integer id, so "…post/123" opens news
                // item 123. A part that is not numeric throws NumberFormatException.
                int lastXieGan = url.lastIndexOf("/");
                String id = url.substring(lastXieGan + 1);
                int aid = Integer.parseInt(id);
                Intent intent = new Intent(ExternalLinkerDetailActivity.this, InfoNewsDetailActivity.class);
                intent.putExtra("id", aid);
                intent.putExtra("html", "");
                startActivity(intent);
            } else if (url.startsWith("http")) {
                // Records the link before loading it so that retry, the login reload and sharing
                // all follow the latest page.
                ExternalLinkerDetailActivity.this.url = url;
                view.loadUrl(url);
            }
            return true;
        }
    }

    class JsOperation {
        Activity activity;

        public JsOperation(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void appointment(String ids) {
            if (!UserInfoControlPresenter.isLoggedIn()) {
                Intent intent = new Intent(ExternalLinkerDetailActivity.this, LoginActivity.class);
                startActivity(intent);
                return;
            } else {
                final String[] args = ids.split(",");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Closes any pop-ups from an earlier call so that repeated calls never
                        // stack them.
                        if (appointPop != null) {
                            appointPop.dismiss();
                            appointPop = null;
                        }
                        if (appointDialogPop != null) {
                            appointDialogPop.dismiss();
                            appointDialogPop = null;
                        }
                        appointPop = BasePopView.createPop(ExternalLinkerDetailActivity.this, new View(ExternalLinkerDetailActivity.this) , R.layout.username_phone_bg_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                                null, null, BasePopView.SIMPLE_GRAVITY.CENTER_IN_PARENT);
                        // The form is centred at three quarters of the screen width, so a
                        // 1080-pixel-wide screen gives 810.
                        appointDialogPop = BasePopView.createPop(ExternalLinkerDetailActivity.this, new View(ExternalLinkerDetailActivity.this), R.layout.username_phone_dialog,
                                ScreenUtil.getScreenWidth(ExternalLinkerDetailActivity.this) * 3 / 4, 0, true, -1,
                                BasePopView.ANIMATION.SCALE, new OnEventListenner.OnBaseClickListenner() {
                                    @Override
                                    public void onClick(View view) {
                                        if (view.getId() == R.id.upd_sureBtn) {
                                            EditText nameEt = appointDialogPop.getContentView().findViewById(R.id.upd_nameEt);
                                            EditText phoneEt = appointDialogPop.getContentView().findViewById(R.id.upd_phoneEt);
                                            // Both fields must be filled in. If either is empty, a
                                            // message is shown and the form stays open.
                                            if (CheckUITextEmpty.hasEmpty(nameEt, phoneEt)) {
                                                showMessage("请输入相关信息");
                                                return;
                                            }
                                            presenter.submitIncubate(args[0], args[1], nameEt.getText().toString(), phoneEt.getText().toString());
                                        }
                                        // Both the confirm and the cancel button close the
                                        // backdrop and the form, and confirm only does so after
                                        // submitting.
                                        if (view.getId() == R.id.upd_sureBtn || view.getId() == R.id.upd_cancleBtn) {
                                            if (appointPop != null) {
                                                appointPop.dismiss();
                                                appointPop = null;
                                            }
                                            if (appointDialogPop != null) {
                                                appointDialogPop.dismiss();
                                                appointDialogPop = null;
                                            }
                                        }
                                    }
                                }, BasePopView.SIMPLE_GRAVITY.CENTER_IN_PARENT);
                        // Closing the form any other way also closes the full-screen backdrop, so
                        // it is never left behind on its own.
                        appointDialogPop.setOnDismissListener(new OnEventListenner.OnBaseListenner() {
                            @Override
                            public void onDismiss() {
                                if (appointPop != null) {
                                    appointPop.dismiss();
                                    appointPop = null;
                                }
                            }
                        });
                    }
                });

            }
        }

        @JavascriptInterface
        public void closeWindow() {
            finish();
        }


        @JavascriptInterface
        public void submitLogin(String userinfo) {
            if (!UserInfoControlPresenter.isLoggedIn()) {
                Intent intent = new Intent(activity, LoginActivity.class);
                startActivity(intent);
                return;
            }
        }
    }

    @Override
    public void showIncubateResult(String result) {
        AlertPopView.createAlertPop(ExternalLinkerDetailActivity.this, new View(this), "提示", "预约成功", null, true,
                null);
    }

    /**
     * appointPop is the full-screen backdrop and appointDialogPop is the form. Both are null
     * whenever nothing is shown.
     */
    private BasePop.Builder appointPop;
    private BasePop.Builder appointDialogPop;
    private ZhongChuangControlPresenter presenter;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array returns early, leaving any pending upload callback unanswered.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (grantResults[0] == 0) {
                openCamera();
            } else {
                // On denial the pending callbacks are answered with null before the dialog
                // appears, so the page is not left waiting.
                if (fileUploadCallback != null) {
                    fileUploadCallback.onReceiveValue(null);
                    fileUploadCallback = null;
                }
                if (fileUploadCallbacks != null) {
                    fileUploadCallbacks.onReceiveValue(null);
                    fileUploadCallbacks = null;
                }

                new AlertDialog.Builder(ExternalLinkerDetailActivity.this)
                        .setTitle("无法拍照")
                        .setMessage("您未授予拍照权限")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Opens the system app-details screen for this package, where the
                                // camera permission can be granted.
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        })
                        .create().show();
            }
        }
    }

}
