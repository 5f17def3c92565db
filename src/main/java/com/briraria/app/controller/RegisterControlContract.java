/*
 * Registration takes params as a string map. The view has both onRegisterSuccess, which carries no
 * data, and showRegisterResult, which carries a UserInfoBean.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.UserInfoBean;

import java.util.Map;

public interface RegisterControlContract {

    interface Presenter extends BasePresenter {
        void register(Map<String, String> params);
    }

    interface View extends BaseView {
        void onRegisterSuccess();

        void showRegisterResult(UserInfoBean userInfoBean);
    }
}
