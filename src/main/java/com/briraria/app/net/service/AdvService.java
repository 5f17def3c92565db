/*
 * Single Retrofit endpoint fetching the start-up advertisement as String.
 */
package com.briraria.app.net.service;

import retrofit2.http.GET;

import rx.Observable;

/**
 * 广告
 */
public interface AdvService {
    @GET("start-ad-new")
    Observable<String> getStartAd();

}
