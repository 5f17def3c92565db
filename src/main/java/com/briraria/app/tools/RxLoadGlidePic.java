package com.briraria.app.tools;

import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.InfoImageList;
import com.briraria.app.controller.InfoNewsDetailControlContract;
import com.bumptech.glide.Glide;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads one article picture through Glide's cache and hands its local path to the view with
 * the picture's ref (the img id in the page). A failed download reports an empty path, so the
 * view's count of finished pictures still reaches the total.
 */
public class RxLoadGlidePic {
    private InfoImageList image;
    private InfoNewsDetailControlContract.View view;

    public RxLoadGlidePic(InfoImageList image, InfoNewsDetailControlContract.View view) {
        this.image = image;
        this.view = view;
    }

    public void loadImage(final int total) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return Glide.with(MyApplication.getContext()).downloadOnly().load(image.getSrc()).submit().get().getAbsolutePath();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showNewsShare(image.getRef(), "", total);
                    }

                    @Override
                    public void onNext(String path) {
                        view.showNewsShare(image.getRef(), path, total);
                    }
                });
    }
}
