/*
 * Shows one ticket order, loaded by its id, and lets the user pay for it with Alipay or WeChat.
 * The order id comes from the intent, and initView asks the presenter to load it. The view
 * callbacks then fill the screen: showOrderInfo fills every view, and showOrderPrice refreshes the
 * price after a coupon code is checked. The buy button picks a presenter call by payType.
 * onAlipayPayInfo runs Alipay on a worker thread and payHandler brings the result back, while
 * WeChat outcomes arrive as EventBus events; on success both lead to the user's ticket list. The
 * EventBus registration made in initView is undone in onDestroy.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.AlipayInfo;
import com.briraria.app.bean.GetOrderInfo;
import com.briraria.app.bean.WeixinInfo;
import com.briraria.app.bean.WxpayInfo;
import com.briraria.app.bean.YouHuiOrderInfo;
import com.briraria.app.controller.ActivitysControlContract;
import com.briraria.app.controller.presenter.ActivitysControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.PayResult;
import com.briraria.app.ui.GlideApp;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pop.hl.com.poplibrary.WebPopView;

/**
 * Activity_票详情
 */

public class TicketDetailActivity extends BaseSwipeBackTitleActivity implements ActivitysControlContract.OrderInfoView, ActivitysControlContract.ActivityRegisView {
    @BindView(R.id.atd_posterIv)
    public RoundedImageView atd_posterIv;
    @BindView(R.id.atd_title)
    public TextView atd_title;
    @BindView(R.id.atd_timeTv)
    public TextView atd_timeTv;
    @BindView(R.id.atd_postionTv)
    public TextView atd_postionTv;
    @BindView(R.id.ati_needknow)
    public TextView ati_needknow;
    @BindView(R.id.atd_editorbuyerInfoIv)
    public ImageView atd_editorbuyerInfoIv;
    @BindView(R.id.atd_buyerInfoNameValue)
    public TextView atd_buyerInfoNameValue;
    @BindView(R.id.atd_ticketNameValue)
    public TextView atd_ticketNameValue;
    @BindView(R.id.atd_oderInfoValue)
    public TextView atd_oderInfoValue;
    @BindView(R.id.atd_oderDiscountContent)
    public ConstraintLayout atd_oderDiscountContent;
    @BindView(R.id.atd_oderInfoLine)
    public View atd_oderInfoLine;
    @BindView(R.id.atd_oderDiscount)
    public TextView atd_oderDiscount;
    @BindView(R.id.atd_oderDiscountValue)
    public TextView atd_oderDiscountValue;
    @BindView(R.id.payWay_choose)
    public RadioGroup payWay_choose;
    @BindView(R.id.alipay)
    public RadioButton alipay;
    @BindView(R.id.weChat)
    public RadioButton weChat;
    @BindView(R.id.atd_ticketPrices)
    public TextView atd_ticketPrices;
    @BindView(R.id.atd_ticketBuy)
    public TextView atd_ticketBuy;
    @BindView(R.id.atd_youHuiRoot)
    public ConstraintLayout atd_youHuiRoot;
    @BindView(R.id.atd_youHuiEt)
    public EditText atd_youHuiEt;
    @BindView(R.id.atd_youHuiCheck)
    public TextView atd_youHuiCheck;
    @BindView(R.id.atd_YouHuiContent)
    public ConstraintLayout atd_YouHuiContent;
    @BindView(R.id.atd_YouHui)
    public TextView atd_YouHui;
    @BindView(R.id.atd_YouHuiValue)
    public TextView atd_YouHuiValue;


    /**
     * Set only by the payWay_choose listener: the Alipay button gives 0 and any other checked id
     * gives 1. The buy button reads it to choose the payment path.
     */
    private int payType = 0;//0alipay-1weChat
    /**
     * Message code that payHandler matches, so only messages posted by the Alipay thread are
     * treated as payment results.
     */
    private static final int PAY_RESULT_WHAT = 110;
    private GetOrderInfo orderInfo;
    /**
     * Refund, review and purchase-limit notes as HTML for the notes popup. It is rebuilt from
     * empty on every showOrderInfo, so repeated loads don't pile up sections.
     */
    private String introHtml = "";
    /**
     * Read from the "order_id" intent extra, 0 when absent, and passed to every presenter call and
     * to the buyer-info screen.
     */
    private int orderId;
    /**
     * Created in initData, but initView and all click handlers call it, so initData has to have
     * run before initView.
     */
    private ActivitysControlPresenter presenter = null;
    /**
     * Registered with the WeChat SDK in initData. Used both to check the installed WeChat version
     * and to send the payment request.
     */
    private IWXAPI wxApi;

