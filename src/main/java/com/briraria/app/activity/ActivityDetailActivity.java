/*
 * Shows an event detail screen: a header of text fields, a WebView with the event body and one
 * action button, whose state follows the event status. initData creates the WeChat API and the
 * presenter, and initView needs that presenter, so initData must run first. initView reads the
 * intent extras and asks the presenter for the ticket list. The presenter then calls back into the
 * view methods, which fill the header, load the page and show the ticket popup. sourceType, taken
 * from the "from" extra, steers link handling, script injection, button clicks, share content and
 * the ticket type code.
 */
package com.briraria.app.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.bean.AlipayInfo;
import com.briraria.app.bean.FengHuiDetailBean;
import com.briraria.app.bean.PromotionDetailBean;
import com.briraria.app.bean.WeixinInfo;
import com.briraria.app.bean.WxpayInfo;
import com.briraria.app.controller.ActivitysControlContract;
import com.briraria.app.controller.presenter.ActivitysControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.ReadResourceTool;
import com.briraria.app.tools.ShareUtils;
import com.briraria.app.ui.ShareDIalog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.TicketPopView;
import pop.hl.com.poplibrary.base.BasePop;
import pop.hl.com.poplibrary.bean.TicketBean;
import pop.hl.com.poplibrary.bean.TicketItemBean;

