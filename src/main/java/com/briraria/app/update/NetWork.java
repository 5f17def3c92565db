/*
 * Lazily created singleton. Each download call builds a new OkHttp client, whose interceptor swaps
 * every response body for a FileResponseBody, and a Retrofit instance with the RxJava 1 call
 * adapter. It then returns the ApiService download Observable. No request is sent until that
 * Observable is subscribed.
 */
package com.briraria.app.update;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

public class NetWork {

    private static NetWork instance;

    public static NetWork getInstance() {
        if (instance == null) {
            instance = new NetWork();
        }
        return instance;
    }

    public Observable<ResponseBody> download(String fileUrl, final ProgressListener listener) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        // Because the body is replaced here, progress follows the caller's reads
                        // of the stream rather than the arrival of bytes on the network.
                        return response.newBuilder().body(new FileResponseBody(response, listener)).build();
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("https://www.newsapp.example/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) // 使用RxJava作为回调适配器
                .build();
        return retrofit.create(ApiService.class).downloadFile(fileUrl);
    }
}
