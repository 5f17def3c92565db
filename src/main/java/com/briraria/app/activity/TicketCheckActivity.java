/*
 * This screen offers three ways to find tickets to check: scanning a QR code, typing a ticket
 * number, or typing the last four digits of a phone number. A ticket number, whether typed or
 * scanned, opens TicketCheckListActivity at once with type 1 and that number as the keyword. A
 * phone suffix instead goes to the presenter, whose answer comes back through showPhoneList and
 * fills phoneList, the list the adapter draws from. Tapping a phone row then opens the same list
 * screen with type 2 and that row's mobile number. The presenter is built in initData and must
 * exist before the phone search button is used.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.king.zxing.CaptureActivity;
import com.briraria.app.R;
import com.briraria.app.adapter.TicketPhoneListAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.TicketPhoneListBean;
import com.briraria.app.controller.ActivitysControlContract;
import com.briraria.app.controller.presenter.ActivitysControlPresenter;
import com.briraria.app.tools.CheckUITextEmpty;
import com.briraria.app.ui.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 核销管理页面
 */
public class TicketCheckActivity extends BaseSwipeBackTitleActivity implements ActivitysControlContract.TicketPhoneListView {
    @BindView(R.id.atc_goScanTv)
    public ImageView atc_goScanTv;
    @BindView(R.id.atc_tickeNumberEt)
    public EditText atc_tickeNumberEt;
    @BindView(R.id.atc_tickeNumberCheck)
    public TextView atc_tickeNumberCheck;
    @BindView(R.id.atc_tickePhoneEt)
    public EditText atc_tickePhoneEt;
    @BindView(R.id.atc_tickePhoneCheck)
    public TextView atc_tickePhoneCheck;
    @BindView(R.id.atc_phoneListRv)
    public RecyclerView atc_phoneListRv;
    /**
     * Built in initData; serves the phone-suffix search and reports back to this view through
     * showPhoneList.
     */
    private ActivitysControlPresenter presenter;
    private TicketPhoneListAdapter adapter;
    /**
     * Read from the "order_id" extra in initView, and 0 when the extra is absent.
     */
    private int orderId = 0;
    /**
     * The adapter is given this same list, so it is changed in place with clear and addAll and
     * never reassigned; a new list object would leave the adapter showing stale rows.
     */
    private List<TicketPhoneListBean> phoneList = new ArrayList<>();

    @Override
    public void showPhoneList(List<TicketPhoneListBean> phoneBeanList) {
        // Clearing first means an empty result also removes rows left from an earlier search; the
        // adapter is notified before the message so the list shows empty.
        phoneList.clear();
        if (phoneBeanList.size() < 1) {
            adapter.notifyDataSetChanged();
            showMessage("没有匹配到相关信息!");
            return;
        }
        phoneList.addAll(phoneBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View mRootView) {
        orderId = getIntent().getIntExtra("order_id", 0);
        initStateViewWithViewRetry(mRootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {

            }
        });

        //添加布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置排列方式为垂直排列
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //添加到recycleView中
        atc_phoneListRv.setLayoutManager(linearLayoutManager);
        //添加分割线
        atc_phoneListRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 3, R.color.line_gray));
        //初始化适配器
        adapter = new TicketPhoneListAdapter(this, phoneList, new TicketPhoneListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TicketPhoneListBean bean) {
                // A phone row is looked up again by its full mobile number; type 2 tells the list
                // screen this is a phone lookup, where the ticket-number paths send 1.
                Intent intent = new Intent(TicketCheckActivity.this, TicketCheckListActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("keyword", bean.getBy_mobile());
                startActivity(intent);
            }
        });
        //添加到recycleView中
        atc_phoneListRv.setAdapter(adapter);
    }

    @Override
    public void registerEvent(View mRootView) {
        atc_goScanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TicketCheckActivity.this, CaptureActivity.class);
                // Request code 110 is how onActivityResult tells this scan result apart from
                // others.
                startActivityForResult(intent, 110);
            }
        });
        atc_tickeNumberCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input stops here with a prompt, and no screen is opened.
                if (CheckUITextEmpty.isEmpty(atc_tickeNumberEt)) {
                    showMessage("请输入票券号");
                    return;
                }
                Intent intent = new Intent(TicketCheckActivity.this, TicketCheckListActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("keyword", atc_tickeNumberEt.getText().toString());
                startActivity(intent);
            }
        });
        atc_tickePhoneCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckUITextEmpty.isEmpty(atc_tickePhoneEt)) {
                    showMessage("请输入手机号后四位");
                    return;
                }
                // Unlike the ticket-number path, this stays on the current screen; the matches
                // come back asynchronously through showPhoneList.
                presenter.searchActivity(atc_tickePhoneEt.getText().toString(), true);
            }
        });
    }

    @Override
    public void initData() {
        presenter = new ActivitysControlPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled scan is ignored.
        if (resultCode == -1) {
            if (110 == requestCode) {
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("SCAN_RESULT");
                // Only codes whose text contains "keyword" are accepted, and the ticket number is
                // whatever follows the last "=": for "a?keyword=X9" that gives "X9". With no "=",
                // lastIndexOf gives -1 and the whole text is used.
                if (scanResult.contains("keyword")) {
                    Intent intent = new Intent(TicketCheckActivity.this, TicketCheckListActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("keyword", scanResult.substring(scanResult.lastIndexOf("=") + 1));
                    startActivity(intent);
                } else {
                    showMessage("无效二维码!");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout holding every view that the @BindView fields refer to.
        inflateContent(R.layout.activity_ticket_check);
        setTitleText("核销管理");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
