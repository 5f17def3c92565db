/*
 * Lets the user set a new password: the screen shows the bound phone number masked, checks that
 * both entries are filled and match, and sends the new value through the presenter. Any reply from
 * the presenter closes the screen; the result map is not read.
 */
package com.briraria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.controller.UserInfoControlContract;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.tools.CheckUITextEmpty;

import java.util.HashMap;
import java.util.Map;

public class ChangePassActivity extends BaseSwipeBackTitleActivity implements UserInfoControlContract.UpdateView, View.OnClickListener {

    @BindView(R.id.acp_phoneNumber)
    public TextView phoneNumber;
    @BindView(R.id.acp_newPass)
    public EditText newPass;
    @BindView(R.id.acp_newPassAgain)
    public EditText newPassAgain;
    @BindView(R.id.ass_changePass)
    public TextView changePass;

    private UserInfoControlContract.Presenter presenter;

    @Override
    public void showUpdateResult(Map<String, String> updateResult) {
        finish();
    }

    @Override
    public void initView(View view) {
        String startPhone, endPhone;
        String phone = UserInfoControlPresenter.getUserPhone();
        // Masks all but the first three and last four characters: "12345678901" becomes
        // "123****8901". The phone must be at least four characters long, or substring throws
        // StringIndexOutOfBoundsException.
        startPhone = phone.substring(0, 3);
        endPhone = UserInfoControlPresenter.getUserPhone().substring(phone.length() - 4, phone.length());
        phoneNumber.setText("当前绑定手机号:  " + startPhone + "****" + endPhone);
    }

    @Override
    public void initData() {
        presenter = new UserInfoControlPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ass_changePass) {
            // The empty check comes first, so the mismatch message only appears when both fields
            // hold text.
            if (CheckUITextEmpty.hasEmpty(newPass, newPassAgain)) {
                showMessage("请输入信息!");
                return;
            } else if (!CheckUITextEmpty.isSame(newPass, newPassAgain)) {
                showMessage("两次机输入密码不一致!");
                return;
            }
            Map<String, String> updateParams = new HashMap<>();
            // The confirmation field's text is sent trimmed under "password"; the checks above
            // have already required the two fields to match.
            updateParams.put("password", newPassAgain.getText().toString().trim());
            presenter.updateUserInfo(updateParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_change_pass);
        super.setTitleText("修改密码");
    }

    @Override
    public void registerEvent(View contentView) {
        super.initOnClickEvent(this);
        super.bindClickViews(changePass);
    }
}
