/*
 * Makes a share picture in two chained requests. getShareImage(id, name) returns JSON whose data
 * field, when code is 0, is a file URL. downloadFile then fetches it, and on the io scheduler the
 * body is written to the app's download cache directory under a time-based name. The saved path
 * goes to showSharePic on the main thread. Both requests go into one subscription list, so stop()
 * cancels either step.
 */
package com.briraria.app.controller.presenter;

import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briraria.app.app.MyApplication;
import com.briraria.app.controller.InfoSharePicControlContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.InformationService;
import com.briraria.app.tools.SDFileHelper;
import com.briraria.app.tools.SystemUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InfoSharePicControlPresenter implements InfoSharePicControlContract.Presenter{

    private InfoSharePicControlContract.View view;

    private List<Subscription> subscriptions = new ArrayList<>();

    private InformationService service;

    public InfoSharePicControlPresenter(InfoSharePicControlContract.View view) {

        this.view = view;
        service =  RetrofitManager.getInstance().getRetrofit().create(InformationService.class);
    }

    @Override
    public void createSharePic(int id, String name) {

        // showLoading runs first. hideLoading runs only once the downloaded file has been written.
        view.showLoading();

        // The first request's map passes the response text through unchanged. Parsing happens in
        // onNext on the main thread.
        Subscription subscription =
        service .getShareImage(id,name)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return s;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>(view) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onNetworkError();
                    }

                    @Override
                    public void onNext(String s) {


                        if (s == null)
                            view.onNetworkError();
                        else {
                            JSONObject jsonObject = JSON.parseObject(s);
                            // A code other than 0 is reported as a network error. On code 0, the
                            // download starts inside this onNext and is added to the same list, so
                            // stop() also cancels it once it has begun.
                            if(jsonObject.getInteger("code") == 0){
                                // The URL is kept in fileUrl so the file name can take its
                                // extension. The same data field is also what gets downloaded.
                                String fileUrl = jsonObject.getString("data");
                                Subscription subscription =
                                service .downloadFile(jsonObject.getString("data"))
                                        .subscribeOn(Schedulers.io())
                                        .unsubscribeOn(Schedulers.io())
                                        .map(new Func1<ResponseBody, String>() {
                                            @Override
                                            public String call(ResponseBody responseBody) {

                                                // The target directory comes from getDiskCacheDir
                                                // with the DOWNLOADS directory name, resolved
                                                // against the application context.
                                                String storagePath = String.valueOf(SystemUtils.getDiskCacheDir(MyApplication.getContext(), Environment.DIRECTORY_DOWNLOADS));
                                                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                                                // The file name is the current time in milliseconds
                                                // plus the extension of the URL's last path segment, if any.
                                                // Example: ".../card.png" at 1700000000000 ms gives
                                                // "<cache>/1700000000000.png".
                                                String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                                                String filePath = storagePath + "/" + String.valueOf(timeInMillis) + (fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "");
                                                // If writing the stream fails, null is returned and
                                                // onNext reports a network error, so loading stays
                                                // shown.
                                                if (SDFileHelper.writeStreamToFile(responseBody.byteStream(), filePath)) {
                                                    return filePath;
                                                } else {
                                                    return null;
                                                }

                                            }
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<String>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                view.onNetworkError();
                                            }

                                            @Override
                                            public void onNext(String s) {

                                                // A path reaches showSharePic only after a
                                                // successful write, and hideLoading follows it.
                                                if(s == null){
                                                    view.onNetworkError();
                                                }else {
                                                    view.showSharePic(s);
                                                    view.hideLoading();
                                                }

                                            }
                                        });
                                subscriptions.add(subscription);
                            }else {
                                view.onNetworkError();
                            }


                        }


                    }
                });
        subscriptions.add(subscription);

    }

    /**
     * Cancels the share-image request and any download it started, then clears the list.
     */
    @Override
    public void stop() {
        for (int i=0;i<subscriptions.size();i++){
            if(subscriptions.get(i) != null && !subscriptions.get(i).isUnsubscribed())
                subscriptions.get(i).unsubscribe();
        }
        subscriptions.clear();
    }
}
