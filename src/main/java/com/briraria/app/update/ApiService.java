/*
 * Retrofit endpoint that fetches a file from an absolute URL; @Streaming keeps the body as a
 * stream instead of buffering it in memory.
 */
package com.briraria.app.update;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

}
