package com.briraria.app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.briraria.app.app.MyApplication;
import com.briraria.app.controller.BaseView;

import rx.Subscriber;

/**
 * Subscriber of the presenters. Without a network the request is not sent and onError gets a
 * ResponeThrowable with code 999 and the message "当前网络不可用".
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    /**
     * The view is the presenter's; the callbacks of the subclass report to it.
     */
    public BaseSubscriber(BaseView view) {
    }

    @Override
    public void onStart() {
        if (!isNetworkAvailable()) {
            unsubscribe();
            onError(new ExceptionHandle.ResponeThrowable(null, ExceptionHandle.NO_NETWORK, "当前网络不可用"));
        }
    }

    private static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
