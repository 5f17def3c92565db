/*
 * Provides a swipe-to-close Activity base with a shared title bar and a Geetest captcha step that
 * leads to an SMS code request. onCreate sets the common layout, wires the back button, and
 * creates the GT3GeetestUtilsBind helper and the GeetestControlPresenter. Subclasses add their
 * body through inflateContentLayout or setContentLayout. startGeetest stores mobile, callback and
 * type in fields that the captcha listener and the presenter callbacks read later.
 * showGeetestError opens the captcha from init JSON text. A passed check sends its fields through
 * submitGeetest, and onGeetestReady notifies the GeetestCallBack. The StateView methods need one
 * of the initStateView variants to have run first.
 */
package com.briraria.app.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.controller.GeetestControlContract;
import com.briraria.app.controller.presenter.GeetestControlPresenter;
import com.briraria.app.ui.RotateAnimatorProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可滑动后退的有Geetest验证的通用模板
 * 布局分3部分
 * 滑动自己退出Activity{@link SwipeBackActivity}
 * 通用的Activity{@link BaseSwipeBackGeetestTitleActivity}
 * 各自的布局
 * Geetest {@link GeetestControlPresenter}
 */
@SuppressWarnings("unused")
public class BaseSwipeBackGeetestTitleActivity extends SwipeBackActivity implements GeetestControlContract.View {
    /**
     * Tag for every Log.e call made by the captcha listener below.
     */
    private static final String TAG = "getGeetest";

    /**
     * Stays null until one of the initStateView variants runs, and every show/hide method
     * dereferences it.
     */
    private StateView stateView;
    private ImageView backView;
    private TextView titleView;
    private LinearLayout functionLayout;
    /**
     * Holds the view inflated by inflateContentLayout.
     */
    private View contentView;
    /**
     * When null, the back button finishes the Activity instead of calling this handler.
     */
    private onClickEvent backClickEvent;
    /**
     * Set only by initOnClickEvent, so that must run before bindClickViews or the views are given
     * a null listener.
     */
    private BaseViewOnClickListener clickListener;
    /**
     * Kept so that onDestroy can detach the listener from every bound view.
     */
    private List<View> clickViews = new ArrayList<>();

    /**
     * Created in onCreate; the captcha methods and listener callbacks all use it.
     */
    private GT3GeetestUtilsBind geetestUtils = null;
    private GeetestControlContract.Presenter presenter;
    /**
     * mobile, callBack and smsType are written by startGeetest and read later by the listener and
     * the presenter callbacks.
     */
    private String mobile = "";
    private GeetestCallBack callBack = null;
    private int smsType = 0;

    /**
     * Lets a subclass replace the default finish() on a back-button tap.
     */
    public interface onClickEvent {
        void onBackClick();
    }

    /**
     * Notified from onGeetestReady once the presenter reports the SMS step.
     */
    public interface GeetestCallBack {
        void onSmsCodeSent();
    }

    /**
     * Attaches the current clickListener to each view and records the view so that onDestroy can
     * clear it.
     */
    protected void bindClickViews(View... views) {
        for (View view : views) {
            clickViews.add(view);
            view.setOnClickListener(clickListener);
        }
    }

    public void setBackClickEvent(onClickEvent event) {
        backClickEvent = event;
    }

    /**
     * Injects the state layer into the whole Activity with the rotating animator, without a retry
     * handler.
     */
    protected void initStateView(Activity context) {
        stateView = StateView.inject(context);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
    }

    @Override
    public void hideLoading() {
        stateView.showContent();
    }

    /**
     * Closes the dialog as finished, then requests the SMS code with the stored mobile and type.
     */
    @Override
    public void onGeetestSuccess() {
        geetestUtils.gt3TestFinish();
        presenter.sendSmsCode(mobile, smsType);
    }

    @Override
    public void showLoading() {
        stateView.showLoading();
    }

    /**
     * Same as initStateView, plus the handler that StateView calls from the retry page shown by
     * onNetworkError or showRetryView.
     */
    protected void initStateViewWithViewRetry(Activity context, StateView.OnRetryClickListener retryClickListener) {
        stateView = StateView.inject(context);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
        stateView.setOnRetryClickListener(retryClickListener);
    }

    /**
     * Closes the captcha dialog without a success finish.
     */
    @Override
    public void onGeetestFailed() {
        geetestUtils.gt3TestClose();
    }

