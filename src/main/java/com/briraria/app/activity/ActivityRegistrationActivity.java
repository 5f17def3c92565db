/*
 * Runs a sign-up form for one event. The ticket options passed in the launching Intent become
 * radio buttons. The checked option's index and six trimmed form fields go to the presenter, whose
 * reply either starts a WeChat payment or completes sign-up at once. Success is announced by
 * posting a PromotionDetailBean whose join status is "success" on EventBus and then closing the
 * screen. For a paid sign-up that happens when a WeixinInfo event with is_payment 1 arrives, so
 * the screen stays registered with EventBus from onCreate until onDestroy.
 */
package com.briraria.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.AlipayInfo;
import com.briraria.app.bean.PromotionDetailBean;
import com.briraria.app.bean.WeixinInfo;
import com.briraria.app.bean.WxpayInfo;
import com.briraria.app.controller.ActivitysControlContract;
import com.briraria.app.controller.presenter.ActivitysControlPresenter;
import com.briraria.app.tools.CheckUITextEmpty;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//活动报名
public class ActivityRegistrationActivity extends BaseSwipeBackTitleActivity implements ActivitysControlContract.ActivityRegisView,View.OnClickListener{
    @BindView(R.id.ar_priceTypeRoot)
    public RadioGroup priceTypeRoot;
    @BindView(R.id.ar_nameEt)
    public EditText nameEt;
    @BindView(R.id.ar_phoneEt)
    public EditText phoneEt;
    @BindView(R.id.ar_emailEt)
    public EditText emailEt;
    @BindView(R.id.ar_weixinEt)
    public EditText weixinEt;
    @BindView(R.id.ar_companyEt)
    public EditText companyEt;
    @BindView(R.id.ar_jobEt)
    public EditText jobEt;
    @BindView(R.id.ar_regCancel)
    public TextView regCancel;
    @BindView(R.id.ar_regOk)
    public TextView regOk;

    /**
     * Tag of the checked ticket button, shaped {index in the tickets list (Integer), ticket name,
     * price string}. Only element 0 is sent on submit.
     */
    private Object[] selectedTicket;
    /**
     * Falls back to -1 when the Intent has no "activity_id" extra.
     */
    private int activityId;
    private ActivitysControlContract.Presenter presenter;
    /**
     * Created in initData and used by onWeixinPayInfo to hand the payment request to WeChat.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_registration);
        super.setTitleText("活动报名");
        // Without this registration onPaymentResult never receives payment events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only a subscriber that EventBus still holds.
        if (EventBus.getDefault().isRegistered(this)) {
            //检查是否注册
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void registerEvent(View registerView) {
        super.initOnClickEvent(this);
        super.bindClickViews(regCancel,regOk);

        priceTypeRoot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id comes from a button added in initView, so its tag is the Object[]
                // built there.
                selectedTicket = (Object[]) radioGroup.findViewById(i).getTag();
                Log.e("test","price_info="+selectedTicket[0]+" "+selectedTicket[1]);
            }
        });

    }

    @Override
    public void initView(View mainView) {
        activityId = getIntent().getIntExtra("activity_id",-1);
        // The tickets extra must be present, since size() is called on it at once.
        List<PromotionDetailBean.ActivityBean.TicketsBean> tickets = getIntent().getParcelableArrayListExtra("tickets");

        final int size = tickets.size();
        for(int i=0; i<size; ++i){
            RadioButton priceType = new RadioButton(this);
            priceType.setTag(new Object[]{i,tickets.get(i).getTicket(),tickets.get(i).getPrice()});
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // A single ticket is centred. Two or more share the row equally through weight 1, with
            // 10 px side margins.
            if(1 == size){
                layoutParams.gravity = Gravity.CENTER;
            }else{
                layoutParams.setMargins(10,0,10,0);
                layoutParams.weight = 1f;
            }
            priceType.setLayoutParams(layoutParams);
            // An empty price string shows as "免费". For example, ticket "VIP" with price "" reads
            // "VIP:免费", and with price "99" it reads "VIP:99".
            priceType.setText(tickets.get(i).getTicket()+":"+(tickets.get(i).getPrice().equals("") ? "免费" : tickets.get(i).getPrice()));
            priceType.setTextSize(15);
            // Removing the radio circle leaves the selector background and colour list as the only
            // sign of which option is checked.
            priceType.setButtonDrawable(null);
            priceType.setGravity(Gravity.CENTER);
            priceType.setTextColor(getResources().getColorStateList(R.color.price_radio_button_selector));
            priceType.setBackground(getResources().getDrawable(R.drawable.noborder_price_radiobutton_selector));
            priceTypeRoot.addView(priceType);
            // Pre-checks the middle option by integer division: 1 ticket checks index 0, 4 tickets
            // check index 2, and 5 tickets also check index 2. selectedTicket is set directly, so
            // the default does not depend on the listener.
            if( i==(size/2))
            {
                priceTypeRoot.check(priceType.getId());
                selectedTicket = (Object[]) priceType.getTag();
            }
        }

    }


    @Override
    public void initData() {
        // The API is created with a null app id and registered with the id on the next line.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Replies for this screen come back through the ActivityRegisView callbacks below.
        presenter = new ActivitysControlPresenter(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ar_regCancel){
                finish();
        }else if(view.getId() == R.id.ar_regOk){
            // Checks run in order: all fields filled, then phone format, then email format. The
            // first failure shows its message and nothing is sent.
            if(CheckUITextEmpty.isAnyEmpty(nameEt,phoneEt,emailEt,weixinEt,companyEt,jobEt)){
                    showMessage("请填写完整信息!");
                    return;
            }
            if(!CheckUITextEmpty.isPhoneNumber(phoneEt)){
                    showMessage("手机号不正确!");
                    return;
            }
            if(!CheckUITextEmpty.isEmail(emailEt)){
                    showMessage("邮箱不正确!");
                    return;
            }

            // Element 0 is the ticket's position in the Intent's list, not a ticket id from the
            // ticket data.
            presenter.registerActivity(activityId,
                    (Integer) selectedTicket[0],
                    nameEt.getText().toString().trim(),
                    phoneEt.getText().toString().trim(),
                    emailEt.getText().toString().trim(),
                    weixinEt.getText().toString().trim(),
                    companyEt.getText().toString().trim(),
                    jobEt.getText().toString().trim());
        }
    }

    /**
     * Left empty; this screen acts only on the WeixinInfo reply.
     */
    @Override
    public void onAlipayPayInfo(AlipayInfo alipayInfo) {

    }

