/*
 * Drives the login screen for three ways of signing in: phone and password, phone and SMS code
 * through the thirdLogin endpoint, and phone and SMS code with an optional coupon. Each method
 * shows loading, sends one request on the io scheduler, switches to the main thread and parses the
 * raw JSON body in onNext. A code of 0 turns the data object into a UserInfoBean, stores it
 * through UserInfoControlPresenter and hands it to the view; other codes show a message, start a
 * countdown, or both. Every Subscription goes into one shared list, so stop() can cancel all
 * pending requests at once.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.LoginControlContract;
import com.briraria.app.net.BaseSubscribers;
import com.briraria.app.net.ExceptionHandle;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.UserService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 登录界面控制类
 */
public class LoginControlPresenter implements LoginControlContract.Presenter {
    /**
     * Every request started here is kept so stop() can cancel it. Entries are never removed one
     * by one, only all at once in stop().
     */
    private List<Subscription>  subscriptions = new ArrayList<>();
    private LoginControlContract.View view;
    /**
     * Built once in the constructor from the RetrofitManager singleton; all three login methods
     * send their requests through it.
     */
    private UserService               userService;

    public LoginControlPresenter(LoginControlContract.View view) {
        this.view = view;
        userService = RetrofitManager.getInstance().getRetrofit().create(UserService.class);
    }

    @Override
    public void stop() {
        // Cancels only entries that are still live, skipping null and finished ones, then empties
        // the list so later requests start from a fresh list.
        for (int i=0; i<subscriptions.size(); i++) {
            if (subscriptions.get(i) != null && !subscriptions.get(i).isUnsubscribed()) {
                subscriptions.get(i).unsubscribe();
            }
        }
        subscriptions.clear();
    }

    @Override
    public void login(String phone, String password) {
        // showLoading runs before the request and hideLoading in onCompleted, which also runs
        // after an error, so each call here is matched by one there.
        view.showLoading();

        // The identity map passes the body through unchanged, so onNext gets the raw String and
        // the JSON parsing runs on the main thread after observeOn.
        Subscription subscription = userService.login(phone, password)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return s;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribers<String>(view) {

                    @Override
                    public void onNext(String str) {
                        // Expects a JSON object with an integer code field; only on code 0 is the
                        // data object read, re-serialised and parsed again as a UserInfoBean.
                        JSONObject    jsonObject    = JSON.parseObject(str);
                        int userInfoCode = jsonObject.getInteger("code");
                        if (userInfoCode == 0) {
                            UserInfoBean userInfo = JSON.parseObject(jsonObject.getJSONObject("data").toJSONString
                                    (), new TypeReference<UserInfoBean>(){});
                            view.showMessage("欢迎 " + userInfo.getDisplay_name());
                            UserInfoControlPresenter.saveUserInfoWithPassword(userInfo, password);  //登录成功保存用户信息
                            view.onLoginSuccess(userInfo);
                        } else if (12 == userInfoCode) { //错误次数过多
                            view.showMessage("错误次数有点多!");
                            // The view receives the code value itself, which is 12 on this path
                            // and 11 in loginWithSms.
                            view.onCountdown(userInfoCode);
                        } else {
                            // Any other nonzero code, for example 5, ends here and shows the
                            // message field taken from the same body.
                            view.showMessage(jsonObject.getString("message"));
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onResponseError(ExceptionHandle.ResponeThrowable e) {
                        // Only code 999 and codes 1000 to 1003 and 1005 produce a message: 999
                        // gets a fixed text, the others show the exception's own message, and any
                        // other code shows nothing.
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
                        }
                        onCompleted();
                    }
                });
        // Added after subscribe returns, so stop() can still cancel the request while its response
        // is pending.
        subscriptions.add(subscription);

    }


    @Override
    public void loginWithSms(String tel, String code) {
        view.showLoading();

        // Same flow as login, but the phone number and SMS code go to the thirdLogin endpoint.
        Subscription subscription = userService.thirdLogin(tel, code)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return s;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribers<String>(view) {

                    @Override
                    public void onNext(String str) {
                        JSONObject    jsonObject    = JSON.parseObject(str);
                        int userInfoCode = jsonObject.getInteger("code");
                        if (userInfoCode == 0) {
                            UserInfoBean userInfo = JSON.parseObject(jsonObject.getJSONObject("data").toJSONString
                                    (), new TypeReference<UserInfoBean>(){});
                            view.showMessage("欢迎 " + userInfo.getDisplay_name());
                            // Stored without a password, since no password is typed on this path.
                            UserInfoControlPresenter.saveUserInfo(userInfo);  //登录成功保存用户信息
                            view.onLoginSuccess(userInfo);
                        } else if (11 == userInfoCode) {
                            view.onCountdown(userInfoCode);
                        } else {
                            view.showMessage(jsonObject.getString("message"));
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onResponseError(ExceptionHandle.ResponeThrowable e) {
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
                        }
                        onCompleted();
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loginWithCode(String phoneNum, String smsCode, int couponId) {
        view.showLoading();

        Observable<String> observable;
        // couponId -1 means no coupon: -1 calls loginWithCode, while any other value, such as 7,
        // is sent along through loginWithCodeAndCoupon.
        if (-1 == couponId) {
            observable = userService.loginWithCode(phoneNum, smsCode);
        } else {
            observable = userService.loginWithCodeAndCoupon(phoneNum, smsCode, couponId);
        }

        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return s;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribers<String>(view) {

                    @Override
                    public void onNext(String str) {
                        JSONObject    jsonObject    = JSON.parseObject(str);
                        int userInfoCode = jsonObject.getInteger("code");
                        if (userInfoCode == 0) {
                            UserInfoBean userInfo = JSON.parseObject(jsonObject.getJSONObject("data").toJSONString
                                    (), new TypeReference<UserInfoBean>(){});
                            view.showMessage("欢迎 " + userInfo.getDisplay_name());
                            // No password is typed on this path, so an empty string is passed as
                            // the password argument.
                            UserInfoControlPresenter.saveUserInfoWithPassword(userInfo, "");  //登录成功保存用户信息
                            view.onLoginSuccess(userInfo);
                        } else if (12 == userInfoCode) { //错误次数过多
                            view.showMessage("错误次数有点多!");
                            view.onCountdown(userInfoCode);
                        } else {
                            view.showMessage(jsonObject.getString("message"));
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onResponseError(ExceptionHandle.ResponeThrowable e) {
                        // Same mapping as in login: 999 gets a fixed text, 1000 to 1003 and 1005
                        // show e.message, and any other code stays silent while loading is still
                        // ended below.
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
                        }
                        onCompleted();
                    }
                });
        subscriptions.add(subscription);
    }

}
