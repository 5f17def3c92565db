/*
 * Two Retrofit endpoints: one uploads images as multipart parts and returns a raw ResponseBody,
 * the other sets a user's avatar through a form POST with credentials.
 */
package com.briraria.app.net.service;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * 文件上传
 */
public interface UploadService {
    @Multipart
    @POST("upload-image")
    Observable<ResponseBody> uploadImage(@Part List<MultipartBody.Part> params);

    /**
     * The avatar goes as a plain String form field, not as file data.
     */
    @FormUrlEncoded
    @POST("set-user-avatar")
    Observable<String> setUserAvatar(
            @Field("avatar") String avatar,
            @Field("login_name") String login_name,
            @Field("access_token") String access_token);
}
