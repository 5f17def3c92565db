/*
 * Generic one-field profile editor: the caller names the field and its label through intent
 * extras, the user types a new value, and the presenter sends it as a one-entry map. The
 * presenter's reply arrives in showUpdateResult, which returns the stored value to the caller as
 * the activity result and closes the screen; cancel closes without setting a result.
 */
package com.briraria.app.activity;

import android.content.Intent;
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

public class ChangeOtherInfoActivity extends BaseSwipeBackTitleActivity implements UserInfoControlContract.UpdateView, View.OnClickListener {

    @BindView(R.id.acoi_newChangeTip)
    public TextView newChangeTip;
    @BindView(R.id.acoi_newChange)
    public EditText newChange;
    @BindView(R.id.acoi_cancelSave)
    public TextView cancelSave;
    @BindView(R.id.acoi_saveSave)
    public TextView saveSave;

    private String hint;
    private String tip;
    /**
     * Map key used both for the update request and for reading the reply; its value also names the
     * extra that holds the hint.
     */
    private String key;
    private UserInfoControlContract.Presenter presenter;

    @Override
    public void showUpdateResult(Map<String, String> updateResult) {
        Intent intent = new Intent();
        // Only the reply's entry under key is returned, as "result"; a reply without that key
        // gives a null result with RESULT_OK.
        intent.putExtra("result", updateResult.get(key));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initView(View view) {
        newChangeTip.setText(tip);
        newChange.setHint(hint);
    }

    @Override
    public void initData() {
        presenter = new UserInfoControlPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.acoi_saveSave) {
            if (CheckUITextEmpty.hasEmpty(newChange)) {
                showMessage("请输入信息!");
                return;
            }
            Map<String, String> updateParams = new HashMap<>();
            // The text is sent as typed, without trimming, under the caller's key.
            updateParams.put(key, newChange.getText().toString());
            presenter.updateUserInfo(updateParams);
        } else if (v.getId() == R.id.acoi_cancelSave) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_change_other_info);
        tip = getIntent().getStringExtra("tip");
        key = getIntent().getStringExtra("key");
        // The hint is looked up indirectly: with key "nickname", the hint comes from the extra
        // named "nickname".
        hint = getIntent().getStringExtra(key);
        super.setTitleText("修改" + tip);
    }

    @Override
    public void registerEvent(View contentView) {
        super.initOnClickEvent(this);
        super.bindClickViews(cancelSave, saveSave);
    }
}
