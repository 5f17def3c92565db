/*
 * Sends a password-reset request through a Retrofit-built UserService and reports the result to a
 * view. resetPassword shows loading, runs the call on the IO scheduler, then parses the JSON reply
 * on the Android main thread and branches on its "code" field. Each subscription is kept in a list
 * so stop() can cancel pending calls and release the Retrofit manager. Stored user info is cleared
 * both on success and when the session token is rejected.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briraria.app.controller.ResetpassControlContract;
import com.briraria.app.net.BaseSubscribers;
import com.briraria.app.net.ExceptionHandle;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.UserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ResetPassControlPresenter implements ResetpassControlContract.Presenter{

    private ResetpassControlContract.View view;


    /**
     * Filled by resetPassword, one entry per call; emptied only by stop().
     */
    private List<Subscription> subscriptions = new ArrayList<>();
    private UserService userService;

    public ResetPassControlPresenter(ResetpassControlContract.View view) {
        this.view = view;
        userService = RetrofitManager.getInstance().getRetrofit().create(UserService.class);
    }

    @Override
    public void resetPassword(Map<String, String> map) {
        view.showLoading();
        Subscription subscription = userService.resetPassword(map)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String listBaseObject) {


                        // Identity mapping: the raw response string passes through unchanged.
                        return listBaseObject;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribers<String>(view) {
                    @Override
                    public void onNext(String o) {
                        JSONObject jsonObject= JSON.parseObject(o);
                        int code = jsonObject.getInteger("code");
                        if(code==0){//修改密码成功
                            UserInfoControlPresenter.clearUserInfo();
                            view.onResetSuccess();
                        }else{
                            // Code 2, or any failure whose message contains "Token", counts as an
                            // invalid session; for example code 5 with message "Token expired"
                            // also clears user info and shows the re-login prompt.
                            if(2==code||jsonObject.getString("message").contains("Token")){//非法token:force logout
                                UserInfoControlPresenter.clearUserInfo();
                                view.showMessage("你的账号异常，请重新登录，谢谢!");
                            }else {
                                view.showMessage(jsonObject.getString("message"));
                            }
                            // Reached for every nonzero code, after whichever message was shown.
                            view.showResetFailed();
                        }
                    }
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }
                    @Override
                    public void onResponseError(ExceptionHandle.ResponeThrowable e) {
                        // 999 gets a fixed no-network text; 1000 to 1003 and 1005 show the
                        // exception's own message; any other code shows nothing but still falls
                        // through to showResetFailed.
                        switch (e.code) {
                            case 999:
                                view.showMessage("当前网络不可用");
                                break;
                            case 1000:
                            case 1001:
                            case 1002:
                            case 1003:
                            case 1005:
                                view.showMessage(e.message);
                                break;
                            default:
                                break;
                        }
                        view.showResetFailed();
                        // Called directly so hideLoading also runs on this error path.
                        onCompleted();
                    }
                });
        // Kept so stop() can unsubscribe it later.
        subscriptions.add(subscription);
    }

    @Override
    public void stop() {
        for (int i = 0; i < subscriptions.size(); ++i) {
            // Null and already-finished subscriptions are skipped.
            if (subscriptions.get(i) != null && !subscriptions.get(i).isUnsubscribed()) {
                subscriptions.get(i).unsubscribe();
            }
        }
        subscriptions.clear();
        RetrofitManager.getInstance().release();
    }
}