    @Override
    public void onWxpayInfo(WxpayInfo wxpayInfo) {

    }

    @Override
    public void onWeixinPayInfo(WeixinInfo wxpayInfo) {
        // An is_payment of 1 means the sign-up must be paid. The PayReq is filled from the nested
        // weixin object, and the numeric timestamp becomes a string by concatenation. The screen
        // then stays open until onPaymentResult. Any other value means sign-up is already
        // complete.
        if(1 == wxpayInfo.getIs_payment()){
            PayReq request = new PayReq();
            request.appId =  wxpayInfo.getWeixin().getAppid();
            request.nonceStr = wxpayInfo.getWeixin().getNoncestr();
            request.partnerId = wxpayInfo.getWeixin().getPartnerid();
            request.prepayId = wxpayInfo.getWeixin().getPrepayid();
            request.packageValue = wxpayInfo.getWeixin().getPackageX();
            request.timeStamp = wxpayInfo.getWeixin().getTimestamp()+"";
            request.sign = wxpayInfo.getWeixin().getSign();
            wxApi.sendReq(request);
        }else{
            showMessage("报名成功！");
            // Only the join part is set, carrying paystatus "success" to other EventBus
            // subscribers.
            PromotionDetailBean bean = new PromotionDetailBean();
            PromotionDetailBean.JoinBean joinBean = new PromotionDetailBean.JoinBean();
            joinBean.setPaystatus("success");
            bean.setJoin(joinBean);
            EventBus.getDefault().post(bean);
            finish();
        }
    }

    /**
     * MAIN thread mode lets showMessage and finish touch the UI. Events whose is_payment is not 1
     * are ignored and leave the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentResult(WeixinInfo msg) {
        if (1 == msg.getIs_payment()) {
            //支付成功
            showMessage("报名成功!");
            PromotionDetailBean bean = new PromotionDetailBean();
            PromotionDetailBean.JoinBean joinBean = new PromotionDetailBean.JoinBean();
            joinBean.setPaystatus("success");
            bean.setJoin(joinBean);
            EventBus.getDefault().post(bean);
            finish();
        }
    }
}