    @Override
    public void initView(View view) {
        // Subscribes onWeixinPaymentEvent; onDestroy removes it so the destroyed activity receives
        // no further events.
        EventBus.getDefault().register(this);
        HC_Screen.resizeView(atd_posterIv, 399, 204);
        orderId = getIntent().getIntExtra("order_id", 0);
        // The retry button of the error state repeats exactly the first load request.
        super.initStateViewWithViewRetry(view, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.loadPhoneList(orderId, false);
            }
        });
        presenter.loadPhoneList(orderId, false);
    }

    @Override
    public void initData() {
        // The SDK object is built and registered with the app id before any sendReq in onWxpayInfo
        // can use it.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        presenter = new ActivitysControlPresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 119 equals the 0x77 used when starting TicketBuyerInfoActivity. The null
        // check skips the update once the views are unbound.
        if (resultCode == RESULT_OK && requestCode == 119 && atd_buyerInfoNameValue != null) {
            // A missing or empty name leaves the shown buyer name unchanged.
            if (data.getStringExtra("name") != null && !data.getStringExtra("name").equals("")) {
                atd_buyerInfoNameValue.setText(data.getStringExtra("name"));
            }
        }
    }

    @Override
    public void registerEvent(View view) {
        atd_editorbuyerInfoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TicketDetailActivity.this, TicketBuyerInfoActivity.class);
                // Passes the order id under "ticket_info_id"; the edited name comes back through
                // onActivityResult.
                intent.putExtra("flag", "更新购买信息_Update");
                intent.putExtra("ticket_info_id", orderId);
                startActivityForResult(intent, 0x77);
            }
        });
        ati_needknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPopView.createWebPopDefault(TicketDetailActivity.this, introHtml);
            }
        });
        payWay_choose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == alipay.getId()) {
                    payType = 0;
                } else {
                    payType = 1;
                }
            }
        });
        atd_ticketBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay goes straight to the presenter. WeChat first needs the SDK version check
                // below, and when that fails only a message is shown and no presenter call is
                // made.
                if (payType == 0) {
                    presenter.deleteOrder(orderId);
                } else {
                    // WeChat must be installed and support payment
                    if (wxApi.getWXAppSupportAPI() >= 570425345) {
                        presenter.cancelOrder(orderId);
                    }else  showMessage("请确认已安装微信!");
                }
            }
        });
        atd_youHuiCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code only shows a prompt; otherwise the code is sent with the order id
                // for the presenter to check.
                if (atd_youHuiEt.getText().toString().equals("")) {
                    showMessage("请输入优惠码!");
                } else
                    presenter.loadTicketDetail(orderId, atd_youHuiEt.getText().toString(), true);
            }
        });
    }

    @Override
    public void showOrderInfo(GetOrderInfo info) {
        this.orderInfo = info;
        introHtml = "";
        // Each note section is added only when non-null and non-empty. For example, a refund note
        // "Full refund" with no other notes gives the bold heading, a div holding "Full refund"
        // and two line breaks.
        if (info.getIntro().getRefund_intro() != null && !info.getIntro().getRefund_intro().equals("")) {
            introHtml += "<strong>退款说明:</strong><br><div style=\"word-break: break-all;\">" + info.getIntro().getRefund_intro() + "</div><br><br>";
        }
        if (info.getIntro().getCheck_intro() != null && !info.getIntro().getCheck_intro().equals("")) {
            introHtml += "<strong>审核说明:</strong><br><div style=\"word-break: break-all;\">" + info.getIntro().getCheck_intro() + "</div><br><br>";
        }
        if (info.getIntro().getLimit_intro() != null && !info.getIntro().getLimit_intro().equals("")) {
            introHtml += "<strong>限购说明:</strong><br><div style=\"word-break: break-all;\">" + info.getIntro().getLimit_intro() + "</div>";
        }
        // When none of the three notes exists, the notes link is hidden, since its popup would be
        // empty.
        if (introHtml.equals("")) {
            ati_needknow.setVisibility(View.GONE);
        }
        // is_show_btn decides whether the coupon-code input row appears.
        if (info.getOrder_info().isIs_show_btn())
            atd_youHuiRoot.setVisibility(View.VISIBLE);
        else atd_youHuiRoot.setVisibility(View.GONE);
        // A coupon already applied to the order comes as pre_code_info and fills the same row that
        // showOrderPrice fills after a check.
        if (info.getOrder_info().getPre_code_info() != null) {
            atd_YouHuiContent.setVisibility(View.VISIBLE);
            atd_YouHui.setText(info.getOrder_info().getPre_code_info().getName());
            atd_YouHuiValue.setText(info.getOrder_info().getPre_code_info().getPrice() + "¥");
        } else atd_YouHuiContent.setVisibility(View.GONE);
        GlideApp.with(this)
                .load(info.getFenghui_info().getPoster())
                .placeholder(R.drawable.activity_list_default_02)
                .into(atd_posterIv);
        atd_title.setText(info.getFenghui_info().getTitle());
        atd_postionTv.setText(info.getFenghui_info().getCity());
        atd_timeTv.setText(info.getFenghui_info().getStime());
        atd_buyerInfoNameValue.setText(info.getOrder_info().getBy_name());
        // Builds text such as "VIPX2张" from ticket name VIP and total_num 2.
        atd_ticketNameValue.setText(info.getOrder_info().getTicket_name() + "X" + info.getOrder_info().getTotal_num() + "张");
        // Prices are shown as the number followed by ¥, so total_price 100 gives "100¥".
        atd_oderInfoValue.setText(info.getOrder_info().getTotal_price() + "¥");
        // A preferential_type above 0 shows the discount name and reduction. 0 or below hides both
        // the discount row and its divider line.
        if (info.getOrder_info().getPreferential_type() > 0) {
            atd_oderDiscount.setText(info.getOrder_info().getPreferential_name());
            atd_oderDiscountValue.setText(info.getOrder_info().getReduction_price() + "¥");
        } else {
            atd_oderDiscountContent.setVisibility(View.GONE);
            atd_oderInfoLine.setVisibility(View.GONE);
        }
        // The amount to pay next to the buy button is final_total_price, not total_price.
        atd_ticketPrices.setText(info.getOrder_info().getFinal_total_price() + "¥");
    }

    @Override
    public void showOrderPrice(YouHuiOrderInfo info) {
        // Updates only the coupon row and the final price; the order total and discount rows keep
        // what showOrderInfo set.
        atd_YouHuiContent.setVisibility(View.VISIBLE);
        atd_YouHui.setText(info.getPre_code_info().getName());
        atd_YouHuiValue.setText(info.getPre_code_info().getPrice() + "¥");
        atd_ticketPrices.setText(info.getFinal_total_price() + "¥");
    }

    @Override
    public void onWxpayInfo(WxpayInfo wxpayInfo) {
        // Copies the server-issued fields one to one into a WeChat PayReq. timeStamp is turned
        // into a String by concatenation because PayReq holds it as text.
        PayReq payRequest = new PayReq();
        payRequest.appId = wxpayInfo.getOrder_info().getAppid();
        payRequest.nonceStr = wxpayInfo.getOrder_info().getNoncestr();
        payRequest.partnerId = wxpayInfo.getOrder_info().getPartnerid();
        payRequest.prepayId = wxpayInfo.getOrder_info().getPrepayid();
        payRequest.packageValue = wxpayInfo.getOrder_info().getPackageX();
        payRequest.timeStamp = wxpayInfo.getOrder_info().getTimestamp() + "";
        payRequest.sign = wxpayInfo.getOrder_info().getSign();
        // Hands the request to the WeChat app and returns at once; this method does not see the
        // payment outcome.
        wxApi.sendReq(payRequest);
    }

    @Override
    public void onWeixinPayInfo(WeixinInfo weixinInfo) {

    }

    /**
     * Delivered on the main thread so it can start activities. Only is_payment 1 acts; any other
     * value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//回调更新ui
    public void onWeixinPaymentEvent(WeixinInfo weixinInfo) {
        if (1 == weixinInfo.getIs_payment()) {//支付成功
            // A logged-out user is sent to login and this screen stays open. A logged-in user gets
            // the ticket list at position 0 and this screen closes.
            if (!UserInfoControlPresenter.isLoggedIn()) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                return;
            }
            Intent intent = new Intent(this, MineTicketActivity.class);
            intent.putExtra("position", 0);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onAlipayPayInfo(final AlipayInfo alipayInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs off the main thread. Its result map
        // is posted to payHandler rather than touching views from this thread.
        Thread payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TicketDetailActivity.this);
                Map<String, String> result = alipay.payV2(alipayInfo.getOrder_info(), true);
                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        });
        payThread.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may update the UI.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PAY_RESULT_WHAT) {
                // The raw map from payV2 is wrapped in PayResult to read its status and memo.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // Status "9000" leads to the same login check and ticket-list navigation as the
                // WeChat event. Any other status shows the returned memo in a long toast.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {//支付成功
                    if (!UserInfoControlPresenter.isLoggedIn()) {
                        Intent intent = new Intent(TicketDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(TicketDetailActivity.this, MineTicketActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                    finish();
                } else {//支付失败
                    Toast.makeText(TicketDetailActivity.this, payResult.getMemo(), Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_ticketdetail);
        setTitleText("购票详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips unregistering when initView never ran and so nothing was registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
