/*
 * Registers a user like RegisterControlPresenter, but manages cookies itself: a
 * PersistentCookieJar made in the constructor is plugged into an OkHttpClient and Retrofit that
 * register builds anew on every call. The reply is handled the same way, saving the user with the
 * password from the form on code 0 and calling onRegisterSuccess otherwise. stop() cancels pending
 * requests and then empties both the session cookies and the persisted cookies of that jar.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.RegisterControlContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.service.UserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 注册界面控制类
 */
public class RegisterControlPresenter_SelfCookie implements RegisterControlContract.Presenter {

    private List<Subscription>  subscriptions = new ArrayList<>();
    /**
     * Created in the constructor and shared by every client that register builds, so cookies set
     * by one call go out with the next until stop() clears them.
     */
    private ClearableCookieJar cookieJar = null;
    private RegisterControlContract.View view;

    public RegisterControlPresenter_SelfCookie(RegisterControlContract.View view) {
        // The jar keeps cookies in memory and persists them through SharedPreferences, so they
        // outlive the process until stop() clears them.
        this.view = view;
        // Cookie 管理
        cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplication.getContext()));
    }

    @Override
    public void stop() {
        for (int i=0; i<subscriptions.size(); i++) {
            if (subscriptions.get(i) != null && !subscriptions.get(i).isUnsubscribed()) {
                subscriptions.get(i).unsubscribe();
            }
        }
        subscriptions.clear();

        // 清除本地 cookies
        if (cookieJar != null) {
            // clearSession drops the session cookies held in memory, and clear then removes every
            // cookie, including those persisted to SharedPreferences.
            cookieJar.clearSession();
            cookieJar.clear();
        }
    }

    @Override
    public void register(final Map<String, String> params) {
        view.showLoading();

        // Only the connect timeout is set, to 30 seconds; read and write timeouts keep OkHttp's
        // defaults.
        long TIMEOUT  = 30L;
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();

        // Scalars is added before Gson, so the String return type is served by the scalars
        // converter and the body arrives raw.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app.example/api/v4/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        // A new client, Retrofit and service are made on each call; only the cookie jar carries
        // state from one call to the next.
        UserService api = retrofit.create(UserService.class);

        Subscription subscription = api.register(params)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return s;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>(view) {

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The network text appears only when the throwable's message contains it;
                        // any other error shows nothing but still calls onRegisterSuccess.
                        if (t.getMessage() != null && t.getMessage().contains("当前网络不可用")) {
                            view.showMessage("当前网络不可用");
                        }
                        view.onRegisterSuccess();
                        // RxJava does not call onCompleted after onError, so it is called here to
                        // hide loading on the error path.
                        onCompleted();
                    }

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
                            // Reads the password from params; a map without a "password" key
                            // passes null here.
                            UserInfoControlPresenter.saveUserInfoWithPassword(userInfo, params.get("password"));  //注册成功保存用户信息
                            view.showRegisterResult(userInfo);
                        } else {
                            view.showMessage(jsonObject.getString("message"));
                            // A nonzero code shows the server's message and then calls
                            // onRegisterSuccess, as onError does.
                            view.onRegisterSuccess();
                        }
                    }
                });
        // Kept so stop() can cancel it before the jar's cookies are cleared.
        subscriptions.add(subscription);

    }

}
