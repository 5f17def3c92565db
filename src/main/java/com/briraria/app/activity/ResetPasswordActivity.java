/*
 * Runs the password-reset screen under a title bar. The user requests an SMS code for a phone
 * number, then submits the phone, new password and code to the presenter. Requesting a code calls
 * the base class's startGeetest with the value 2. Only its onSmsCodeSent callback sets codeSent
 * and starts a countdown on the code button. Submission runs the same checks in the same order as
 * sign-up; onResetSuccess opens the login screen and closes this one, and onDestroy finishes any
 * countdown and stops the presenter.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;

import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackGeetestTitleActivity;
import com.briraria.app.controller.ResetpassControlContract;
import com.briraria.app.controller.presenter.ResetPassControlPresenter;
import com.briraria.app.tools.CheckUITextEmpty;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.MyCountDownTimer;
import com.briraria.app.ui.KeyboardLayout;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseSwipeBackGeetestTitleActivity implements ResetpassControlContract.View, View.OnClickListener {

    @BindView(R.id.arp_userRoot)
    public ConstraintLayout userRoot;

    @BindView(R.id.arp_postcode)
    public Button postcode;

    @BindView(R.id.arp_postinput)
    public EditText postinput;

    @BindView(R.id.arp_usernameEt)
    public EditText usernameEt;

    @BindView(R.id.arp_password)
    public EditText pasword;

    @BindView(R.id.arp_findpassBtn)
    public Button findpassBtn;

    @BindView(R.id.arp_rsKeyLayout)
    public KeyboardLayout loginKeyLayout;

    @BindView(R.id.arp_rsScroll)
    public ScrollView loginScroll;

    private ResetpassControlContract.Presenter resetPasswordPresenter;
    private MyCountDownTimer countDownTimer = null;

    /**
     * Set only by onSmsCodeSent and never cleared, so submitting stays blocked until one code
     * request succeeds.
     */
    private boolean codeSent = false;

    //初始界面中帐号密码框的位置，-10000 表示该方向不修改
    private void initUserRootPosition()
    {
        // Only the last argument, 150, changes a margin; the other three sides keep their layout
        // values.
        HC_Screen.setMargins(userRoot, -10000, -10000, -10000, 150);
    }

    private void initClickEvents()
    {
        super.initOnClickEvent(this);
        super.bindClickViews(postcode, findpassBtn);
    }

    //滚动屏幕到键盘处
    private void scrollToKeyboard()
    {
        loginScroll.setVerticalScrollBarEnabled(false);
        // Scrolls 100 ms later so the layout can settle. The y target is HC_Screen.scale times
        // 350, truncated; for example, a scale of 3.0 gives 1050.
        loginScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                loginScroll.smoothScrollTo(0, (int) (HC_Screen.scale * 350));
            }
        }, 100);
    }

    @Override
    public void onResetSuccess()
    {
        // Login opens on top, and finish removes this screen from the back stack.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showResetFailed(){}

    public void initKeyboardListener()
    {
        loginKeyLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardChanged(boolean showing, int keyboardHeight)
            {
                // Only the keyboard appearing triggers a scroll; nothing is undone when it hides.
                if (showing)
                {
                    scrollToKeyboard();
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.arp_postcode)
        {
            // Only emptiness is checked here; the phone format is validated at submit.
            if (CheckUITextEmpty.isAnyEmpty(usernameEt))
            {
                showMessage("请先输入手机号!");
                return;
            }

            // Only the onSmsCodeSent callback is overridden here, so codeSent changes only on that
            // event.
            startGeetest(usernameEt.getText().toString().trim(), new GeetestCallBack() {
                @Override
                public void onSmsCodeSent()
                {
                    codeSent = true;
                    showMessage("获取验证成功，请等待短信通知!");
                    // Each success overwrites the field, so onDestroy finishes only the most
                    // recent timer.
                    countDownTimer = new MyCountDownTimer(postcode, 60000, 1000);
                    countDownTimer.start();
                }
            }, 2);
        }
        else if (v.getId() == R.id.arp_findpassBtn)
        {
            // Checks stop at the first failure: a code was requested, all three fields are filled,
            // the phone format is valid, then the password rule.
            if (!codeSent)
            {
                showMessage("请先获取验证码!");
                return;
            }

            if (CheckUITextEmpty.isAnyEmpty(usernameEt, pasword, postinput))
            {
                showMessage("请填写完整信息!");
                return;
            }

            if (!CheckUITextEmpty.isValidPhone(usernameEt))
            {
                showMessage("手机号不正确!");
                return;
            }

            if (!CheckUITextEmpty.isValidPassword(pasword))
            {
                showMessage("密码至少为6位!");
                return;
            }

            Map<String, String> param = new HashMap<>();
            param.put("phone", usernameEt.getText().toString().trim());
            param.put("password", pasword.getText().toString().trim());
            param.put("verifycode", postinput.getText().toString().trim());
            // The map always has exactly the three keys phone, password and verifycode; the
            // presenter's outcome arrives via onResetSuccess.
            resetPasswordPresenter.resetPassword(param);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.inflateContentLayout(R.layout.activity_reset_password);
        super.setTitle(R.string.findpasstip);
        super.initStateView(this);

        resetPasswordPresenter = new ResetPassControlPresenter(this);

        // These steps use the bound view fields, so they follow inflateContentLayout.
        initUserRootPosition();
        initClickEvents();
        initKeyboardListener();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // This stays null unless a code request succeeded.
        if (countDownTimer != null)
        {
            countDownTimer.onFinish();
        }

        if (resetPasswordPresenter != null) {
            resetPasswordPresenter.stop();
        }
    }
}
