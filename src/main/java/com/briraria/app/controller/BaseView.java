package com.briraria.app.controller;

/**
 * Loading, empty, message and network-error callbacks that every view implements.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showEmpty();

    void showMessage(String msg);

    void onNetworkError();
}
