/*
 * Swipe-back activity that runs a Geetest captcha and then requests an SMS code for a mobile
 * number through GeetestControlPresenter. onCreate creates the Geetest helper and the presenter,
 * and a subclass starts the flow with startVerify, which stores the mobile number, callback and
 * type and asks the presenter to start. The contract view methods carry the rest: showGeetestError
 * takes the first-step JSON and opens the captcha through getGeetest, a passed dialog result is
 * sent with submitGeetest, and onGeetestSuccess finishes the dialog and sends the SMS request. The
 * stored mobile, type and callback are shared by all these steps, so a new startVerify changes
 * what later callbacks use.
 */
package com.briraria.app.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.github.nukc.stateview.StateView;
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

public class BaseSwipeBackGeetestActivity extends SwipeBackActivity implements GeetestControlContract.View {
    /**
     * Created in onCreate; startVerify and the Geetest callbacks use it, and onDestroy stops it.
     */
    private GeetestControlContract.Presenter presenter;
    private StateView stateView;
    private BaseViewOnClickListener clickListener;
    private List<View> clickViews = new ArrayList<>();

    /**
     * Created in onCreate and used to finish, close or open the captcha dialog.
     */
    private GT3GeetestUtilsBind geetestUtils = null;

    /**
     * Number the SMS code goes to; set by startVerify and read when each callback runs, not when
     * the listener is built.
     */
    private String mobile = "";
    /**
     * Null until startVerify; onGeetestReady calls it without a check.
     */
    private GeetestCallBack callBack = null;
    /**
     * Passed as-is to sendSmsCode and as a decimal string in the validation maps, e.g. 2 becomes
     * "2".
     */
    private int type = 0;

    protected void initStateViewWithRetry(Activity activity, StateView.OnRetryClickListener callback){
        stateView = StateView.inject(activity);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
        stateView.setOnRetryClickListener(callback);
    }

    protected void initStateViewForView(View view){
        stateView = StateView.inject(view);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
    }

    protected void initStateViewForViewWithRetry(View view, StateView.OnRetryClickListener callback) {
        stateView = StateView.inject(view);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
        stateView.setOnRetryClickListener(callback);
    }

    @Override
    public void hideLoading() {
        stateView.showContent();
    }

    @Override
    public void showLoading() {
        stateView.showLoading();
    }

