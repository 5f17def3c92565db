package com.briraria.app.net;

import retrofit2.Retrofit;

/**
 * Retrofit of the parks and company-pick services, on the same server setting as RetrofitManager.
 */
public class RetrofitManagerNew {

    private static RetrofitManagerNew instance;

    private final Retrofit retrofit = RetrofitManager.build(null);

    public static synchronized RetrofitManagerNew getInstance() {
        if (instance == null) {
            instance = new RetrofitManagerNew();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
