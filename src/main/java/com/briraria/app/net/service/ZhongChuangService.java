/*
 * Retrofit endpoints for incubator spaces: a filtered paged list, its filter data and a
 * reservation sent as a form POST with credentials.
 */
package com.briraria.app.net.service;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 孵化空间
 */
public interface ZhongChuangService {
    /**
     * All three filters are Strings, and any null one is dropped from the query.
     */
    @GET("incubate-list")
    Observable<String> getIncubateList(
            @Query("page") int page,
            @Query("city_id") String city_id,
            @Query("type_id") String type_id,
            @Query("office_type") String office_type);

    /**
     * Sends the space id and seat_id as Strings, together with the contact name, phone and
     * credentials.
     */
    @FormUrlEncoded
    @POST("incubate-reservation")
    Observable<String> reserveIncubate(
            @Field("login_name") String login_name,
            @Field("access_token") String access_token,
            @Field("id") String id,
            @Field("seat_id") String seat_id,
            @Field("name") String name,
            @Field("phone") String phone);

    @GET("incubate-search-data")
    Observable<String> getIncubateSearchData();
}
