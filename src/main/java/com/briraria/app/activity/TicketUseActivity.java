/*
 * Shows the details of one ticket order: the event poster, title, time and address, the buyer and
 * price fields, and then either a QR block or a status image. The order id comes from the
 * launching intent, and initView hands it to the presenter. The presenter is built with this
 * activity as its TicketDetailView, so results come back through showTicketDetail, and the state
 * view's retry repeats the same load. showTicketDetail also stores the coordinates and address in
 * fields that the map button's click handler reads later, when it opens the chosen map app from a
 * popup.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.bean.TicketDetailBean;
import com.briraria.app.controller.ActivitysControlContract;
import com.briraria.app.controller.presenter.ActivitysControlPresenter;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.MapUtil;
import com.briraria.app.ui.GlideApp;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import pop.hl.com.poplibrary.CameraPicPopView;
import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.base.BasePop;

/**
 * The bound view fields are public so the generated TicketUseActivity_ViewBinding can assign and
 * clear them directly.
 */
public class TicketUseActivity extends BaseSwipeBackTitleActivity implements ActivitysControlContract.TicketDetailView {

    @BindView(R.id.atu_posterIv)
    public RoundedImageView atu_posterIv;
    @BindView(R.id.atu_titleTv)
    public TextView atu_titleTv;
    @BindView(R.id.atu_timeTv)
    public TextView atu_timeTv;
    @BindView(R.id.atu_postionTv)
    public TextView atu_postionTv;
    @BindView(R.id.atu_userNameValue)
    public TextView atu_userNameValue;
    @BindView(R.id.atu_userPhoneValue)
    public TextView atu_userPhoneValue;
    @BindView(R.id.atu_userTicketValue)
    public TextView atu_userTicketValue;
    @BindView(R.id.atu_ticketNameValue)
    public TextView atu_ticketNameValue;
    @BindView(R.id.atu_tickePriceValue)
    public TextView atu_tickePriceValue;
    @BindView(R.id.atu_userPayValue)
    public TextView atu_userPayValue;
    @BindView(R.id.atu_ticketStatus)
    public TextView atu_ticketStatus;
    @BindView(R.id.atu_ticketStatusTime)
    public TextView atu_ticketStatusTime;
    @BindView(R.id.atu_ticketQr)
    public ImageView atu_ticketQr;
    @BindView(R.id.atu_ticketNumber)
    public TextView atu_ticketNumber;
    @BindView(R.id.atu_ticketTipValue)
    public TextView atu_ticketTipValue;
    @BindView(R.id.atu_ticketTip)
    public TextView atu_ticketTip;
    @BindView(R.id.atu_userBuyTicketTimeValue)
    public TextView atu_userBuyTicketTimeValue;
    @BindView(R.id.atu_postionGo)
    public ConstraintLayout atu_postionGo;


    @BindView(R.id.atu_ticketStatusRoot)
    public ConstraintLayout atu_ticketStatusRoot;
    @BindView(R.id.atu_ticketQrRoot)
    public ConstraintLayout atu_ticketQrRoot;
    @BindView(R.id.atu_otherStatus)
    public ImageView atu_otherStatus;
    @BindView(R.id.atu_goOtherFengHui)
    public TextView atu_goOtherFengHui;

    /**
     * Created in initData and used by initView and the retry listener, so it must exist before
     * either runs.
     */
    private ActivitysControlPresenter presenter;
    /**
     * Stays 0 when the intent carries no "order_id" extra, and that 0 is still sent to the
     * presenter.
     */
    private int orderId = 0;
    /**
     * These defaults, and the default address below, remain in use until showTicketDetail gets a
     * non-empty lat/lng pair.
     */
    private double latitude = 39.9037448095;
    private double longitude = 116.3980007172;
    private String address = "北京天安门";

    /**
     * Holds the map-choice popup currently shown, if any, so that a second tap or onDestroy can
     * dismiss it first.
     */
    private BasePop.Builder popup = null;

