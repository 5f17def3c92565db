/*
 * Runs the personal settings screen: cache size, login state, push-notification switch, app
 * version, and rows that lead to other screens. initData creates the user-info presenter, initView
 * fills in the displayed values, and registerEvent wires the row clicks to onClick and the switch
 * to its own listener. Logging out goes through the presenter, whose hideProgress callback
 * broadcasts an emptied user on EventBus and closes the screen. The stored push flag is the
 * inverse of the switch: true means push is off. The presenter is stopped in onDestroy.
 */
package com.briraria.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.AppInfoBean;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.UserInfoControlContract;
import com.briraria.app.controller.presenter.AdvControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.tools.AppUtils;
import com.briraria.app.tools.DataCleanManager;
import com.briraria.app.tools.NotificationsUtils;
import com.briraria.app.tools.PermissionTool;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class MineSystemSettingActivity extends BaseSwipeBackTitleActivity implements UserInfoControlContract.View, View.OnClickListener {
    /**
     * Null until initData runs; onDestroy checks for null before stopping it.
     */
    private UserInfoControlContract.Presenter presenter;

    @BindView(R.id.ass_changePassRoot)
    public ConstraintLayout changePassRoot;
    @BindView(R.id.ass_scoreRoot)
    public ConstraintLayout scoreRoot;
    @BindView(R.id.ass_cleanCacheRoot)
    public ConstraintLayout cleanCacheRoot;
    @BindView(R.id.ass_aboutusRoot)
    public ConstraintLayout aboutusRoot;
    @BindView(R.id.ass_joinUsRoot)
    public ConstraintLayout joinUsRoot;
    @BindView(R.id.ass_feedBackRoot)
    public ConstraintLayout ass_feedBackRoot;
    @BindView(R.id.ass_logout)
    public ConstraintLayout ass_logoutRoot;
    @BindView(R.id.ass_cacheSizeTv)
    public TextView cacheSizeTv;
    @BindView(R.id.ass_versionName)
    public TextView versionName;
    @BindView(R.id.ass_loginout)
    public TextView loginout;
    @BindView(R.id.ass_pushSt)
    public Switch pushSt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_system_setting);
        super.setTitle(R.string.personalsetting);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.stop();

    }


    @Override
    public void initData() {
        // The presenter is given this activity as its view, so callbacks such as hideProgress
        // arrive back here.
        presenter = new UserInfoControlPresenter(this);
    }

    @Override
    public void initView(View contenView) {
        new File(getCacheDir().getPath());

        // Any failure while measuring the cache is swallowed, leaving the size label at its layout
        // value.
        try {
            cacheSizeTv.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
        }
        // The label reflects the login state at the moment the view is built; it is not refreshed
        // later on this screen.
        if (UserInfoControlPresenter.isLoggedIn()) {
            loginout.setText("退出登录");
        } else {
            loginout.setText("已注销");
        }
        // without the system permission push is stored as off
        if (!NotificationsUtils.areNotificationsEnabled(this)) {
            // Storing true marks push as off, so the stored flag agrees with the unchecked switch.
            UserInfoControlPresenter.setPushStatus(true);
            pushSt.setChecked(false);
        } else {
            // The switch shows the inverse of the stored flag; a flag of false, for example, gives
            // a checked switch.
            pushSt.setChecked(!UserInfoControlPresenter.isPushStatus());
        }
        versionName.setText("V" + AppUtils.getVersionName(this));

    }

    /**
     * Asks for confirmation before calling presenter.logout; the cancel button only dismisses the
     * dialog.
     */
    protected void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要注销账号吗？注销账号后您的权益将被收回");
        builder.setPositiveButton("注销", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                presenter.logout();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.show();
    }


    @Override
    public void registerEvent(View contenView) {
        // Registers this activity as the click handler and attaches it to the listed views, so
        // each click ends up in onClick below.
        initOnClickEvent(this);
        bindClickViews(loginout, ass_feedBackRoot, scoreRoot, cleanCacheRoot, changePassRoot, aboutusRoot, joinUsRoot, ass_logoutRoot);
        pushSt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                // Turning push on without system permission is refused. Because this already runs
                // on the UI thread, the reset to unchecked re-enters this listener with isOpen
                // false, which stores the off flag; then the system notification settings are
                // opened.
                if (isOpen && !NotificationsUtils.areNotificationsEnabled(MineSystemSettingActivity.this)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pushSt.setChecked(false);
                        }
                    });
                    PermissionTool.openNotificationSettings(MineSystemSettingActivity.this);
                    return;
                }
                // Inverted storage: switching on stores false and switching off stores true.
                UserInfoControlPresenter.setPushStatus(!isOpen);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The same exit animation as the other screens, applied after super.finish().
        overridePendingTransition(0, R.anim.top_out);
    }

    @Override
    public void onClick(View view) {
        // This check stands apart from the else-if chain below. Because the ids differ, a click
        // here matches none of the later branches.
        if (view.getId() == R.id.ass_loginout) {
            if (!UserInfoControlPresenter.isLoggedIn()) {
                showMessage("您已经退出了!");
                return;
            }
            presenter.logout();
        }
        // When already logged out, the message is shown and presenter.logout still runs, with no
        // dialog.
        if (view.getId() == R.id.ass_logout) {
            if (UserInfoControlPresenter.isLoggedIn()) {
                showLogoutDialog();
            } else {
                showMessage("您已经退出了!");
                presenter.logout();
            }
        } else if (view.getId() == R.id.ass_scoreRoot) {
            try {
                // Opens this package's store page through a market: URI. If no app can handle it,
                // startActivity throws and the catch shows a toast instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.ass_cleanCacheRoot) {
            // Clears the cache first, then the adverts cache, then re-measures so the label shows
            // the new size; failures in the last two steps are swallowed.
            DataCleanManager.clearAllCache(getApplicationContext());
            try {
                AdvControlPresenter.clearAdvCache();
                cacheSizeTv.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
            } catch (Exception e) {

            }

        } else if (view.getId() == R.id.ass_aboutusRoot) {
            Intent intent = new Intent(this, AboutusActivity.class);
            startActivity(intent);

        } else if (view.getId() == R.id.ass_joinUsRoot) {
            Intent intent = new Intent(this, JoinUsActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.ass_feedBackRoot) {
            // Feedback and password change both need a logged-in user; otherwise they open
            // LoginActivity and return without opening the target screen.
            if (!UserInfoControlPresenter.isLoggedIn()) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                return;
            }
            Intent intent = new Intent(this, MineFeedBackActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.ass_changePassRoot) {
            if (!UserInfoControlPresenter.isLoggedIn()) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                return;
            }
            Intent intent = new Intent(this, ChangePassActivity.class);
            startActivity(intent);
        }
    }

    /**
     * App info from the presenter is not used on this screen.
     */
    @Override
    public void showAppInfo(AppInfoBean appInfo) {

    }

    /**
     * Broadcasts a UserInfoBean with an empty display name on the default EventBus to every
     * subscriber of that type, then closes the screen.
     */
    @Override
    public void hideProgress() {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setDisplay_name("");
        EventBus.getDefault().post(userInfoBean);
        finish();
    }

}
