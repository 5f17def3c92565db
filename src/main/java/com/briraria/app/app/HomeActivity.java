/*
 * Keeps one fragment slot and one tab view per tab index 0 to 4. switchTab is the single place
 * that changes the shown fragment, the selected tab view and currentTab together; tab clicks, the
 * three EventBus page-change handlers and the scheme check in initData all end there. The activity
 * also serves as the view of three presenters: their results come back through showCoupon,
 * showAppInfo and showClassAll, and the last one rewrites the local category and domain tables.
 * switchTab needs the tabs array filled by initViews, and onDestroy needs the presenters created
 * in initData.
 */
package com.briraria.app.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.briraria.app.R;
import com.briraria.app.activity.NewsListActivity;
import com.briraria.app.bean.AdvBean;
import com.briraria.app.bean.AppChildPageChangeBean;
import com.briraria.app.bean.AppInfoBean;
import com.briraria.app.bean.AppPageChangeBean;
import com.briraria.app.bean.ClassAllBean;
import com.briraria.app.bean.ClassBean;
import com.briraria.app.bean.ShenBaoPageChangeBean;
import com.briraria.app.controller.AdvControlContract;
import com.briraria.app.controller.ClassControlContract;
import com.briraria.app.controller.UserInfoControlContract;
import com.briraria.app.controller.presenter.AdvControlPresenter;
import com.briraria.app.controller.presenter.ClassControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.fragment.FoundFragment;
import com.briraria.app.fragment.InfoFragment;
import com.briraria.app.fragment.MineFragment;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.fragment.PromotionFragment;
import com.briraria.app.fragment.ServiceFragment;
import com.briraria.app.greendao.presenter.CategoryKeyHelper;
import com.briraria.app.greendao.presenter.HangYeFocusHelper;
import com.briraria.app.ui.RewardDialog;
import com.briraria.app.ui.UpdateDialogNewVersion;
import com.briraria.app.update.ProgressListener;
import com.briraria.app.update.UpdateManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Main screen: five tabs (news, events, services, discover, me) over one container, switched by
 * show/hide; a tab's fragment is made on its first visit. The "scheme" extra "promotion" opens the
 * events tab; the value also goes to the news tab, which opens a post link it names. On start it
 * loads the start-up ad and coupon, checks for a new version and the stored login, and syncs the
 * channel tables (all categories and domains followed).
 */
