/*
 * An upload can start from either a file path or an Android Uri. The uploaded picture's URL goes
 * to showPicUrl on View or to showHeadPic on HeadView.
 */
package com.briraria.app.controller;

import android.net.Uri;

public interface UploadPicControlContract {

    interface Presenter extends BasePresenter {
        void uploadPicPath(String path);

        void uploadPic(Uri uri);
    }

    interface View extends BaseView {
        void showPicUrl(String url);
    }

    interface HeadView extends BaseView {
        void showHeadPic(String url);
    }
}
