/*
 * Drives the phone-number sign-up screen, which also serves as an account-binding screen when the
 * launching intent carries non-empty "type" and "uid" extras. The user first requests an SMS code.
 * That runs the base class's startVerify, whose success callback sets codeSent and starts a
 * countdown on the code button. Only then does the register button validate the fields and hand a
 * parameter map to the presenter. The presenter answers through showRegisterResult, which posts
 * the user info on EventBus and closes the screen. On destroy, a binding screen that never
 * finished revokes the social authorization, and the timer and presenter are shut down.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackGeetestActivity;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.RegisterControlContract;
import com.briraria.app.controller.presenter.RegisterControlPresenter;
import com.briraria.app.tools.CheckUITextEmpty;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.MyCountDownTimer;
import com.briraria.app.ui.KeyboardLayout;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseSwipeBackGeetestActivity implements RegisterControlContract.View, View.OnClickListener {

    @BindView(R.id.ar_tologin)
    public TextView tologin;

    @BindView(R.id.ar_postcode)
    public TextView postcode;

    @BindView(R.id.ar_postinput)
    public EditText postinput;

    @BindView(R.id.ar_usernameEt)
    public EditText usernameEt;

    @BindView(R.id.ar_password)
    public EditText pasword;

    @BindView(R.id.ar_registerBtn)
    public TextView registerBtn;

    @BindView(R.id.ar_exit)
    public ImageView exit;

    @BindView(R.id.ar_rgKeyLayout)
    public KeyboardLayout rgKeyLayout;

    @BindView(R.id.ar_rgScroll)
    public ScrollView rgScroll;

    private RegisterControlContract.Presenter registerPresenter;
    private MyCountDownTimer countDownTimer = null;
    /**
     * Set only by a successful code request and never cleared, so the register button stays
     * blocked until at least one request succeeds on this screen instance.
     */
    private boolean codeSent = false;
    /**
     * True when both the "type" and "uid" extras are non-empty. It switches the button label and
     * makes onDestroy revoke authorization unless registration finished.
     */
    private boolean bindingMode = false;
    /**
     * Set by showRegisterResult just before finish, so onDestroy can tell a completed binding from
     * an abandoned one.
     */
    private boolean registered = false;

    /**
     * Chosen from the "type" extra in onCreate: "2", "3" and "4" each map to one platform, and any
     * other value leaves this null.
     */
    private SHARE_MEDIA shareMedia;

    private void initClickEvents()
    {
        super.initOnClickEvent(this);
        super.bindClickViews(tologin, postcode, registerBtn, exit);
    }

    //滚动屏幕到键盘处
    private void scrollToKeyboard()
    {
        // Hides the scrollbar so the programmatic scroll below does not show it.
        rgScroll.setVerticalScrollBarEnabled(false);
        // Scrolls 100 ms later so the layout can settle after the keyboard opens. The target y is
        // HC_Screen.scale times 350, truncated by the int cast; for example, a scale of 2.75 gives
        // 962.
        rgScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                rgScroll.smoothScrollTo(0, (int)(HC_Screen.scale * 350));
            }
        }, 100);
    }


    //监听键盘显示状态改变
    public void initKeyboardListener()
    {
        rgKeyLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardChanged(boolean showing, int keyboardHeight)
            {
                // The close icon and its caption are hidden while the keyboard is up and restored
                // when it closes. Only the showing case scrolls the form into view.
                if (showing)
                {
                    exit.setVisibility(View.INVISIBLE);
                    findViewById(R.id.ar_exitTv).setVisibility(View.INVISIBLE);
                    scrollToKeyboard();
                }
                else
                {
                    exit.setVisibility(View.VISIBLE);
                    findViewById(R.id.ar_exitTv).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the share library so that authorization flows started
        // from this screen can complete.
        UMShareAPI.get((this)).onActivityResult(requestCode,resultCode, data);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.ar_tologin)
        {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            // Finishing here removes this screen, so backing out of login does not return to it.
            finish();
        }
        else if (v.getId() == R.id.ar_postcode)
        {
            // Only emptiness of the phone field is checked before requesting a code; its format is
            // checked at submit.
            if (CheckUITextEmpty.isAnyEmpty(usernameEt))
            {
                showMessage("请先输入手机号!");
                return;
            }

            // The trimmed phone number and the value 1 go to the base class, and the callback
            // below runs only on success.
            startVerify(usernameEt.getText().toString().trim(), new GeetestCallBack() {
                @Override
                public void onSuccess()
                {
                    codeSent = true;
                    showMessage("获取验证成功，请等待短信通知!");
                    // Each success creates a new timer and overwrites the field, so only the
                    // latest timer is finished in onDestroy.
                    countDownTimer = new MyCountDownTimer(postcode, 60000, 1000);
                    countDownTimer.start();
                }
            }, 1);
        }
        else if (v.getId() == R.id.ar_registerBtn)
        {
            // Checks run in a fixed order and stop at the first failure: a code was requested, all
            // three fields are filled, the phone format is valid, then the password rule. The last
            // failure message states a six-character minimum.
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
            // This is the same both-non-empty test as in onCreate, so the extra keys are sent
            // exactly when bindingMode is true. For example, type "3" with uid "abc" yields a
            // five-entry map.
            if (getIntent().getStringExtra("type")!=null&&!getIntent().getStringExtra("type").equals("")
                    && getIntent().getStringExtra("uid")!=null&&!getIntent().getStringExtra("uid").equals(""))
            {
                param.put("type", getIntent().getStringExtra("type"));
                param.put("uid", getIntent().getStringExtra("uid"));
            }
            // On success the presenter replies through showRegisterResult.
            registerPresenter.register(param);
        }
        else if (v.getId() == R.id.ar_exit)
        {
            finish();
        }
    }

    @Override
    public void onRegisterSuccess()
    {

    }

    @Override
    public void showRegisterResult(UserInfoBean userInfoBean)
    {
        // Must be set before finish so onDestroy skips revoking authorization for a completed
        // binding.
        registered = true;
        // Receivers registered on the default EventBus get the new user info; this screen keeps no
        // copy of it.
        EventBus.getDefault().post(userInfoBean);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.initLayout(R.layout.activity_register);
        super.initStateView(this);

        registerPresenter = new RegisterControlPresenter(this);

        if (getIntent().getStringExtra("type")!=null&&!getIntent().getStringExtra("type").equals("")
                && getIntent().getStringExtra("uid")!=null&&!getIntent().getStringExtra("uid").equals(""))
        {
            bindingMode = true;
            // A switch on a String compares with equals, so only exactly "2", "3" or "4" set
            // shareMedia.
            switch (getIntent().getStringExtra("type"))
            {
                case "2":
                    shareMedia = SHARE_MEDIA.QQ;
                    break;
                case "3":
                    shareMedia = SHARE_MEDIA.WEIXIN;
                    break;
                case "4":
                    shareMedia = SHARE_MEDIA.SINA;
                    break;
            }
        }
        if (bindingMode == true)
        {
            // The label changes only in binding mode; the request sent on click differs only by
            // the added type and uid keys.
            registerBtn.setText("立即绑定");
        }

        // These use the bound view fields, so they run after the layout is set.
        initClickEvents();
        initKeyboardListener();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Authorization is revoked only for a binding screen that is left before a registration
        // result arrived.
        if (bindingMode && !registered)
        {
            UMShareAPI.get(this).deleteOauth(this, shareMedia, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // name stays empty for any platform outside the three cases, which suppresses
                    // the message.
                    String name = "";
                    switch (share_media)
                    {
                        case QQ:
                            name = "QQ";
                            break;
                        case WEIXIN:
                            name = "微信";
                            break;
                        case SINA:
                            name = "新浪";
                            break;
                    }
                    if (!name.equals(""))
                    {
                        final String shareName = name;
                        // This code does not fix the thread the listener is called on, so the
                        // message is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showMessage("已经取消" + shareName + "授权");
                            }
                        });
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }

        // This stays null when no code request ever succeeded.
        if (countDownTimer != null)
        {
            countDownTimer.onFinish();
        }

        if (registerPresenter != null) {
            registerPresenter.stop();
            // Nulled after stop so this activity no longer holds the presenter.
            registerPresenter = null;
        }
    }
}
