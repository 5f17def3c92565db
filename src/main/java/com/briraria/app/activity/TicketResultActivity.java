/*
 * Shows the outcome of a ticket order, taken from the "status" intent extra, and links to the
 * user's ticket list. Status 14 shows a pending-review message, 16 a success message without the
 * tip line, and any other value keeps the layout's defaults.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.tools.HighLightKeyWordUtil;

public class TicketResultActivity extends BaseSwipeBackTitleActivity {
    @BindView(R.id.atr_statusImg)
    public ImageView atr_statusImg;
    @BindView(R.id.atr_statusTv)
    public TextView atr_statusTv;
    @BindView(R.id.atr_statusTip)
    public TextView atr_statusTip;
    @BindView(R.id.atr_goTicket)
    public TextView atr_goTicket;
    /**
     * Defaults to 0 when the extra is missing, which matches neither branch.
     */
    private int resultStatus = 0;

    @Override
    public void initView(View view) {
        resultStatus = getIntent().getIntExtra("status", 0);
        if (14 == resultStatus) {
            atr_statusTv.setText("待审核");
            atr_statusImg.setImageDrawable(getResources().getDrawable(R.drawable.tickets_review_pic_01));
        } else if (16 == resultStatus) {
            atr_statusTv.setText("报名成功");
            atr_statusTip.setVisibility(View.GONE);
            atr_statusImg.setImageDrawable(getResources().getDrawable(R.drawable.tickets_review_pic_02));
        }
        // Colours the words 我的购票 inside the link text with the meblue colour and keeps the rest of
        // the text as it is.
        atr_goTicket.setText(HighLightKeyWordUtil.getHighLightKeyWord(getResources().getColor(R.color.meblue),atr_goTicket.getText().toString(),"我的购票"));
    }

    @Override
    public void initData() {
    }

    @Override
    public void registerEvent(View view) {
        atr_goTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and this screen stays open. Otherwise the
                // ticket list opens at position 0 and this screen closes.
                if (!UserInfoControlPresenter.isLoggedIn()) {
                    Intent intent = new Intent(TicketResultActivity.this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(TicketResultActivity.this, MineTicketActivity.class);
                intent.putExtra("position", 0);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_ticket_result);
        setTitleText("订单详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
