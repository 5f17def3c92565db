/*
 * Downloads an image through Glide's download-only cache, copies the cached file to a sibling path
 * that takes its extension from the URL, and reports the copy's path, or null, to the view on the
 * main thread together with the caller's tag. The blocking Glide call runs on an io thread. Each
 * Subscription is kept in the list so that stop() can cancel downloads still pending.
 */
package com.briraria.app.controller.presenter;

import com.briraria.app.app.MyApplication;
import com.briraria.app.controller.DownloadPicControlContract;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.DownloadService;
import com.briraria.app.tools.SDFileHelper;
import com.briraria.app.ui.GlideApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.observables.SyncOnSubscribe;
import rx.schedulers.Schedulers;

public class DownloadPicControlPresenter implements DownloadPicControlContract.Presenter {
    private List<Subscription> subscriptions = new ArrayList<>();//存放订阅列表
    private DownloadPicControlContract.View view;
    private DownloadService service;

    public DownloadPicControlPresenter(DownloadPicControlContract.View view) {
        this.view = view;
        service = RetrofitManager.getInstance().getRetrofit().create(DownloadService.class);
    }

    @Override
    public void downloadPic(final String url, final Object tag) {
        // SyncOnSubscribe gives a single emission here: next() blocks on Glide, emits the file and
        // then completes, and it returns its state unchanged.
        Subscription subscription = Observable.create(new SyncOnSubscribe<Integer, File>() {
            @Override
            protected Integer generateState() {
                return 1;
            }

            @Override
            protected Integer next(Integer state, Observer<? super File> subscriber) {
                try {
                    // Integer.MIN_VALUE requests the original image size
                    File file = GlideApp.with(MyApplication.getInstance()).downloadOnly().load(url).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    // An interruption and a failed Glide load both go to onError, which reports a
                    // null path.
                    subscriber.onError(e);
                } catch (ExecutionException e) {
                    subscriber.onError(e);
                }
                return state;
            }
        }).subscribeOn(Schedulers.io())
                .map(new Func1<File, String>() {
                    @Override
                    public String call(File file) {
                        if (null == file)
                            return null;
                        // Swaps the cached file's extension for the URL's. A cache file
                        // /cache/abc.0 and a URL ending in /photo.png give /cache/abc.png. A URL
                        // name without a dot adds nothing, so the copy has no extension.
                        String pathFilePath = file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf("."));
                        String urlName = url.substring(url.lastIndexOf("/") + 1);
                        pathFilePath += urlName.lastIndexOf(".") >= 0 ? urlName.substring(urlName.lastIndexOf(".")) : "";
                        // A failed copy maps to null, so the view receives null both for a failed
                        // copy and for an error.
                        if (SDFileHelper.copyFile(file.getAbsolutePath(), pathFilePath))
                            return pathFilePath;
                        else
                            return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The tag comes back unchanged so that the view can match each result to
                        // its request.
                        view.onPicDownloaded(null, tag);
                    }

                    @Override
                    public void onNext(String url) {
                        view.onPicDownloaded(url, tag);
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void stop() {
        for (int i = 0; i < subscriptions.size(); i++) {
            if (null != subscriptions.get(i) && !subscriptions.get(i).isUnsubscribed())
                subscriptions.get(i).unsubscribe();
        }
        subscriptions.clear();
    }
}
