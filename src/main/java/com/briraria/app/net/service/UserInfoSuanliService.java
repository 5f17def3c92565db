package com.briraria.app.net.service;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 算力相关
 */
public interface UserInfoSuanliService {
    // 签到
    @FormUrlEncoded
    @POST("sign")
    Observable<String> signIn(
            @Field("access_token") String access_token);

    // 实名认证
    @FormUrlEncoded
    @POST("centify")
    Observable<String> certify(
            @Field("name") String name,
            @Field("id_number") String id_number,
            @Field("access_token") String access_token);

    // 我的首页数据
    @GET("my-home-data")
    Observable<String> getMyHomeData(
            @Query("access_token") String access_token);

    // 积分记录
    @GET("point-record")
    Observable<String> getPointRecord(
            @Query("access_token") String access_token,
            @Query("page") int page);

    // 获取邀请分享图
    @GET("share-invite-image")
    Observable<String> getShareInviteImage(
            @Query("access_token") String access_token);

    // 文件下载
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);


    // 算力记录
    @GET("calculating-record")
    Observable<String> getCalculatingRecord(
            @Query("access_token") String access_token,
            @Query("page") int page);
}
