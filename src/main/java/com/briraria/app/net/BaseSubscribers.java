package com.briraria.app.net;

import com.briraria.app.controller.BaseView;

/**
 * Subscriber whose errors arrive mapped by ExceptionHandle. A subclass overrides one of
 * onFailure, onRequestError and onResponseError; each gets the same ResponeThrowable.
 */
public abstract class BaseSubscribers<T> extends BaseSubscriber<T> {

    public BaseSubscribers(BaseView view) {
        super(view);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(ExceptionHandle.handleException(e));
    }

    public void onFailure(ExceptionHandle.ResponeThrowable e) {
        onRequestError(e);
        onResponseError(e);
    }

    public void onRequestError(ExceptionHandle.ResponeThrowable e) {
    }

    public void onResponseError(ExceptionHandle.ResponeThrowable e) {
    }
}
