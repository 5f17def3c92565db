/*
 * Drives a captcha and SMS-code flow against UserService. Each of the four request methods sends
 * one request, passes the raw reply string through unchanged on an io thread, and turns the result
 * into view calls on the main thread. Replies that carry a JSON code are checked for code 0, while
 * captcha fetch and validation replies are judged only by whether they are null. Errors arrive
 * through onRequestError as an ExceptionHandle.ResponeThrowable whose numeric code picks the
 * message shown, before the dialog is shown, hidden or the check is failed. stop() cancels the
 * pending requests and then resets the shared user Retrofit instance.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briraria.app.controller.GeetestControlContract;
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

public class GeetestControlPresenter implements GeetestControlContract.Presenter {
    private List<Subscription> subscriptions = new ArrayList<>();//存放订阅列表
    private GeetestControlContract.View view;
    private UserService service;

    public GeetestControlPresenter(GeetestControlContract.View view) {
        this.view = view;
        // Uses the separate user Retrofit instance, which is the same one that stop() resets.
        service = RetrofitManager.getUserInstance().getUserRetrofit().create(UserService.class);
    }

    @Override
    public void verifyGeetest(String scene, int _platform, int pageCode) {
        // Requests a code for the given platform, scene and page. A reply with code 0 lets the
        // captcha proceed; any other code shows the server's message and then shows the captcha
        // dialog.
        Subscription subscription = service.getMobileCodeWithCoupon(_platform, scene, pageCode).subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    // An identity step: the reply string passes through as is, and JSON parsing
                    // happens later in onNext on the main thread.
                    @Override
                    public String call(String response) {
                        return response;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscribers<String>(view) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject response = JSON.parseObject(s);
                        if (0 == response.getInteger("code")) {
                            view.onGeetestReady();
                        } else {
                            view.showMessage(response.getString("message"));
                            view.showGeetestDialog();
                        }
                    }

                    @Override
                    public void onRequestError(ExceptionHandle.ResponeThrowable e) {
                        // error codes as assigned by ExceptionHandle
                        switch (e.code) {
                            case 999:
                                view.showMessage("当前网络不可用");
                                break;
                            case 1000:
                            case 1003:
                            case 1005:
                                view.showMessage(e.message);
                                break;
                            // Only in this method do 1001 and 1002 show fixed texts instead of the
                            // exception's own message. Any code not listed shows no message.
                            case 1001:
                                view.showMessage("解析错误");
                                break;
                            case 1002:
                                view.showMessage("网络错误");
                                break;
                            default:
                                break;
                        }
                        // The dialog is shown whatever the code, so the user can try again.
                        view.showGeetestDialog();
                    }

                });
        subscriptions.add(subscription);
    }

    @Override
    public void startGeetest() {
        Subscription subscription = service.getCaptcha().subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String response) {
                        return response;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscribers<String>(view) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String s) {
                        // A null reply hides the dialog, and any non-null reply string is passed
                        // as is to showGeetestError.
                        if (null == s) {
                            view.hideGeetestDialog();
                        } else {
                            view.showGeetestError(s);
                        }
                    }

                    @Override
                    public void onRequestError(ExceptionHandle.ResponeThrowable e) {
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
                        // Any error closes the dialog, after showing a message only for the codes
                        // listed above.
                        view.hideGeetestDialog();
                    }

                });
        subscriptions.add(subscription);
    }

    @Override
    public void stop() {
        for (int i = 0; i < subscriptions.size(); i++) {
            if (null != subscriptions.get(i) && !subscriptions.get(i).isUnsubscribed())
                subscriptions.get(i).unsubscribe();
        }
        subscriptions.clear();
        // Reset runs on every stop(), after all held requests have been cancelled.
        RetrofitManager.getUserInstance().reset();
    }

    @Override
    public void submitGeetest(Map<String, String> options) {
        // Sends the fields in options for validation. Only null versus non-null decides the
        // outcome: null fails, and any reply string counts as success whatever it contains.
        Subscription subscription = service.validateCaptcha(options).subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String response) {
                        return response;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscribers<String>(view) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String s) {
                        if (null == s) {
                            view.onGeetestFailed();
                        } else {
                            view.onGeetestSuccess();
                        }
                    }

                    @Override
                    public void onRequestError(ExceptionHandle.ResponeThrowable e) {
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
                        // Every request error counts as a failed check, after the message for the
                        // listed codes.
                        view.onGeetestFailed();
                    }

                });
        subscriptions.add(subscription);
    }

    @Override
    public void sendSmsCode(String phoneNum, int cType) {
        // Asks for an SMS code of type cType for phoneNum. The reply is handled like
        // verifyGeetest's, and every error ends with the dialog being shown.
        Subscription subscription = service.getMobileCode(cType, phoneNum).subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String response) {
                        return response;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscribers<String>(view) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject response = JSON.parseObject(s);
                        if (0 == response.getInteger("code")) {
                            view.onGeetestReady();
                        } else {
                            view.showMessage(response.getString("message"));
                            view.showGeetestDialog();
                        }
                    }

                    @Override
                    public void onRequestError(ExceptionHandle.ResponeThrowable e) {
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
                        view.showGeetestDialog();
                    }

                });
        subscriptions.add(subscription);
    }
}