    @Override
    public void showEmpty() {
        stateView.showEmpty();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkError() {
        stateView.showRetry();
    }

    @Override
    public void showGeetestDialog() {

    }

    @Override
    public void hideGeetestDialog() {

    }

    @Override
    public void onGeetestSuccess() {
        // The dialog is finished before the SMS request goes out; gt3DialogSuccessResult uses the
        // opposite order.
        geetestUtils.gt3TestFinish();
        presenter.sendSmsCode(mobile, type);
    }

    @Override
    public void onGeetestReady() {
        // Shows a toast saying verification succeeded and to wait for the SMS, then notifies the
        // subclass.
        showMessage("获取验证成功，请等待短信通知!");
        callBack.onSuccess();
    }

    @Override
    public void onGeetestFailed() {
        geetestUtils.gt3TestClose();
    }

    @Override
    public void showGeetestError(String msg) {
        // If msg is not valid JSON the stack trace is printed and res_json stays null when handed
        // to gtSetApi1Json.
        JSONObject res_json = null;
        try {
            res_json = new JSONObject(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        geetestUtils.gtSetApi1Json(res_json);
        // Both endpoint URLs are built from RetrofitManager.baseUrl() plus a fixed path, so they
        // follow whatever base URL that returns.
        geetestUtils.getGeetest(this, com.briraria.app.net.RetrofitManager.baseUrl() + "captcha-servlet", com.briraria.app.net.RetrofitManager.baseUrl() + "captcha-validate", null, new GT3GeetestBindListener() {

            @Override
            public Map<String, String> gt3CaptchaApi1() {
                Log.e("getGeetest", "gt3CaptchaApi1");
                Map<String, String> map = new HashMap<>();
                return map;
            }

            @Override
            public void gt3CloseDialog(int num) {
                Log.e("getGeetest", "gt3CloseDialog num=" + num);
            }

            @Override
            public void gt3DialogOnError(String result) {
                Log.e("getGeetest", "gt3DialogOnError");
            }

            @Override
            public void gt3DialogReady() {
                Log.e("getGeetest", "gt3DialogReady");
            }

            @Override
            public void gt3DialogSuccessResult(String result) {
                Log.e("getGeetest", "gt3DialogSuccessResult result=" + result);
                // An empty result and a non-zero code both lead to gt3TestClose(); a result that is not
                // JSON is only logged.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject res_json = new JSONObject(result);
                        int status = res_json.getInt("code");
                        // getInt and getString throw JSONException when the key is missing, so a
                        // reply without code or message only reaches the catch.
                        String msg = res_json.getString("message");
                        // On code 0 the SMS request is sent before gt3TestFinish() is called.
                        if (status == 0) {
                            presenter.sendSmsCode(mobile, type);
                            geetestUtils.gt3TestFinish();
                        } else {
                            geetestUtils.gt3TestClose();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    geetestUtils.gt3TestClose();
                }
            }

            @Override
            public void gt3FirstResult(JSONObject result) {

            }

            @Override
            public void gt3GeetestStatisticsJson(JSONObject result) {
                Log.e("getGeetest", "gt3GeetestStatisticsJson");
            }

            @Override
            public void gt3GetDialogResult(String result) {
                Log.e("getGeetest", "gt3GetDialogResult 0000 result=" + result);
            }

            @Override
            public void gt3GetDialogResult(boolean status, String result) {
                Log.e("getGeetest", "gt3GetDialogResult");
                // Only a true status is acted on; on false nothing is sent.
                if (status) {
                    // The result is parsed with fastjson; a missing field gives a null value in
                    // the map.
                    com.alibaba.fastjson.JSONObject res_json_1 = JSON.parseObject(result);
                    Map<String, String> validateParams = new HashMap<>();
                    validateParams.put("geetest_challenge", res_json_1.getString("geetest_challenge"));
                    validateParams.put("geetest_validate", res_json_1.getString("geetest_validate"));
                    validateParams.put("geetest_seccode", res_json_1.getString("geetest_seccode"));
                    validateParams.put("type", type + "");
                    validateParams.put("mobile", mobile);
                    presenter.submitGeetest(validateParams);
                }
            }

            /*
          设置自定义的二次验证
           */
            @Override
            public boolean gt3SetIsCustom() {
                Log.e("getGeetest", "gt3SetIsCustom");
                return true;
            }

            /*
            二次验证时api2的参数封装
             */
            @Override
            public Map<String, String> gt3SecondResult() {
                Log.e("getGeetest", "gt3SecondResult");
                Map<String, String> map = new HashMap<>();
                // Same type and mobile values as the submitGeetest map, as strings.
                map.put("type", type + "");
                map.put("mobile", mobile);
                return map;
            }
        });

    }

    protected void initOnClickEvent(View.OnClickListener listener){
        clickListener = new BaseViewOnClickListener(listener);
    }

    protected void showContentView(){
        stateView.showContent();
    }

    protected void showEmptyView(){
        stateView.showEmpty();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // startVerify and every Geetest callback depend on these two objects, so subclasses must
        // call super.onCreate before using them.
        geetestUtils= new GT3GeetestUtilsBind(this);
        presenter = new GeetestControlPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            presenter.stop();
        }
        // Null entries are skipped; every other registered view loses its click listener and the
        // list is emptied.
        for (int i=0;i<clickViews.size();i++){
            if (clickViews.get(i) != null){
                clickViews.get(i).setOnClickListener(null);
            }
        }
        clickViews.clear();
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
     * Stores the arguments before presenter.startGeetest so later callbacks read this call's
     * values.
     */
    protected void startVerify(String mobile, GeetestCallBack callBack, int type){
        this.mobile = mobile;
        this.callBack = callBack;
        this.type = type;
        presenter.startGeetest();
    }

    protected void showErrorView(){
        stateView.showRetry();
    }

    /**
     * 最终调用这个方法来初始化代码
     * @param layoutId 布局id
     */
    protected void initLayout(int layoutId){
        //让子类设置布局
        setContentView(layoutId);
        // Unlike the other base activities, no initViews, initData or initListeners follow; a
        // subclass runs its own setup after this call.
        ButterKnife.bind(this);
    }

    /**
     * Call initOnClickEvent first; views bound earlier receive a null listener.
     */
    protected void bindClickViews(View... views){
        for (View view : views){
            clickViews.add(view);
            view.setOnClickListener(clickListener);
        }
    }

    protected void initStateView(Activity activity){
        stateView = StateView.inject(activity);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
    }

    /**
     * Implemented by a subclass and passed to startVerify; onSuccess runs from onGeetestReady.
     */
    public interface GeetestCallBack{
        void onSuccess();
    }

}
