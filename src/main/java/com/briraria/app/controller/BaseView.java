/*
 * Callbacks every view must provide: turning loading on and off, an empty state, a text message
 * and a network error.
 */
package com.briraria.app.controller;

public interface BaseView {
    void hideLoading();

    void showLoading();

    void showEmpty();

    void showMessage(String msg);

    void onNetworkError();
}
