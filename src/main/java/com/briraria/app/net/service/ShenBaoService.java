/*
 * Retrofit endpoints for policy applications: service cities, regions, current-city info, policy
 * views, company matching and paged lists. All return RxJava Observables of String and carry no
 * login credentials. matchCompany sends the company profile as form fields. The industry and
 * apply_backdrop arrays become one industry[] or apply_backdrop[] pair per element, so an empty
 * array sends no pair at all. get-match-result is a separate POST keyed only by source_type.
 * city_id and source_type recur across getCurCityInfo, getIndexPc and getPagedData.
 */
package com.briraria.app.net.service;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 申报
 */
public interface ShenBaoService {
    // 申报
    @FormUrlEncoded
    @POST("apply")
    Observable<String> applyPolicy(
            @Field("policy_id") int policy_id,
            @Field("city_id") int city_id);

    // 获取当前城市信息
    @GET("get-cur-city-info")
    Observable<String> getCurCityInfo(
            @Query("city_id") int city_id);

    // 获取匹配结果
    @FormUrlEncoded
    @POST("get-match-result")
    Observable<String> getMatchResult(
            @Field("source_type") int source_type);

    // 匹配企业
    @FormUrlEncoded
    @POST("match-company")
    Observable<String> matchCompany(
            @Field("industry[]") String[] industry,
            @Field("apply_backdrop[]") String[] apply_backdrop,
            @Field("name") String name,
            @Field("register_city_id") int register_city_id,
            @Field("register_region_id") int register_region_id,
            @Field("register_at") String register_at,
            @Field("prop_num") int prop_num,
            @Field("invent_num") int invent_num,
            @Field("high_tech") int high_tech,
            @Field("prev_earn") int prev_earn,
            @Field("prev_study_money") int prev_study_money,
            @Field("finance") int finance);

    // 查看申报政策
    @GET("view")
    Observable<String> getView(
            @Query("id") int policy_id);

    // 区域选择
    @GET("regions")
    Observable<String> getRegions(
            @Query("parent_id") int parent_id);

    @GET
    Observable<String> getPagedData(@Url String url,
                                    @Query("page") int page,
                                    @Query("city_id") int city_id,
                                    @Query("source_type") int source_type);

    // 服务城市
    @GET("citys")
    Observable<String> getCitys();

    // 获取服务中心页面所有数据
    @GET("index-pc")
    Observable<String> getIndexPc(
            @Query("city_id") int city_id,
            @Query("source_type") int source_type);

    // 获取匹配说明文案
    @GET("get-match-const-text")
    Observable<String> getMatchConstText();

    // 用户中心
    @GET("user-center")
    Observable<String> getUserCenter(
            @Query("page") int page);
}
