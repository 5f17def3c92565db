/*
 * Handles the login screen's clicks and the replies from LoginControlPresenter. onCreate sets the
 * layout, creates the presenter, hides the QQ and WeChat icons when those apps are not installed,
 * registers onClick for the bound views and starts listening for the soft keyboard. The code
 * button runs startGeetest and, once the SMS is sent, a 60 second countdown on that button. The
 * login button checks the fields, then picks loginWithCode, login, or login after geetest from
 * phoneMode and needGeetest. Third-party login goes through UMShareAPI.getPlatformInfo into
 * authListener, whose uid and loginType reach loginWithSms and, through onCountdown,
 * RegisterActivity.
 */
package com.briraria.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackJustGeetestActivity;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.LoginControlContract;
import com.briraria.app.controller.presenter.LoginControlPresenter;
import com.briraria.app.tools.CheckUITextEmpty;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.MyCountDownTimer;
import com.briraria.app.tools.SoftKeyBoardUtil;
import com.briraria.app.ui.KeyboardLayout;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Login screen: the first mode logs in with an SMS code (loginPresenter.loginWithCode), the second with
 * account and password (loginPresenter.login), and QQ and WeChat log in through UMShareAPI.
 */
public class LoginActivity extends BaseSwipeBackJustGeetestActivity implements LoginControlContract.View, View.OnClickListener {

    @BindView(R.id.al_registerTv)
    public TextView registerTv;
    @BindView(R.id.al_inputPhoneEt)
    public EditText inputPhone;
    @BindView(R.id.al_inputPassEt)
    public EditText inputPassEt;
    @BindView(R.id.al_postcode)
    public TextView postcode;
    @BindView(R.id.al_loginBtn)
    public TextView loginBtn;
    @BindView(R.id.al_typeChangeLogin)
    public TextView typeChangeLogin;
    @BindView(R.id.al_exit)
    public ImageView exit;
    @BindView(R.id.al_loginKeyLayout)
    public KeyboardLayout loginKeyLayout;
    @BindView(R.id.al_loginScroll)
    public ScrollView loginScroll;
    @BindView(R.id.asp_loginQQ)
    public ImageView loginQQ;
    @BindView(R.id.asp_loginWx)
    public ImageView loginWx;
    @BindView(R.id.asp_loginWb)
    public ImageView loginWb;

    /**
     * Both stay empty until authListener completes an authorization; onCountdown forwards each to
     * RegisterActivity only when it is not empty.
     */
    private String loginType = "";
    private String uid = "";

    private LoginControlPresenter loginPresenter;

    /**
     * Set only by onCountdown; when true, the second mode runs geetest before logging in.
     */
    private boolean needGeetest = false;
    /**
     * True while the screen is in SMS code mode. The mode switch sets it to false, and on this
     * screen only onDestroy sets it back.
     */
    private boolean phoneMode = true;