public class ActivityDetailActivity extends BaseSwipeBackTitleActivity implements ActivitysControlContract.ActivityView, ActivitysControlContract.ActivityRegisView, ActivitysControlContract.FengHuiDetailView, ActivitysControlContract.TicketView
        , View.OnClickListener {

    @BindView(R.id.fpd_contentRoot)
    public ConstraintLayout titleRoot;

    @BindView(R.id.fpd_tRoot)
    public ConstraintLayout tRoot;

    @BindView(R.id.fpd_titleTv)
    public TextView titleTv;

    @BindView(R.id.fpd_timeTv)
    public TextView timeTv;

    @BindView(R.id.fpd_addrTv)
    public TextView addrTv;

    @BindView(R.id.fpd_hostTv)
    public TextView hostTv;

    @BindView(R.id.fpd_payTv)
    public TextView payTv;

    @BindView(R.id.fpd_contentWv)
    public WebView contentWv;

    @BindView(R.id.fpd_attentMe)
    public TextView attentMe;

    /**
     * Created in initData; passed this for all four view roles, so every presenter callback lands
     * in this activity.
     */
    private ActivitysControlPresenter presenter = null;

    /**
     * Event id from the "id" extra, or -1 when the extra is absent; reused by the retry handler.
     */
    private int activityId;

    private PromotionDetailBean promotionDetail = null;

    private FengHuiDetailBean fengHuiDetail = null;

    /**
     * Taken from the "from" extra in initView. The code compares it with "fenghui", "huodong",
     * "lieyun" and "chuangye".
     */
    private String sourceType = "";

    private String status = "";

    /**
     * Held so that onTick can dismiss the popup before starting the buyer screen.
     */
    private BasePop.Builder ticketPop = null;

    /**
     * When true, leaving the screen by back starts HomeActivity before finish().
     */
    private boolean isSplash = false;

    /**
     * Runs an inline script that caps every img at 100% of the page width and sets its height to
     * auto, keeping the aspect ratio.
     */
    private void adjustImagesToWidth(WebView webView) {
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  " +
                "{var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * Receives page file-input requests: it stores the WebView callback, then launches the picker.
     */
    private class MyWebChromClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Stores the single-URI callback; onActivityResult delivers a result to it when no array
         * callback is pending.
         */
        public void openFileChooserLegacy(ValueCallback<Uri> filePathCallback) {
            uploadMessage = filePathCallback;
            ActivityDetailActivity.this.openFileChooser();
        }

        public void openFileChooserWithAccept(ValueCallback filePathCallback, String acceptType) {
            uploadMessage = filePathCallback;
            ActivityDetailActivity.this.openFileChooser();
        }

        public void openFileChooserWithCapture(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            uploadMessage = filePathCallback;
            ActivityDetailActivity.this.openFileChooser();
        }

        /**
         * Returning true tells the WebView that this activity now owns filePathCallback and will
         * call onReceiveValue exactly once.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            ActivityDetailActivity.this.openFileChooser();
            return true;
        }
    }

    /**
     * Pending single-URI callback; it is set to null after delivery so it is never answered twice.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * Pending array callback; handleFileChooserResult answers it and then clears it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Request code that ties the picker result in onActivityResult back to the pending WebView
     * callback.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 12;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if ((requestCode == FILE_CHOOSER_RESULT_CODE) && (uploadMessageAboveL != null)) {
            Uri[] results = null;
            if ((resultCode == RESULT_OK) && (intent != null)) {
                String dataString = intent.getDataString();
                android.content.ClipData clipData = intent.getClipData();
                // A multi-select returns ClipData. For example, three picked files give a
                // three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any clip-data array with a one-element array.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadMessageAboveL.onReceiveValue(results);
            // Clearing the callback lets a later file input install a new one.
            uploadMessageAboveL = null;
        }
    }

    private void openFileChooser() {
        // Any MIME type that can be opened as a stream, shown through a chooser.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    private class MyWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // The asset script must be evaluated before resizeSrc(), which it defines, is called,
            // so the two loads keep this order.
            if (!sourceType.equals("fenghui")) {

                contentWv.loadUrl("javascript:" + pageLoadScript);
                contentWv.loadUrl("javascript:resizeSrc()");
            }

            if (fengHuiDetail != null) {
                // The page title becomes the title used by the ticket popup and by sharing.
                fengHuiDetail.setTitle(view.getTitle());
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true below means the WebView never navigates by itself. For "huodong",
            // every link goes to an external viewer. For other sources, links without the marker
            // are ignored.
            if (sourceType.equals("huodong")) {
                Uri uri = Uri.parse(url);
                Intent itn = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(itn);
            } else if (url.contains("lywselflink=1")) {
                // only links marked as self links are opened inside the WebView
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    }

    private String pageLoadScript = null;

    private void initWebView() {
        // JavaScript is required for the injected picload.js and resizeSrc() calls.
        contentWv.getSettings().setJavaScriptEnabled(true);
        contentWv.getSettings().setSupportZoom(false);
        contentWv.getSettings().setBuiltInZoomControls(false);
        contentWv.getSettings().setDomStorageEnabled(true);
        contentWv.requestFocus();
        contentWv.getSettings().setUseWideViewPort(false);
        contentWv.getSettings().setLoadWithOverviewMode(true);
        contentWv.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Local files may be loaded, while file URLs may not reach other origins.
        contentWv.getSettings().setAllowFileAccess(true);

        contentWv.getSettings().setAllowFileAccessFromFileURLs(false);

        if (sourceType.equals("fenghui"))
            contentWv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        contentWv.setWebChromeClient(new MyWebChromClient());
        contentWv.setWebViewClient(new MyWebClient());
        // setMixedContentMode exists only from API 21; compatibility mode lets HTTPS pages load
        // some HTTP sub-resources.
        if (Build.VERSION.SDK_INT >= 21) {
            contentWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Read once here and reused for every finished page of non-"fenghui" sources.
        pageLoadScript = ReadResourceTool.readAssetFile(this, "picload.js");
    }

    @Override
    public void showFengHuiDetail(FengHuiDetailBean detail) {
        fengHuiDetail = detail;

        titleRoot.setVisibility(View.GONE);
        titleTv.setVisibility(View.GONE);
        contentWv.loadUrl(detail.getUrl());

        if (detail.isIs_have_ticket()) {
            if (detail.getStatus().equals("completed")) {
                attentMe.setEnabled(false);
                attentMe.setText("活动已结束");
                attentMe.setTextColor(getResources().getColor(R.color.black));
                attentMe.setBackground(getResources().getDrawable(R.drawable.corners_rectangle_gray_btn));
            } else if (detail.getStatus().equals("ing")) {
                attentMe.setEnabled(false);
                attentMe.setText("活动进行中");
                attentMe.setTextColor(getResources().getColor(R.color.black));
                attentMe.setBackground(getResources().getDrawable(R.drawable.corners_rectangle_gray_btn));
            } else if (detail.getStatus().equals("will")) {
                attentMe.setEnabled(true);
                attentMe.setText("立即报名");
                attentMe.setTextColor(getResources().getColor(R.color.white));
                attentMe.setBackground(getResources().getDrawable(R.drawable.corners_rectangle_blue_selected_btn));
            }
        } else {
            // Events without tickets have no action to offer.
            attentMe.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAlipayPayInfo(AlipayInfo info) {

    }

    @Override
    public void onWxpayInfo(WxpayInfo info) {

    }

    private IWXAPI wxApi;

    @Override
    public void onWeixinPayInfo(WeixinInfo info) {
        PayReq request = new PayReq();
        request.appId = info.getWeixin().getAppid();
        request.nonceStr = info.getWeixin().getNoncestr();
        request.partnerId = info.getWeixin().getPartnerid();
        request.prepayId = info.getWeixin().getPrepayid();
        request.packageValue = info.getWeixin().getPackageX();
        // PayReq expects the timestamp as a string.
        request.timeStamp = info.getWeixin().getTimestamp() + "";
        request.sign = info.getWeixin().getSign();
        wxApi.sendReq(request);
    }

    @Override
    public void showPromotionDetail(PromotionDetailBean detail) {
        this.promotionDetail = detail;
        titleTv.setVisibility(View.VISIBLE);
        titleRoot.setVisibility(View.VISIBLE);
        titleTv.setText(detail.getActivity().getTitle());
        timeTv.setText(detail.getActivity().getStime());
        addrTv.setText(detail.getActivity().getAddress());
        hostTv.setText(detail.getActivity().getSponsor());
        payTv.setText(detail.getActivity().getTicketDess());
        contentWv.loadDataWithBaseURL(null, detail.getActivity().getExplain(), "text/html", "utf-8", null);

        if (detail.getActivity().getStatus().equals("completed")) {
            attentMe.setEnabled(false);
            attentMe.setTextColor(getResources().getColor(R.color.black));
            attentMe.setBackground(getResources().getDrawable(R.drawable.corners_rectangle_gray_btn));
        } else if (detail.getActivity().getStatus().equals("ing")) {
            attentMe.setEnabled(false);
            attentMe.setTextColor(getResources().getColor(R.color.black));
            attentMe.setBackground(getResources().getDrawable(R.drawable.corners_rectangle_gray_btn));
        } else if (detail.getActivity().getStatus().equals("will")) {
            attentMe.setEnabled(true);
            attentMe.setTextColor(getResources().getColor(R.color.white));
            attentMe.setBackground(getResources().getDrawable(R.drawable.corners_rectangle_blue_selected_btn));
        }
        // The button label comes from the server-provided status text, whatever the status is.
        attentMe.setText(detail.getActivity().getStatus_html());
    }

    @Override
    public void showTicketItems(List<TicketItemBean> list) {
        if (list == null || list.size() < 1) {
            showMessage("票已经售罄了!");
            return;
        }

        TicketBean ticket = new TicketBean();
        ticket.setTitle(fengHuiDetail.getTitle());
        ticket.setTime(fengHuiDetail.getStime());
        ticket.setLocation(fengHuiDetail.getAddress());
        ticket.setGuest(fengHuiDetail.getGuest_count());

        ticket.setTicketInfos(list);

        ticketPop = TicketPopView.createTicketPop(this, new View(this), "#2594eb", "#2594eb", ticket, new OnEventListenner.OnTickClickListenner() {
            @Override
            public void onTick(View v, int ticketId, int number) {
                // A quantity below one is refused with a message, and the popup stays open.
                if (number < 1) {
                    showMessage("已经不能购买了！");
                    return;
                }
                if (ticketPop != null) {
                    ticketPop.dismiss();
                }
                Intent ti = new Intent(ActivityDetailActivity.this, TicketBuyerInfoActivity.class);
                ti.putExtra("ticket_info_id", ticketId);
                ti.putExtra("number", number);
                ti.putExtra("flag", fengHuiDetail.getFlag());

                // The buyer screen gets type "1" for "fenghui" and "2" for every other source.
                ti.putExtra("type", sourceType.equals("fenghui") ? "1" : "2");

                startActivity(ti);
            }
        });
    }

    @Override
    public void initView(View viewRoot) {
        initWebView();

        activityId = getIntent().getIntExtra("id", -1);
        status = getIntent().getStringExtra("status");

        isSplash = getIntent().getBooleanExtra("issplash", false);

        // Gives the button its first state from the status extra. Presenter callbacks may replace
        // it later.
        if (status.equals("completed")) {
            attentMe.setEnabled(false);
            attentMe.setBackground(getResources().getDrawable(R.drawable.corners_rectangle_gray_noshadow_selected_btn));
            attentMe.setText("已结束");
        } else if (status.equals("ing")) {
            attentMe.setEnabled(false);
            attentMe.setBackground(getResources().getDrawable(R.drawable.corners_rectangle_gray_noshadow_selected_btn));
            attentMe.setText("进行中");
        } else if (status.equals("will")) {
            attentMe.setEnabled(true);
            attentMe.setBackground(getResources().getDrawable(R.drawable.corners_rectangle_blue_shadow_selected_btn));
            attentMe.setText("立即报名");
        }

        sourceType = getIntent().getStringExtra("from");

        // Non-"fenghui" sources get fixed margins around the header block.
        if (!sourceType.equals("fenghui")) {
            HC_Screen.setMargins(tRoot, 15, 20, 15, -10000);
        }

        // Retry repeats the same load with the same type code as the first request below.
        super.initStateViewWithViewRetry(viewRoot, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                if (sourceType.equals("lieyun") || sourceType.equals("huodong")) {
                    presenter.loadTicketList(activityId, "2", true);
                } else if (sourceType.equals("chuangye")) {
                    presenter.loadTicketList(activityId, "3", true);
                } else {
                    presenter.loadTicketList(activityId, "1", true);
                }
            }
        });

        // Type code mapping: "lieyun" and "huodong" give "2", "chuangye" gives "3", and any other
        // source, "fenghui" included, gives "1". For example, from="chuangye" with id 42 calls
        // loadTicketList(42, "3", true).
        if (sourceType.equals("lieyun") || sourceType.equals("huodong")) {
            presenter.loadTicketList(activityId, "2", true);
        } else if (sourceType.equals("chuangye")) {
            presenter.loadTicketList(activityId, "3", true);
        } else {
            presenter.loadTicketList(activityId, "1", true);
        }
    }

    @Override
    public void initData() {
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // Registers this app with WeChat so that wxApi.sendReq can open the pay flow.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        presenter = new ActivitysControlPresenter(this, this, this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // The Umeng share SDK needs every activity result to complete share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {

            // Nothing is pending, so there is no callback to answer.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            // The array callback takes precedence. The single-URI path receives the intent data,
            // or null on cancel.
            if (uploadMessageAboveL != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fpd_attentMe) {
            // For "huodong", the button opens the event link in an external viewer and needs no
            // login.
            if (sourceType.equals("huodong")) {
                if ((fengHuiDetail.getLink() == null) || (fengHuiDetail.getLink().equals(""))) {
                    showMessage("未获取到活动链接!");
                    return;
                }
                Intent itn = new Intent();
                itn.setAction(Intent.ACTION_VIEW);
                if (!fengHuiDetail.getLink().contains("http"))
                    fengHuiDetail.setLink("http://" + fengHuiDetail.getLink());
                Uri url = Uri.parse(fengHuiDetail.getLink());
                itn.setData(url);
                startActivity(itn);
            } else {
                // Other sources require login first. Only "fenghui" (code "1") and "lieyun" (code
                // "2") then call bindPhone.
                if (!UserInfoControlPresenter.isLoggedIn()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (sourceType.equals("fenghui")) {
                    presenter.bindPhone(fengHuiDetail.getFlag(), "1", true);
                } else if (sourceType.equals("lieyun")) {
                    presenter.bindPhone(fengHuiDetail.getFlag(), "2", true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_promotion_detail);
        super.setTitleText("活动详情页");
        super.setShareIcon(-1);

        // Back starts HomeActivity when the screen was opened with issplash, so the user does not
        // leave the app.
        super.setBackClickEvent(new onClickEvent() {
            @Override
            public void onBackClick() {
                if (isSplash) {
                    Intent intent = new Intent(ActivityDetailActivity.this, HomeActivity.class);

                    startActivity(intent);
                }

                finish();
            }

            @Override
            public void onShareClick() {
                ShareDIalog sharedialog = new ShareDIalog(ActivityDetailActivity.this, new ShareDIalog.OnClickback() {
                    @Override
                    public void onShareSelected(int which, Dialog dailog) {
                        // Every choice except 6 closes the dialog. Choices 2 to 5 pick a platform;
                        // any other value leaves sm null, so nothing is shared.
                        if (which != 6) dailog.dismiss();
                        SHARE_MEDIA sm = null;
                        switch (which) {
                            case 2:
                                sm = SHARE_MEDIA.WEIXIN_CIRCLE;
                                break;
                            case 3:
                                sm = SHARE_MEDIA.WEIXIN;
                                break;
                            case 4:
                                sm = SHARE_MEDIA.QQ;
                                break;
                            case 5:
                                sm = SHARE_MEDIA.SINA;
                                break;
                        }

                        if (sm != null) {

                            String url = "";
                            String title = "";
                            String desc = "";

                            if (sourceType.equals("fenghui") || sourceType.equals("huodong") || sourceType.equals("chuangye") || sourceType.equals("lieyun")) {
                                // These sources share share_url when it is present, and fall back
                                // to the page URL otherwise. Any other source reads from
                                // promotionDetail instead.
                                url = (fengHuiDetail.getShare_url() != null && !fengHuiDetail.getShare_url().equals("")) ? fengHuiDetail.getShare_url() : fengHuiDetail.getUrl();
                                title = fengHuiDetail.getTitle();
                                desc = fengHuiDetail.getTitle();
                            } else {
                                url = promotionDetail.getActivity().getShare_url();
                                title = promotionDetail.getActivity().getTitle();
                                desc = promotionDetail.getActivity().getDesc();
                            }

                            ShareUtils.shareWebPage(ActivityDetailActivity.this, url, title, desc, "", R.drawable.shareicon, sm, new ShareUtils.interfaceShareCallback() {
                                @Override
                                public void onSuccess() {

                                }
                            });
                        }
                    }
                });

                sharedialog.hideSavePic().show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in registerEvent. The check avoids unregistering an object
        // that was never registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history and leaves the screen only when no page
        // remains to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (contentWv != null && contentWv.canGoBack())
                contentWv.goBack();
            else {
                if (isSplash) {
                    startActivity(new Intent(this, HomeActivity.class));
                }
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void registerEvent(View viewRoot) {
        super.initOnClickEvent(this);
        super.bindClickViews(attentMe);
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread. Once payment succeeds, the click listener is removed and the button
     * is shown as already joined, so the user cannot sign up twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPromotionDetailUpdated(PromotionDetailBean promotionDetail) {
        if (promotionDetail != null && promotionDetail.getJoin() != null) {
            if (promotionDetail.getJoin().getPaystatus().equals("success")) {
                attentMe.setOnClickListener(null);
                attentMe.setText("已报名");
                attentMe.setTextColor(getResources().getColor(R.color.black));
                attentMe.setBackground(getResources().getDrawable(R.drawable.corners_rectangle_gray_btn));

            }
        }
    }

}
