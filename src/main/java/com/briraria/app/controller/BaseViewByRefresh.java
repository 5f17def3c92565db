/*
 * Adds page, load-more and refresh callbacks on top of BaseView.
 */
package com.briraria.app.controller;

public interface BaseViewByRefresh extends BaseView {

    void onPageLoaded(int page);

    void finishLoadMore();

    void finishRefresh();

    void showRefreshing();

    void hideRefreshing();
}