    @Override
    public void initView(View view) {
        orderId = getIntent().getIntExtra("order_id", 0);
        // Gives the QR image view a fixed 288 by 288 size through HC_Screen before any image is
        // loaded into it.
        HC_Screen.setViewSize(atu_ticketQr, 288, 288);

        //stateview
        super.initStateViewWithViewRetry(view, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.loadLieYunHome(orderId, false);
            }
        });
        // The first load is the same call the retry listener makes, so both paths fill the screen
        // the same way.
        presenter.loadLieYunHome(orderId, false);
    }

    @Override
    public void initData() {
        presenter = new ActivitysControlPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the base title activity's content area, and the title text
        // is then set on its title bar.
        inflateContent(R.layout.activity_ticket_use);
        setTitleText("票券详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a popup that is still open, so its window does not outlive the destroyed
        // activity.
        if (popup != null) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
    }

    @Override
    public void showTicketDetail(TicketDetailBean detailBean) {
        // lat and lng must both be present and non-empty, and both must parse as numbers,
        // since parseDouble throws on null or bad text.
        if (detailBean.getFenghui_info().getLat() != null && !detailBean.getFenghui_info().getLat().isEmpty() && detailBean.getFenghui_info().getLng() != null && !detailBean.getFenghui_info().getLng().isEmpty()) {
            latitude = Double.parseDouble(detailBean.getFenghui_info().getLat());
            longitude = Double.parseDouble(detailBean.getFenghui_info().getLng());
        } else {
            // The navigation row is hidden rather than left pointing at the default coordinates,
            // but latitude and longitude keep their old values.
            atu_postionGo.setVisibility(View.GONE);
        }
        // The address is taken whether or not the coordinates were usable, so it can become null
        // and replace the default.
        address = detailBean.getFenghui_info().getAddress();
        GlideApp.with(this).load(detailBean.getFenghui_info().getPoster()).placeholder(R.drawable.activity_list_default_02).into(atu_posterIv);
        atu_titleTv.setText(detailBean.getFenghui_info().getTitle());
        atu_timeTv.setText(detailBean.getFenghui_info().getTime());
        atu_postionTv.setText(detailBean.getFenghui_info().getAddress());
        atu_userNameValue.setText(detailBean.getTicket_info().getBy_name());
        atu_userPhoneValue.setText(detailBean.getTicket_info().getBy_mobile());
        // Total_num and final_total_price are concatenated as they come, with a unit suffix and no
        // formatting, so a null shows as the text "null".
        atu_userTicketValue.setText(detailBean.getTicket_info().getTotal_num() + "张");
        atu_ticketNameValue.setText(detailBean.getTicket_info().getTicket_name());
        // A null or empty price is shown as the free label instead of a blank.
        atu_tickePriceValue.setText(detailBean.getTicket_info().getTicket_price() != null && !detailBean.getTicket_info().getTicket_price().equals("") ? detailBean.getTicket_info().getTicket_price() : "免费");
        atu_userPayValue.setText(detailBean.getTicket_info().getFinal_total_price() + "元");
        atu_userBuyTicketTimeValue.setText(detailBean.getTicket_info().getCreated_at());

        // Only status 16 shows the status line, expiry date, QR code and ticket number. Every
        // other status hides those blocks and shows the seal image with the link to other events.
        if (16 == detailBean.getTicket_info().getStatus()) {
            atu_otherStatus.setVisibility(View.GONE);
            atu_goOtherFengHui.setVisibility(View.GONE);
            atu_ticketStatusRoot.setVisibility(View.VISIBLE);
            atu_ticketQrRoot.setVisibility(View.VISIBLE);
            atu_ticketStatus.setText("状态:" + detailBean.getTicket_info().getStatus_text());
            atu_ticketStatusTime.setText("有效期至:" + detailBean.getTicket_info().getEnd_at());
            GlideApp.with(this).load(detailBean.getTicket_info().getQr_code()).placeholder(R.drawable.activity_list_default_02).into(atu_ticketQr);
            atu_ticketNumber.setText(detailBean.getTicket_info().getTicket_no());
        } else {
            atu_otherStatus.setVisibility(View.VISIBLE);
            atu_goOtherFengHui.setVisibility(View.VISIBLE);
            atu_ticketStatusRoot.setVisibility(View.GONE);
            atu_ticketQrRoot.setVisibility(View.GONE);
            // The seal image is loaded without a placeholder, unlike the poster and QR loads.
            GlideApp.with(this).load(detailBean.getTicket_info().getSeal_img()).into(atu_otherStatus);
        }
        // With no refund text, both the heading and its value are hidden, so no empty section is
        // left.
        if (detailBean.getTicket_info().getRefund_intro() != null && !detailBean.getTicket_info().getRefund_intro().equals("")) {
            atu_ticketTip.setText("退款须知");
            atu_ticketTipValue.setText(detailBean.getTicket_info().getRefund_intro());
        } else {
            atu_ticketTip.setVisibility(View.GONE);
            atu_ticketTipValue.setVisibility(View.GONE);
        }
    }

    @Override
    public void registerEvent(View view) {
        //跳转地图
        atu_postionGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lists only the installed map apps, in a fixed order: Baidu, then Gaode, then
                // Tencent. That order is the order the popup offers them.
                List<String> mapList = new ArrayList<>();
                if (MapUtil.isBaiduMapInstalled()) {
                    mapList.add("百度");
                }
                if (MapUtil.isGaodeMapInstalled()) {
                    mapList.add("高德");
                }
                if (MapUtil.isTencentMapInstalled()) {
                    mapList.add("腾讯");
                }
                // If no map app is installed, a message is shown and no popup opens.
                if (mapList.size() < 1) {
                    showMessage("没有地图应用！");
                    return;
                }
                // Closes any popup still open from an earlier tap before a new one replaces the
                // reference.
                if (popup != null) {
                    if (popup.isShowing()) {
                        popup.dismiss();
                    }
                }
                // Passes the list of app labels as the popup's items, and the chosen label comes
                // back as title.
                popup = CameraPicPopView.show(TicketUseActivity.this, v, null, null, null, null, mapList, new OnEventListenner.OnCameraClickListenner() {
                    @Override
                    public void onCameraClick(View itemView, String title) {
                        // Closes the popup before opening the map. The popup field is read at
                        // click time, so it refers to the popup just shown.
                        popup.dismiss();
                        // The case labels must match the strings added to mapList above exactly,
                        // or a tap does nothing. Each map call receives the latitude, longitude
                        // and address fields as they stand when the user taps.
                        switch (title) {
                            case "腾讯":
                                MapUtil.openTencentMap(TicketUseActivity.this, 0, 0, null, latitude, longitude, address);
                                break;
                            case "高德":
                                MapUtil.openGaodeMap(TicketUseActivity.this, 0, 0, null, latitude, longitude, address);
                                break;
                            case "百度":
                                MapUtil.openBaiduMap(TicketUseActivity.this, 0, 0, null, latitude, longitude, address);
                                break;
                        }
                    }
                });
            }
        });
        //跳转其他
        atu_goOtherFengHui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens HomeActivity with the scheme extra set to "promotion" and then finishes,
                // so this screen does not stay on the back stack.
                Intent intent = new Intent(TicketUseActivity.this, HomeActivity.class);
                intent.putExtra("scheme", "promotion");
                startActivity(intent);
                finish();
            }
        });
    }
}
