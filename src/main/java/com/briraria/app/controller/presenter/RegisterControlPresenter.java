/*
 * Drives the register screen: register sends the form map through a UserService built on
 * RetrofitManager's cookie instance, parses the JSON reply on the main thread and reports to the
 * view. On code 0 it saves the user together with the password taken from the map; nonzero codes
 * and request errors show a message and call onRegisterSuccess on the view. stop() cancels pending
 * requests and then clears that instance's cookies.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.RegisterControlContract;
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

/**
 * 注册界面控制类
 */
public class RegisterControlPresenter implements RegisterControlContract.Presenter {

    private List<Subscription>  subscriptions = new ArrayList<>();
    private RegisterControlContract.View view;
    private UserService               userService;

    public RegisterControlPresenter(RegisterControlContract.View view) {
        this.view = view;
        // Built from the cookie instance, the same one whose cookies stop() clears.
        userService = RetrofitManager.getCookieInstance().getCookieRetrofit().create(UserService.class);
    }

    @Override
    public void stop() {
        for (int i=0; i<subscriptions.size(); i++) {
            if (subscriptions.get(i) != null && !subscriptions.get(i).isUnsubscribed()) {
                subscriptions.get(i).unsubscribe();
            }
        }
        subscriptions.clear();
        // Also drops stored cookies, so requests after stop() go out without the cookies gathered
        // before it.
        RetrofitManager.getCookieInstance().clearCookies();
    }

    @Override
    public void register(final Map<String, String> params) {
        // showLoading here is matched by hideLoading in onCompleted, which also runs after an
        // error.
        view.showLoading();

        // params is sent as given; the identity map keeps the body a String for onNext.
        Subscription subscription = userService.register(params)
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
                        // Expects an integer code; only code 0 reads the data object as a
                        // UserInfoBean.
                        int userInfoCode = jsonObject.getInteger("code");
                        if (userInfoCode == 0) {
                            UserInfoBean userInfo = JSON.parseObject(jsonObject.getJSONObject("data").toJSONString
                                    (), new TypeReference<UserInfoBean>(){});
                            view.showMessage("欢迎 " + userInfo.getDisplay_name());
                            // params should hold a "password" key; without one Map.get returns
                            // null, and that null is what gets passed in.
                            UserInfoControlPresenter.saveUserInfoWithPassword(userInfo, params.get("password"));  //注册成功保存用户信息
                            view.showRegisterResult(userInfo);
                        } else {
                            view.showMessage(jsonObject.getString("message"));
                            // A nonzero code shows the server's message and then calls
                            // onRegisterSuccess, the same call the error path makes.
                            view.onRegisterSuccess();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onResponseError(ExceptionHandle.ResponeThrowable e) {
                        // Same mapping as the login presenter: 999 gets a fixed text, 1000 to 1003
                        // and 1005 show e.message, and other codes show nothing.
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
                        // onRegisterSuccess runs for every error code, before onCompleted hides
                        // loading.
                        view.onRegisterSuccess();
                        onCompleted();
                    }
                });
        subscriptions.add(subscription);

    }

}
