package com.briraria.app.net;

import com.briraria.app.controller.presenter.UserInfoControlPresenter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Retrofit of the policy (ShenBao) service, on the same server setting as RetrofitManager. Its
 * calls carry no credentials, so every request gets login_name and access_token query parameters.
 */
public class RetrofitManagerShenBao {

    private static RetrofitManagerShenBao instance;

    private final Retrofit retrofit = RetrofitManager.build(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            request = request.newBuilder()
                    .url(request.url().newBuilder()
                            .addQueryParameter("login_name", UserInfoControlPresenter.getUserPhone())
                            .addQueryParameter("access_token", UserInfoControlPresenter.getAccessToken())
                            .build())
                    .build();
            return chain.proceed(request);
        }
    });

    public static synchronized RetrofitManagerShenBao getInstance() {
        if (instance == null) {
            instance = new RetrofitManagerShenBao();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
