/*
 * Single multipart Retrofit endpoint that uploads a user head image and returns the raw
 * ResponseBody rather than a String.
 */
package com.briraria.app.net.service;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * 上传用户头像
 */
public interface DownloadService {
    /**
     * The caller builds every Part.
     */
    @Multipart
    @POST("uploadHead-user-head")
    Observable<ResponseBody> uploadUserHead(@Part List<MultipartBody.Part> params);
}