public class HomeActivity extends BaseAppCompatActivity implements OnFragmentInteractionListener, View.OnClickListener,
        AdvControlContract.View, UserInfoControlContract.View, ClassControlContract.View {
    /**
     * Fragments by tab index. A null slot means that tab has not been visited yet, and switchTab
     * will create and add it.
     */
    private final Fragment[] fragments = new Fragment[5];
    /**
     * Tab views in the same index order as fragments, filled from the layout ids in initViews.
     */
    private final TextView[] tabs = new TextView[5];
    /**
     * -1 until the first switchTab, so that call has no previous tab to hide; afterwards it is the
     * index of the shown tab.
     */
    private int currentTab = -1;
    /**
     * Never null after initData: a missing extra becomes "", so the equals and contains checks
     * there cannot throw.
     */
    private String scheme;
    private AdvControlPresenter advPresenter;
    private UserInfoControlPresenter userInfoPresenter;
    private ClassControlPresenter classPresenter;
    /**
     * Kept in a field so the download callbacks, which run after the positive button is pressed,
     * update the same dialog that was shown.
     */
    private UpdateDialogNewVersion.Builder updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initLayout(R.layout.activity_home);
    }

    @Override
    public void initViews() {
        // The order of these ids fixes the tab index: 0 InfoFragment, 1 PromotionFragment, 2
        // ServiceFragment, 3 FoundFragment, 4 MineFragment. This matches createTab and the event
        // handlers.
        int[] ids = {R.id.ah_tabInfo, R.id.ah_tabPromotion, R.id.ah_tabService, R.id.ah_tabFound, R.id.ah_tabMine};
        for (int i = 0; i < ids.length; i++) {
            tabs[i] = findViewById(ids[i]);
        }
    }

    @Override
    public void initData(Activity activity) {
        scheme = getIntent().getStringExtra("scheme") == null ? "" : getIntent().getStringExtra("scheme");
        // Only an exact "promotion" opens tab 1; every other value, including "", opens tab 0.
        switchTab("promotion".equals(scheme) ? 1 : 0);
        // Any scheme containing "news" also starts NewsListActivity with the same scheme on top of
        // tab 0. For example, "news_12" selects tab 0 and opens that screen, while "promotion"
        // opens nothing extra.
        if (scheme.contains("news")) startActivity(new Intent(this, NewsListActivity.class).putExtra("scheme", scheme));
        // Pairs with unregister in onDestroy; without registration the @Subscribe handlers below
        // never receive page-change events.
        EventBus.getDefault().register(this);
        // Each presenter gets this activity as its view, so its results arrive through the
        // callbacks below. All three are stopped in onDestroy.
        advPresenter = new AdvControlPresenter(this);
        advPresenter.loadAdvert();
        userInfoPresenter = new UserInfoControlPresenter(this);
        userInfoPresenter.loadAppInfo();
        userInfoPresenter.requestUserInfo();
        classPresenter = new ClassControlPresenter(this);
        classPresenter.loadClassList(2);
    }

    @Override
    public void initListeners() {
        super.initOnClickEvent(this);
        // The tabs array must already be filled here, because its elements are the views being
        // bound.
        super.bindClickViews(tabs);
    }

    /**
     * Only the news tab receives the scheme; the others get a fixed tag and title. Any index
     * outside 0 to 3, not only 4, yields MineFragment.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return InfoFragment.newInstance("info", scheme);
            case 1:
                return PromotionFragment.newInstance("promotion", "活动");
            case 2:
                return ServiceFragment.newInstance("service", "服务");
            case 3:
                return FoundFragment.newInstance("found", "发现");
            default:
                return MineFragment.newInstance("mine", "我的");
        }
    }

    /**
     * Hides the current fragment, then adds the target on its first visit or shows it otherwise,
     * all in one transaction. For example, the first call with index 1 from currentTab -1 skips
     * hiding, adds PromotionFragment to ah_container and selects tabs[1].
     */
    private void switchTab(int index) {
        // Re-selecting the shown tab does nothing, so a fragment is never added twice or hidden
        // and shown again.
        if (index == currentTab) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // currentTab >= 0 means an earlier call set fragments[currentTab], so hide always gets a
        // fragment.
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
            tabs[currentTab].setSelected(false);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.ah_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Allowing state loss lets a switch coming from an event after onSaveInstanceState go
        // through instead of throwing. The commit itself runs later, not inside this call.
        transaction.commitAllowingStateLoss();
        tabs[index].setSelected(true);
        currentTab = index;
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the tab views; a view that is not a tab matches nothing and is
        // ignored.
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) switchTab(i);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppPageChange(AppPageChangeBean bean) {
        // Page types other than the news and me constants are ignored.
        if (AppPageChangeBean.INFO_FRAGMENT.equals(bean.getPageType())) {
            switchTab(0);
        } else if (AppPageChangeBean.MINE_FRAGMENT.equals(bean.getPageType())) {
            switchTab(4);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppChildPageChange(AppChildPageChangeBean bean) {
        // Any child-page change returns to the news tab, whatever the bean carries.
        switchTab(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShenBaoPageChange(ShenBaoPageChangeBean bean) {
        // Only the discover-tab name switches tabs; other names are ignored.
        if (ShenBaoPageChangeBean.FOUND_FRAGMENT_TAG.equals(bean.getName())) {
            switchTab(3);
        }
    }

    @Override
    public void onFragmentInteraction(Object uri) {
    }

    /**
     * Each coupon is offered once.
     */
    @Override
    public void showCoupon(AdvBean.CouponBean coupon) {
        // Both a null coupon and an id that is already marked return early. The mark is set before
        // the dialog shows, so a coupon dismissed without action is still not offered again.
        if (coupon == null || UserInfoControlPresenter.isFirstReward(coupon.getId())) return;
        UserInfoControlPresenter.setFirstReward(coupon.getId(), true);
        RewardDialog.showReward(this, "", "", "立即参与", coupon, null);
    }

    /**
     * A forced update shows the progress bar and no cancel button.
     */
    @Override
    public void showAppInfo(final AppInfoBean bean) {
        updateDialog = new UpdateDialogNewVersion.Builder(this)
                .setTitle("发现新版本 V" + bean.getNew_version())
                .setMessage(bean.getDetail())
                .setShowProgress(bean.isbIsforce())
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Called when the download starts; onMessage sets it back to true on the
                        // UI thread.
                        updateDialog.setUpdating(false);
                        // The APK is written as update.apk under the external cache directory.
                        UpdateManager.downloadApk(HomeActivity.this, bean.getApk_url(),
                                new File(getExternalCacheDir(), "update.apk").getPath(), null, new ProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total, boolean done) {
                                        // Integer percent: 512000 of 2048000 gives
                                        // 512000*100/2048000 = 25. The total > 0 guard avoids
                                        // dividing by zero when the size is unknown. Multiplying
                                        // as long before the cast avoids int overflow.
                                        if (total > 0) updateDialog.setProgress((int) (progress * 100 / total));
                                    }

                                    @Override
                                    public void onMessage(String msg) {
                                        // Posted to the UI thread because the message callback may
                                        // arrive on the download thread, and dialog views may only
                                        // be changed on the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                updateDialog.setUpdating(true);
                                            }
                                        });
                                    }
                                });
                    }
                });
        updateDialog.create().show();
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showClassList(List<ClassBean> classBeanList) {
    }

    @Override
    public void showClassAll(ClassAllBean classAllBean) {
        // Only the names are kept. Each list is written with one "1" per name from
        // Collections.nCopies, so names and flags stay the same length; for example, 3 categories
        // give ["1","1","1"]. The flag lists are immutable.
        List<String> categories = new ArrayList<>();
        List<String> domains = new ArrayList<>();
        for (ClassBean bean : classAllBean.getCategory()) categories.add(bean.getName());
        for (ClassBean bean : classAllBean.getDomain()) domains.add(bean.getName());
        CategoryKeyHelper.syncCategories(categories, Collections.nCopies(categories.size(), "1"));
        HangYeFocusHelper.syncHangYe(domains, Collections.nCopies(domains.size(), "1"));
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from holding this finished activity. Stopping the
        // presenters keeps pending results from calling back into it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        advPresenter.stop();
        userInfoPresenter.stop();
        classPresenter.stop();
    }
}
