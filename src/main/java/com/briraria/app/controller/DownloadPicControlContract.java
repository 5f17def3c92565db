/*
 * downloadPic takes a URL and an Object tag, and the view's onPicDownloaded receives a file path
 * together with an Object tag.
 */
package com.briraria.app.controller;

public interface DownloadPicControlContract {

    interface Presenter extends BasePresenter {
        void downloadPic(String url, Object tag);
    }

    interface View extends BaseView {
        void onPicDownloaded(String filePath, Object tag);
    }
}