    /**
     * Kept so onDestroy can cancel a countdown that is still running; null until a code has been
     * sent.
     */
    private MyCountDownTimer countDownTimer = null;
    @SuppressLint("ResourceType")
    private void initPresenterAndShare(){
        super.initStateView(this);
        loginPresenter = new LoginControlPresenter(this);
        // 判断是否安装分享软件
        if(!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)){
            loginWx.setVisibility(View.GONE);
        }
        if(!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)){
            loginQQ.setVisibility(View.GONE);
        }
    }

    private void initClickListeners(){
        super.initOnClickEvent(this);
        super.bindClickViews(registerTv, loginBtn, typeChangeLogin, exit,
                postcode,
                loginQQ, loginWb, loginWx);
    }



    /**
     * 滚动登录界面
     */
    private void scrollLoginPage() {
        loginScroll.setVerticalScrollBarEnabled(false);
        // Runs after 100 ms and scrolls to 150 times the screen density, that is 150 dp; at
        // density 3.0 the page moves to y = 450 px.
        loginScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                loginScroll.smoothScrollTo(0, (int) (150 * HC_Screen.density));
            }
        }, 100);
    }


    /**
     * 设置键盘监听事件
     */
    public void initKeyboardListener() {
        loginKeyLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardChanged(boolean isShow, int Keyheight) {
                // While the keyboard is up, the exit icon and its label are hidden but keep their
                // space (INVISIBLE), and the page scrolls up. Both come back when the keyboard
                // closes.
                if (isShow) {
                    exit.setVisibility(View.INVISIBLE);
                    findViewById(R.id.al_exitTv).setVisibility(View.INVISIBLE);
                    scrollLoginPage();
                } else {
                    exit.setVisibility(View.VISIBLE);
                    findViewById(R.id.al_exitTv).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onCountdown(int countdown) {
        // Values are handled as codes. 12 makes the next password login run geetest first, 11
        // sends the user to RegisterActivity and closes this screen, and any other value turns
        // geetest off again.
        if (12 == countdown) {
            needGeetest = true;
        } else if (11 == countdown) {
            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            if (!loginType.equals("")) {
                intent.putExtra("type", loginType);
            }
            if (!uid.equals("")) {
                intent.putExtra("uid", uid);
            }
            startActivity(intent);
            finish();
        } else {
            needGeetest = false;
        }
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        EventBus.getDefault().post(userInfoBean);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs these results to finish getPlatformInfo and call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.al_registerTv) {
            startActivity(new Intent(this, RegisterActivity.class));
            finish();
        } else if (v.getId() == R.id.al_loginBtn) {
            SoftKeyBoardUtil.hideSoftKeyboard(this);
            // Both fields must be filled in either mode. In phone mode the second field holds the
            // SMS code and goes to loginWithCode; otherwise it holds the password.
            if (CheckUITextEmpty.hasEmpty(inputPhone, inputPassEt)) {
                showMessage("请填写完整信息!");
                return;
            }
            // The same validator runs in both modes; only the error text differs.
            if (!CheckUITextEmpty.isAccountValid(inputPhone)) {
                if (phoneMode) {
                    showMessage("手机号不正确!");
                } else {
                    showMessage("邮箱或手机号不正确!");
                }
                return;
            }
            if (phoneMode) {
                loginPresenter.loginWithCode(inputPhone.getText().toString().trim(), inputPassEt.getText().toString().trim(), -1);
            } else {
                // With needGeetest set, login waits for onGeetestVerified, and the field text is
                // read again at that point.
                if (needGeetest) {
                    super.startGeetest(inputPhone.getText().toString().trim(), new GeetestCallBack() {
                        @Override
                        public void onSmsCodeSent() {
                        }

                        @Override
                        public void onGeetestVerified() {
                            loginPresenter.login(inputPhone.getText().toString().trim(), inputPassEt.getText().toString().trim());
                        }
                    }, 0);
                } else {
                    loginPresenter.login(inputPhone.getText().toString().trim(), inputPassEt.getText().toString().trim());
                }
            }
        } else if (v.getId() == R.id.al_typeChangeLogin) {
            // The button has two roles. While its text contains 账号 it switches to password mode,
            // relabels itself with forgetpass and masks the second field. After that, a click
            // opens ResetPasswordActivity and closes this screen.
            if (typeChangeLogin.getText().toString().contains("账号")) {
                phoneMode = false;
                postcode.setVisibility(View.INVISIBLE);
                typeChangeLogin.setText(R.string.forgetpass);
                inputPassEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                inputPassEt.setHint(R.string.lrpass);
                inputPhone.setHint(R.string.lrphone);
            } else {
                startActivity(new Intent(this, ResetPasswordActivity.class));
                finish();
            }
        } else if (v.getId() == R.id.al_postcode) {
            // Only the phone field is needed to request a code.
            if (CheckUITextEmpty.hasEmpty(inputPhone)) {
                showMessage("请填写手机号!");
                return;
            }
            super.startGeetest(inputPhone.getText().toString().trim(), new GeetestCallBack() {
                @Override
                public void onSmsCodeSent() {
                    // 60000 ms with 1000 ms ticks gives 60 updates of the postcode view; the timer
                    // starts only after startGeetest reports that the SMS was sent.
                    countDownTimer = new MyCountDownTimer(postcode, 1000 * 60, 1000);
                    countDownTimer.start();
                }

                @Override
                public void onGeetestVerified() {
                }
            }, 3);
        } else if (v.getId() == R.id.al_exit) {
            finish();
        }else if(v.getId()==R.id.asp_loginWx){
            if(!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)){
                showMessage("未安装微信");
                return;
            }
            // The result arrives in authListener, which relies on onActivityResult forwarding to
            // UMShareAPI.
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        }else if(v.getId()==R.id.asp_loginQQ) {
            if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                showMessage("未安装QQ");
                return;
            }
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        }
    }

    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // uid is kept in a field so onCountdown can later pass it on to RegisterActivity.
            uid = data.get("uid");
            // QQ maps to 2, WEIXIN to 3 and SINA to 4; any other platform leaves loginType at its
            // previous value.
            switch (platform){
                case QQ:
                    loginType = "2";
                    break;
                case WEIXIN:
                    loginType = "3";
                    break;
                case SINA:
                    loginType = "4";
                    break;
            }
            loginPresenter.loginWithSms(loginType, uid);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the init steps, which use the bound views.
        super.setContentLayoutRes(R.layout.activity_login);
        initPresenterAndShare();
        initClickListeners();
        initKeyboardListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each of the presenter and the timer may be null if setup never reached it, so both are
        // checked before being stopped or cancelled.
        if (loginPresenter != null) {
            loginPresenter.stop();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        needGeetest = false;
        phoneMode = true;
    }

}
