package com.briraria.app.net.service;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 园区
 */
public interface ParksService {
    // 园区
    @GET("park")
    Observable<String> getPark();

    // 园区-搜索页面数据
    @GET("park-index-search-data")
    Observable<String> getParkIndexSearchData();

    // 园区列表
    @GET("park-index")
    Observable<String> getParkIndex(
            @Query("page") int page,
            @Query("province_id") String province_id,
            @Query("nature_id") String nature_id,
            @Query("service_id") String service_id,
            @Query("policy_id") String policy_id);

    // 园区入驻申请
    @FormUrlEncoded
    @POST("park-enter-submit")
    Observable<String> submitParkEnter(
            @Field("company_name") String company_name,
            @Field("phone") String phone,
            @Field("num") String num,
            @Field("contact_person") String contact_person,
            @Field("province_id") String province_id,
            @Field("city_id") String city_id,
            @Field("region_id") String region_id,
            @Field("login_name") String login_name,
            @Field("access_token") String access_token);

    // 园区项目
    @GET("park-project")
    Observable<String> getParkProject(
            @Query("page") int page);
}
