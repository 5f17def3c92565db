/*
 * Uploads a local image to the server as multipart form data, and registers an uploaded path as
 * the user's avatar. uploadPic turns the file URI into a File and adds the stored access token and
 * the file as parts. It posts them through UploadService on the io scheduler and, on the main
 * thread, passes either the returned data or the server message to view. uploadPicPath sends a
 * path with the stored phone and token; on success it builds an absolute URL, saves it to
 * preferences and shows it on headView. Both methods add their subscription to a shared list that
 * stop() cancels.
 */
package com.briraria.app.controller.presenter;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briraria.app.controller.UploadPicControlContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.UploadService;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 图片上传控制器实现
 */

public class UploadPicControlPresenter implements UploadPicControlContract.Presenter {
    /**
     * Holds every request started by this presenter; stop() unsubscribes the ones still active and
     * empties the list.
     */
    private List<Subscription> subscriptions = new ArrayList<>();
    private UploadService service;
    private UploadPicControlContract.View view;
    /**
     * Only the two-argument constructor sets this; uploadPicPath dereferences it, so an instance
     * built with one view must not call that method.
     */
    private UploadPicControlContract.HeadView headView;

    public UploadPicControlPresenter(UploadPicControlContract.View view) {
        this.view = view;
        // The service proxy is created from the shared Retrofit instance, so base URL and client
        // settings come from RetrofitManager.
        service = RetrofitManager.getInstance().getRetrofit()
                .create(UploadService.class);
    }

    public UploadPicControlPresenter(UploadPicControlContract.View view, UploadPicControlContract.HeadView headView) {
        this.view = view;
        this.headView = headView;
        service = RetrofitManager.getInstance().getRetrofit()
                .create(UploadService.class);
    }

    /**
     * Loading is shown first; the URI string must parse as a java.net.URI, otherwise its parser
     * message is shown and no request is made.
     */
    @Override
    public void uploadPic(Uri uri) {
        view.showLoading();
        File file = null;
        try {
            // The File(URI) constructor needs an absolute file-scheme URI; any other URI makes it
            // throw IllegalArgumentException, which this catch does not handle.
            file = new File(new URI(uri.toString()));
        } catch (URISyntaxException e) {
            view.showMessage("" + e.getMessage());
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The token is read from shared preferences at call time, so a token saved after a later
        // login is used without rebuilding the presenter.
        builder.addFormDataPart("access_token", UserInfoControlPresenter.getAccessToken());

        String mediaTye;

        // The media type comes from a substring test on the whole file name, not only its
        // extension: "a.JPG" gives image/jpg, and a name such as "a.gif" falls back to image/png.
        if (file.getName().contains("jpg") || file.getName().contains("JPG")) {
            mediaTye = "image/jpg";
        } else {
            mediaTye = "image/png";
        }

        // This runs after the jpg test so it can override the png fallback: "a.jpeg" does not
        // contain "jpg", so it first gets image/png and then image/jpeg here.
        if (file.getName().contains("jpeg") || file.getName().contains("JPEG")) {
            mediaTye = "image/jpeg";
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse(mediaTye), file);

        // The file travels in the "Filedata" field under its own file name, beside the
        // access_token field.
        builder.addFormDataPart("Filedata", file.getName(), requestBody);

        // Only the built parts are handed to the service, which assembles its own multipart
        // request from them.
        List<MultipartBody.Part> parts = builder.build().parts();

        Subscription subscription = service.uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        try {
                            return responseBody.string();
                        } catch (IOException e) {
                            // The checked IOException from reading the body is wrapped so Rx
                            // delivers it to onError instead of it being lost in the map function.
                            throw new RuntimeException(e);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>(view) {

                    // onError also calls this, so the loading indicator is hidden on both the
                    // success and the failure path.
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only errors whose message contains the network-unavailable text produce
                        // a message; other errors just end loading.
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                            view.showMessage("当前网络不可用");
                        }
                        onCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject result = JSON.parseObject(s);
                        // A code of 0 means success, and "data" is then passed on as the picture
                        // URL; any other code shows the server's "message".
                        if (result.getInteger("code") == 0) {
                            view.showPicUrl(result.getString("data"));
                        } else {
                            view.showMessage(result.getString("message"));
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void stop() {
        // The null check and the isUnsubscribed check make calling stop repeatedly harmless;
        // clear() then drops all references.
        for (int i = 0; i < subscriptions.size(); i++) {
            if (subscriptions.get(i) != null && !subscriptions.get(i).isUnsubscribed()) {
                subscriptions.get(i).unsubscribe();
            }
        }
        subscriptions.clear();
    }

    /**
     * Sends the path unchanged together with the stored phone and token; headView gets loading,
     * messages and the final avatar URL.
     */
    @Override
    public void uploadPicPath(final String path) {
        headView.showLoading();
        Subscription subscription = service.setUserAvatar(path,
                UserInfoControlPresenter.getUserPhone(),
                UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    // Identity mapping: the response string passes through unchanged.
                    @Override
                    public String call(String s) {
                        return s;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<String>(headView) {

                    @Override
                    public void onCompleted() {
                        headView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                            headView.showMessage("当前网络不可用");
                        }
                        onCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject result = JSON.parseObject(s);
                        if (result.getInteger("code") == 0) {

                            // Every "temp" in the path becomes "file", and the result is resolved
                            // against the base URL; for a base ending in /api/, "temp/a.png" gives
                            // that base plus "file/a.png", while a path starting with "/" resolves
                            // from the host root.
                            String resultPath = HttpUrl.parse(RetrofitManager.baseUrl()).resolve(path.replace("temp", "file")).toString();

                            //设置到shared preference中
                            UserInfoControlPresenter.setUserAvatar(resultPath);
                            // The URL is saved before it is shown, so screens that read
                            // getUserAvatar afterwards get the new value.
                            headView.showHeadPic(resultPath);
                        } else {
                            headView.showMessage(result.getString("message"));
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
