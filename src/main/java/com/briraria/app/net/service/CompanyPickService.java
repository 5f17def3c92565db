/*
 * Retrofit endpoints for the project-selection list, its filter data and a city lookup; none sends
 * credentials.
 */
package com.briraria.app.net.service;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 项目选型
 */
public interface CompanyPickService {
    /**
     * Any null filter String is dropped from the query, so leaving one null skips that filter.
     */
    @GET("company-pick")
    Observable<String> getCompanyPick(
            @Query("page") int page,
            @Query("category_id") String category_id,
            @Query("province_id") String province_id,
            @Query("city_id") String city_id,
            @Query("keyword") String keyword);

    @GET("company-pick-search-data")
    Observable<String> getCompanyPickSearchData();

    /**
     * Child cities for a parent id; the parameter id goes out as pid.
     */
    @GET("get-city")
    Observable<String> getCity(
            @Query("pid") int id);
}