    /**
     * startGeetest must have set callBack before this runs, because it is dereferenced without a
     * check.
     */
    @Override
    public void onGeetestReady() {
        showMessage("获取验证成功，请等待短信通知!");
        callBack.onSmsCodeSent();
    }

    /**
     * Injects the state layer into a single view instead of the whole Activity.
     */
    protected void initStateViewWithView(View context) {
        stateView = StateView.inject(context);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
    }

    protected void initStateViewWithViewRetryOnly(View context, StateView.OnRetryClickListener retryClickListener) {
        stateView = StateView.inject(context);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
        stateView.setOnRetryClickListener(retryClickListener);
    }

    /**
     * Does nothing if called before onCreate has looked up titleView.
     */
    public void setTitleText(String titleText) {
        if (titleView != null)
            titleView.setText(titleText);
    }

    @Override
    public void showEmpty() {
        stateView.showEmpty();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showContentPage() {
        stateView.showContent();
    }

    @Override
    public void onNetworkError() {
        stateView.showRetry();
    }

    /**
     * 用服务端返回的初始化数据打开Geetest验证
     */
    @Override
    public void showGeetestError(String gt3GetDialogResult) {
        // A parse failure is only printed, so res_json stays null when it is handed to
        // gtSetApi1Json.
        JSONObject res_json = null;
        try {
            res_json = new JSONObject(gt3GetDialogResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        geetestUtils.gtSetApi1Json(res_json);
        // Both endpoints are built from RetrofitManager.baseUrl(), one with "captcha-servlet" and
        // one with "captcha-validate" appended. The anonymous listener below receives every SDK
        // callback for this dialog.
        geetestUtils.getGeetest(this, com.briraria.app.net.RetrofitManager.baseUrl() + "captcha-servlet",
                com.briraria.app.net.RetrofitManager.baseUrl() + "captcha-validate", null, new GT3GeetestBindListener() {
                    @Override
                    public Map<String, String> gt3CaptchaApi1() {
                        Log.e(TAG, "gt3CaptchaApi1");
                        // Returns an empty map, so no extra key/value pairs are supplied at this
                        // step.
                        Map<String, String> result = new HashMap<>();
                        return result;
                    }

                    @Override
                    public void gt3CloseDialog(int num) {
                        Log.e(TAG, "gt3CloseDialog num=" + num);
                    }

                    @Override
                    public void gt3DialogOnError(String message) {
                        Log.e(TAG, "gt3DialogOnError");
                    }

                    @Override
                    public void gt3DialogReady() {
                        Log.e(TAG, "gt3DialogReady");
                    }

                    @Override
                    public void gt3DialogSuccessResult(String result) {
                        Log.e(TAG, "gt3DialogSuccessResult result=" + result);
                        // Result of the server-side check. Empty text or a non-zero code calls gt3TestClose;
                        // code 0 requests the SMS code and then calls gt3TestFinish.
                        if (TextUtils.isEmpty(result)) {
                            geetestUtils.gt3TestClose();
                        } else {
                            try {
                                // If the text is not JSON or lacks "code" or "message", the
                                // exception is only printed and the dialog is neither closed nor
                                // finished.
                                JSONObject obj_res = new JSONObject(result);
                                int code = obj_res.getInt("code");
                                String msg = obj_res.getString("message");
                                if (code == 0) {
                                    // The SMS request is issued before the dialog is marked
                                    // finished.
                                    presenter.sendSmsCode(mobile, smsType);
                                    geetestUtils.gt3TestFinish();
                                } else {
                                    geetestUtils.gt3TestClose();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void gt3FirstResult(JSONObject geetestObject) {
                    }

                    @Override
                    public void gt3GeetestStatisticsJson(JSONObject geetestObject) {
                        Log.e(TAG, "gt3GeetestStatisticsJson");
                    }

                    @Override
                    public void gt3GetDialogResult(String geetestResult) {
                        Log.e(TAG, "gt3GetDialogResult 0000 result=" + geetestResult);
                    }

                    // When a is false, nothing happens beyond the log line. When a is true, the
                    // three geetest_ fields are copied from the fastjson parse, type and mobile
                    // are added, and the map goes to the presenter.
                    @Override
                    public void gt3GetDialogResult(boolean a, String geetestResult) {
                        Log.e(TAG, "gt3GetDialogResult");
                        if (a) {
                            //将前端验证返回的数据转换为Json对象，方便我们使用
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(geetestResult);
                            //获取后台validateUrl需要的一些参数
                            Map<String, String> validateParams = new HashMap<String, String>();
                            String challenge = jsonObject.getString("geetest_challenge");
                            String validate = jsonObject.getString("geetest_validate");
                            String seccode = jsonObject.getString("geetest_seccode");
                            validateParams.put("geetest_challenge", challenge);
                            validateParams.put("geetest_validate", validate);
                            validateParams.put("geetest_seccode", seccode);
                            // Concatenating with "" turns the int into text, so smsType 1 is sent
                            // as "1".
                            validateParams.put("type", "" + smsType);
                            validateParams.put("mobile", mobile);
                            presenter.submitGeetest(validateParams);
                        }
                    }

                    // Reads the outer fields at call time, so the values come from the latest
                    // startGeetest call.
                    @Override
                    public Map<String, String> gt3SecondResult() {
                        Log.e(TAG, "gt3SecondResult");
                        Map<String, String> result = new HashMap<>();
                        result.put("type", "" + BaseSwipeBackGeetestTitleActivity.this.smsType);
                        result.put("mobile", BaseSwipeBackGeetestTitleActivity.this.mobile);
                        return result;
                    }

                    // Returns true for every call.
                    @Override
                    public boolean gt3SetIsCustom() {
                        Log.e(TAG, "gt3SetIsCustom");
                        return true;
                    }
                });
    }

    /**
     * Left empty; showGeetestError opens the dialog instead.
     */
    @Override
    public void showGeetestDialog() {
    }

    /**
     * Wraps the given listener; bindClickViews attaches the wrapper, not the raw listener.
     */
    protected void initOnClickEvent(View.OnClickListener clickEvent) {
        clickListener = new BaseViewOnClickListener(clickEvent);
    }

    /**
     * setContentView must come before the findViewById lookups. The captcha helper and presenter
     * exist only after this method, so startGeetest and the captcha callbacks cannot run earlier.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_swipe_back_common_title);
        backView = findViewById(R.id.absbct_settingBack);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A registered handler takes over the back tap entirely, including any decision to
                // finish.
                if (backClickEvent != null) {
                    backClickEvent.onBackClick();
                } else {
                    finish();
                }
            }
        });
        titleView = findViewById(R.id.absbct_title);
        functionLayout = findViewById(R.id.absbct_functionRoot);

        geetestUtils = new GT3GeetestUtilsBind(this);

        presenter = new GeetestControlPresenter(this);
    }

    /**
     * Stops the presenter and strips listeners from bound views. Null entries are skipped, and the
     * list is emptied afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stop();
        }
        for (int i = 0; i < clickViews.size(); i++) {
            if (clickViews.get(i) != null) {
                clickViews.get(i).setOnClickListener(null);
            }
        }
        clickViews.clear();
    }


    protected void showEmptyView() {
        stateView.showEmpty();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The fields are stored before presenter.startGeetest so that any callback it triggers sees
     * the new mobile, callback and type.
     */
    protected void startGeetest(String mobile, GeetestCallBack callBack, int type) {
        this.mobile = mobile;
        this.callBack = callBack;
        this.smsType = type;
        presenter.startGeetest();
    }

    protected void showRetryView() {
        stateView.showRetry();
    }

    /**
     * Adds the view as given, without layout params and without ButterKnife binding, unlike
     * inflateContentLayout.
     */
    public void setContentLayout(View layout) {
        if (functionLayout != null) {
            functionLayout.addView(layout);
        }
    }

    /**
     * Unlike setTitleText there is no null check, so this needs onCreate to have run.
     */
    @Override
    public void setTitle(int titleRes) {
        titleView.setText(getString(titleRes));
    }

    /**
     * Inflated with a null parent, so the inflated root's own layout params are not applied and
     * MATCH_PARENT for both sizes is set explicitly. ButterKnife.bind runs after the view is
     * added, so the bindings can find views inside it.
     */
    public void inflateContentLayout(int layout) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(layoutParams);
        if (functionLayout != null) {
            functionLayout.addView(contentView);
        }
        ButterKnife.bind(this);
    }

    /**
     * Needs onCreate to have found backView.
     */
    public void setBackIcon(int icon) {
        backView.setImageResource(icon);
    }

    /**
     * Left empty; closing is done through gt3TestClose and gt3TestFinish.
     */
    @Override
    public void hideGeetestDialog() {
    }

}
