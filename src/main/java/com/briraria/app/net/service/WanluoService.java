/*
 * Single Retrofit endpoint for the paged class list, returned as String.
 */
package com.briraria.app.net.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 课程
 */
public interface WanluoService {
    @GET("class")
    Observable<String> getClasses(@Query("page") int page);
}
