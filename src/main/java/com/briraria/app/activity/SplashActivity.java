/*
 * Shows a full-screen launch screen that fades in, may show an ad image with a skip countdown, and
 * then sends the user to the next screen. initData sets the wait on a java.util.Timer: the ad time
 * in seconds when there is an ad, otherwise one second. The timer task, the skip button and the ad
 * tap each choose the destination. The privacy dialog, and the move to HomeActivity after
 * agreeing, go through the main-thread handler as message codes 1 and 2. The scheme string read
 * from the launch intent is passed on to GuidActivity and HomeActivity.
 */
package com.briraria.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.briraria.app.R;
import com.briraria.app.app.BaseAppCompatActivity;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.controller.presenter.AdvControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.tools.AppUtils;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.ui.GlideApp;
import com.briraria.app.ui.SecretePop;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseAppCompatActivity {
    @BindView(R.id.asp_splash)
    public ConstraintLayout splash;
    @BindView(R.id.asp_logo)
    public ImageView logo;

    @BindView(R.id.asp_advRootSB)
    public ConstraintLayout advRootSB;
    @BindView(R.id.asp_advRoot)
    public ConstraintLayout advRoot;
    @BindView(R.id.asp_advIv)
    public ImageView advIv;
    @BindView(R.id.asp_advJump)
    public TextView advJump;

    /**
     * The privacy dialog now shown, or null; kept so that a repeated message 1 or a message 2 can
     * dismiss it first.
     */
    private AlertDialog dialog;
    /**
     * Scheme passed on to GuidActivity and HomeActivity; stays empty unless the launch intent has
     * no data and carries a "scheme" extra.
     */
    private String scheme = "";
    /**
     * Runs the delayed routing task; the skip and ad taps and onDestroy cancel it, so the task
     * cannot open another screen once one was already chosen.
     */
    private Timer timer = null;
    /**
     * Only updates the skip label once a second and never routes; routing comes from timer.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * Seconds shown on the skip label; set to 5 when the ad is shown and decremented per tick.
     */
    private int countdown = 5;
    /**
     * Built while the activity is created on the UI thread, so the timer thread can post here to
     * show the dialog or start HomeActivity on the UI thread. Message 1 shows the privacy dialog;
     * message 2 leaves for HomeActivity.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Any earlier dialog is dismissed before a new one is made, so two dialogs
                    // never stack.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    dialog = SecretePop.showPrivacyDialog(SplashActivity.this, new SecretePop.CallBack() {
                        @Override
                        public void onAgree() {
                            // Agreement is recorded through setSecrete(true), then message 2
                            // continues to HomeActivity through the same handler.
                            UserInfoControlPresenter.setSecrete(true);
                            Message msg = handler.obtainMessage();
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onLinkClick(int position) {
                            Intent it = new Intent(SplashActivity.this, ExternalLinkerDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // Position 1 opens the privacy policy text and any other position
                            // opens the user agreement, both in ExternalLinkerDetailActivity.
                            if (1 == position) {
                                bundle.putString("html", getResources().getString(R.string.privacy_policy));
                                bundle.putString("title", "隐私政策");
                            } else {
                                bundle.putString("html", getResources().getString(R.string.user_agreement));
                                bundle.putString("title", "用户协议");
                            }
                            it.putExtras(bundle);
                            startActivity(it);
                        }

                        @Override
                        public void onCancel() {
                            // Declining closes the splash without opening any other screen.
                            finish();
                        }
                    });
                    break;
                case 2:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }

                    Intent it = new Intent(SplashActivity.this, HomeActivity.class);
                    it.putExtra("scheme", scheme);
                    startActivity(it);
                    finish();
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // by default.
            return false;
        }
    });

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Activity activity) {
        HC_Screen.setMargins(logo, -10000, -10000, -10000, 100);
        HC_Screen.setMargins(advRoot, -10000, -10000, -10000, 100);

        Intent intent = getIntent();
        // A launch with a data URI only logs its scheme; scheme then keeps its empty default and
        // the extra is not read.
        if (intent.getData() != null) {
            Log.e("test", "scheme=" + intent.getScheme());
        } else {
            if (intent.getStringExtra("scheme") != null) {
                scheme = intent.getStringExtra("scheme");
            }
        }

        // Fades the splash from half to full opacity over one second.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1f);
        alphaAnimation.setDuration(1000);
        splash.startAnimation(alphaAnimation);

        timer = new Timer();
        // Ticks every second for up to 50 seconds; only onTick does work, and the timer is
        // cancelled when the splash routes away.
        countDownTimer = new CountDownTimer(50000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdown--;
                // Example: countdown 5 becomes 4 and the label reads 跳过 (4秒); once it drops below
                // zero the label shows 0.
                advJump.setText("跳过 (" + (countdown < 0 ? 0 : countdown) + "秒)");
            }

            @Override
            public void onFinish() {
            }
        };
        // Runs on the Timer's background thread. When isFirst() is false GuidActivity opens;
        // otherwise, if isSecrete() is false, message 1 has the handler show the dialog on the UI
        // thread, and if it is true HomeActivity opens directly.
        TimerTask ts = new TimerTask() {
            @Override
            public void run() {
                // The label countdown stops first so it no longer ticks after routing.
                if (countDownTimer != null) countDownTimer.cancel();
                if (!UserInfoControlPresenter.isFirst()) {
                    Intent intent = new Intent(SplashActivity.this, GuidActivity.class);
                    intent.putExtra("scheme", scheme);
                    startActivity(intent);
                    finish();
                } else {
                    if (!UserInfoControlPresenter.isSecrete()) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        Intent it = new Intent(SplashActivity.this, HomeActivity.class);
                        it.putExtra("scheme", scheme);
                        startActivity(it);
                        finish();
                    }
                }
            }
        };

        // A non-empty ad image path shows the ad and waits getAdvTime() seconds; an empty path
        // waits one second with no ad.
        if (!AdvControlPresenter.getAdvImagePath().equals("")) {
            logo.setVisibility(View.VISIBLE);
            advRootSB.setVisibility(View.GONE);
            // skipMemoryCache makes Glide load the image again instead of reusing a copy held in
            // memory.
            GlideApp.with(SplashActivity.this).load(AdvControlPresenter.getAdvImagePath()).centerCrop().skipMemoryCache(true).into(advIv);

            advJump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same routing as the timer task, but the timer is cancelled first so the
                    // scheduled task cannot route a second time.
                    if (timer != null) timer.cancel();
                    if (countDownTimer != null) countDownTimer.cancel();
                    if (!UserInfoControlPresenter.isFirst()) {
                        Intent intent = new Intent(SplashActivity.this, GuidActivity.class);
                        intent.putExtra("scheme", scheme);
                        startActivity(intent);
                        finish();
                    } else {
                        if (!UserInfoControlPresenter.isSecrete()) {
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        } else {
                            Intent it = new Intent(SplashActivity.this, HomeActivity.class);
                            it.putExtra("scheme", scheme);
                            startActivity(it);
                            finish();
                        }
                    }
                }
            });

            advIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing unless a jump target is set; otherwise both timers stop
                    // so the scheduled routing cannot follow this screen.
                    if (!AdvControlPresenter.getAdvJumpUrl().equals("")) {
                        if (timer != null) timer.cancel();
                        if (countDownTimer != null) countDownTimer.cancel();

                        // Type 5 treats the jump value as a numeric activity id, so it must be a
                        // decimal integer for Integer.parseInt; other types pass it as html to
                        // ExternalLinkerDetailActivity.
                        if (5 == AdvControlPresenter.getAdvType()) {
                            Intent it = new Intent(SplashActivity.this, ActivityDetailActivity.class);
                            it.putExtra("id", Integer.parseInt(AdvControlPresenter.getAdvJumpUrl()));
                            it.putExtra("from", "fenghui");
                            it.putExtra("issplash", true);
                            it.putExtra("status", "ing");
                            startActivity(it);
                        } else {
                            Intent it = new Intent(SplashActivity.this, ExternalLinkerDetailActivity.class);
                            it.putExtra("html", AdvControlPresenter.getAdvJumpUrl());
                            it.putExtra("issplash", true);
                            it.putExtra("title", "推荐活动");
                            it.putExtra("share_title", "活动分享");
                            it.putExtra("share_content", "活动分享");
                            startActivity(it);
                        }

                        // The splash closes here without passing scheme on.
                        finish();
                    }
                }
            });
            advRoot.setVisibility(View.VISIBLE);
            countdown = 5;
            advJump.setText("跳过 (" + countdown + "秒)");
            countDownTimer.start();
            // Example: a getAdvTime() of 3 schedules the task 3000 ms later.
            timer.schedule(ts, AdvControlPresenter.getAdvTime() * 1000);
        } else {
            timer.schedule(ts, 1 * 1000);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When finishIfLauncherRoot reports true, setup stops before the layout is inflated.
        if (AppUtils.finishIfLauncherRoot(SplashActivity.this)) {
            return;
        }
        // Full-screen flags are set before the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.initLayout(R.layout.activity_splash);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending routing task from opening a screen after this activity is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // The back key is swallowed while the splash screen is shown.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
