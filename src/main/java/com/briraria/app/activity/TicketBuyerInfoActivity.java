/*
 * Collects a ticket buyer's contact details, filled in from the stored user phone and from the
 * presenter's saved buyer info, and sends them on confirm. The presenter is created in initData
 * and used in initView, so initData must run first. On confirm the fields are checked in a fixed
 * order. The flag from the caller then decides between updating an existing ticket record through
 * loadPayInfo, answered in showPayUrl, and submitting a new order through submitOrder, answered in
 * showOrderResult. The presenter calls back through the BuyerInfoView methods at the end of the
 * class.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.OrderInfo;
import com.briraria.app.bean.TicketBuyerInfo;
import com.briraria.app.controller.ActivitysControlContract;
import com.briraria.app.controller.presenter.ActivitysControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.tools.CheckUITextEmpty;

import java.util.HashMap;

public class TicketBuyerInfoActivity extends BaseSwipeBackTitleActivity implements ActivitysControlContract.BuyerInfoView {
    @BindView(R.id.ati_nameEt)
    public EditText ati_nameEt;
    @BindView(R.id.ati_phoneEt)
    public EditText ati_phoneEt;
    @BindView(R.id.ati_emailEt)
    public EditText ati_emailEt;
    @BindView(R.id.ati_webchatEt)
    public EditText ati_webchatEt;
    @BindView(R.id.ati_hangyeEt)
    public EditText ati_hangyeEt;
    @BindView(R.id.ati_companyEt)
    public EditText ati_companyEt;
    @BindView(R.id.ati_jobEt)
    public EditText ati_jobEt;
    @BindView(R.id.ati_cancel)
    public TextView ati_cancel;
    @BindView(R.id.ati_sure)
    public TextView ati_sure;

    /**
     * Extras from the launch intent: the ticket record id and count default to 0 when absent; flag
     * chooses update or new order and, together with type, is also sent with a new order.
     */
    private int ticketInfoId;
    private int ticketNum;
    private String flag;
    private String type;

    /**
     * Holds the values sent as buy_contact; by_mobile comes only from the stored user phone set in
     * initView, never from the phone field.
     */
    private TicketBuyerInfo buyerInfo = new TicketBuyerInfo();
    private ActivitysControlPresenter presenter = null;

    @Override
    public void initView(View rootView) {
        ticketInfoId = getIntent().getIntExtra("ticket_info_id", 0);
        ticketNum = getIntent().getIntExtra("number", 0);
        flag = getIntent().getStringExtra("flag");
        type = getIntent().getStringExtra("type");

        ati_phoneEt.setText(UserInfoControlPresenter.getUserPhone());
        buyerInfo.setBy_mobile(UserInfoControlPresenter.getUserPhone());
        // The retry listener is empty, so a retry tap on the state view reloads nothing.
        super.initStateViewWithViewRetry(rootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {

            }
        });
        // Requests the saved buyer info; the answer arrives in showBuyerInfo.
        presenter.loadBuyerInfo(true);
    }

    @Override
    public void initData() {
        presenter = new ActivitysControlPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_ticketbuyer_info);
        setTitleText("购票人信息");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void registerEvent(View rootView) {
        // Cancel closes without setting a result.
        ati_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ati_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first failure, each with its own message: empty fields, then
                // email format, then the length of industry, company and job, then WeChat format.
                // The phone field is not among the checked fields.
                if (CheckUITextEmpty.hasEmpty(new EditText[]{ati_nameEt, ati_emailEt, ati_webchatEt, ati_hangyeEt, ati_companyEt, ati_jobEt})) {
                    showMessage("请输入相关信息!");
                } else {
                    if (!CheckUITextEmpty.isEmail(ati_emailEt)) {
                        showMessage("邮箱格式不对!");
                    } else {
                        if (!CheckUITextEmpty.isLengthEnough(new EditText[]{ati_hangyeEt, ati_companyEt, ati_jobEt})) {
                            showMessage("输入内容过短!");
                        } else {
                            if (!CheckUITextEmpty.isWechat(ati_webchatEt)) {
                                showMessage("微信账号格式不对!");
                            } else {
                                // Only this exact flag text chooses the update path; any other
                                // flag submits a new order.
                                if (flag.equals("更新购买信息_Update")) {
                                    HashMap<String, String> params = new HashMap<>();
                                    // The update sends flat keys with the record id and leaves the
                                    // phone out.
                                    params.put("id", "" + ticketInfoId);
                                    params.put("by_name", ati_nameEt.getText().toString());
                                    params.put("by_mail", ati_emailEt.getText().toString());
                                    params.put("by_wechat", ati_webchatEt.getText().toString());
                                    params.put("by_industry", ati_hangyeEt.getText().toString());
                                    params.put("by_company", ati_companyEt.getText().toString());
                                    params.put("by_position", ati_jobEt.getText().toString());
                                    presenter.loadPayInfo(params, false);
                                } else {
                                    // Typed values go into buyerInfo first so the contact map
                                    // below reads them back together with the stored phone.
                                    buyerInfo.setBy_name(ati_nameEt.getText().toString());
                                    buyerInfo.setBy_mail(ati_emailEt.getText().toString());
                                    buyerInfo.setBy_wechat(ati_webchatEt.getText().toString());
                                    buyerInfo.setBy_industry(ati_hangyeEt.getText().toString());
                                    buyerInfo.setBy_company(ati_companyEt.getText().toString());
                                    buyerInfo.setBy_position(ati_jobEt.getText().toString());

                                    HashMap<String, String> buyTicket = new HashMap<>();
                                    // New-order keys use buy_ticket[...] and buy_contact[...] form
                                    // names; example: 2 tickets for record 7 send
                                    // buy_ticket[ticket_info_id]=7 and buy_ticket[num]=2.
                                    buyTicket.put("buy_ticket[ticket_info_id]", "" + ticketInfoId);
                                    buyTicket.put("buy_ticket[num]", "" + ticketNum);
                                    buyTicket.put("buy_ticket[flag]", flag);
                                    buyTicket.put("buy_ticket[type]", type);

                                    HashMap<String, String> buyContact = new HashMap<>();
                                    buyContact.put("buy_contact[by_name]", buyerInfo.getBy_name());
                                    buyContact.put("buy_contact[by_mobile]", buyerInfo.getBy_mobile());
                                    buyContact.put("buy_contact[by_mail]", buyerInfo.getBy_mail());
                                    buyContact.put("buy_contact[by_wechat]", buyerInfo.getBy_wechat());
                                    buyContact.put("buy_contact[by_industry]", buyerInfo.getBy_industry());
                                    buyContact.put("buy_contact[by_company]", buyerInfo.getBy_company());
                                    buyContact.put("buy_contact[by_position]", buyerInfo.getBy_position());
                                    presenter.submitOrder(buyTicket, buyContact, true);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showBuyerInfo(TicketBuyerInfo data) {
        // Only non-null fields overwrite both buyerInfo and the matching input, so values already
        // there stay when the saved info lacks them; null data only hides the loading view.
        if (data != null) {
            if (data.getBy_name() != null) {
                buyerInfo.setBy_name(data.getBy_name());
                ati_nameEt.setText(data.getBy_name());
            }
            if (data.getBy_mail() != null) {
                buyerInfo.setBy_mail(data.getBy_mail());
                ati_emailEt.setText(data.getBy_mail());
            }
            if (data.getBy_wechat() != null) {
                buyerInfo.setBy_wechat(data.getBy_wechat());
                ati_webchatEt.setText(data.getBy_wechat());
            }
            if (data.getBy_industry() != null) {
                buyerInfo.setBy_industry(data.getBy_industry());
                ati_hangyeEt.setText(data.getBy_industry());
            }
            if (data.getBy_company() != null) {
                buyerInfo.setBy_company(data.getBy_company());
                ati_companyEt.setText(data.getBy_company());
            }
            if (data.getBy_position() != null) {
                buyerInfo.setBy_position(data.getBy_position());
                ati_jobEt.setText(data.getBy_position());
            }
        } else {
            hideLoading();
        }
    }

    @Override
    public void showPayUrl(String url) {
        // A null url means the update failed and the screen stays open. Any non-null url counts as
        // success, and the entered name is returned to the caller with RESULT_OK before the screen
        // closes.
        if (url == null) {
            showMessage("未能更新信息");
            hideLoading();
        } else {
            showMessage("信息已更新");
            Intent it = new Intent();
            it.putExtra("name", ati_nameEt.getText().toString());
            setResult(RESULT_OK, it);
            finish();
        }
    }

    @Override
    public void showOrderResult(OrderInfo data) {
        // Routes by order status: 11 opens TicketDetailActivity with the order id, 14 or 16 opens
        // TicketResultActivity with the status, and any other status shows its status text and
        // leaves the form open.
        if (data == null) {
            showMessage("获取订单失败");
        } else {
            if (11 == data.getOrder_info().getStatus()) {
                Intent it = new Intent(TicketBuyerInfoActivity.this, TicketDetailActivity.class);
                it.putExtra("order_id", data.getOrder_info().getOrder_id());
                startActivity(it);
                finish();
            } else if (14 == data.getOrder_info().getStatus() || 16 == data.getOrder_info().getStatus()) {
                Intent it = new Intent(TicketBuyerInfoActivity.this, TicketResultActivity.class);
                it.putExtra("status", data.getOrder_info().getStatus());
                startActivity(it);
                finish();
            } else {
                showMessage(data.getOrder_info().getStatus_text());
            }
        }
    }
}
