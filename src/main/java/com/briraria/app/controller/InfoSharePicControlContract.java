/*
 * Builds a share picture for an int id and a String type; the view receives the picture as a file
 * path.
 */
package com.briraria.app.controller;

public interface InfoSharePicControlContract {

    interface Presenter extends BasePresenter {
        void createSharePic(int id, String type);
    }

    interface View extends BaseView {
        void showSharePic(String filePath);
    }
}
