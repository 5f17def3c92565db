/*
 * Groups three view callback sets, for app info, user info and update results, with one presenter
 * interface whose requests load, update and log out user data. The views extend BaseView and the
 * presenter extends BasePresenter.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.AppInfoBean;
import com.briraria.app.bean.UserInfoBean;

import java.util.Map;

public interface UserInfoControlContract {

    interface View extends BaseView {
        void showAppInfo(AppInfoBean bean);

        void hideProgress();
    }

    interface UserInfoView extends BaseView {
        void showUserInfo(UserInfoBean bean);
    }

    interface UpdateView extends BaseView {
        void showUpdateResult(Map<String, String> maps);
    }

    interface Presenter extends BasePresenter {

        void loadUserInfoData(boolean isShowProgress);

        void loadAppInfo();

        void requestUserInfo();

        void updateUserInfo(Map<String, String> userInfo);

        void logout();
    }

}
