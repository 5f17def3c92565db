/*
 * The presenter loads related news by id and takes a list of InfoImageList entries. The view shows
 * the detail and a share built from a title, an image URL and an int linkTo.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.InfoImageList;
import com.briraria.app.bean.InfoNewsDetailBean;

import java.util.List;

public interface InfoNewsDetailControlContract {

    interface Presenter extends BasePresenter {
        void loadRelatedNews(int id, boolean isLoad);

        /**
         * Takes the image entries themselves, not an id, so the caller must already hold them.
         */
        void loadNewsImages(List<InfoImageList> newsImagesUrls);
    }

    interface View extends BaseView {
        void showNewsDetail(InfoNewsDetailBean newsDetail);

        void showNewsShare(String title, String imageUrl, int linkTo);
    }
}
