package com.briraria.app.controller;

import com.briraria.app.bean.UserInfoBean;

/**
 * Two login paths: SMS code (couponId -1 for none), or account and password. onCountdown receives a
 * second count.
 */
public interface LoginControlContract {

    interface Presenter extends BasePresenter {
        void loginWithSms(String phone, String code);
        void login(String account, String passwd);
        void loginWithCode(String phone, String code, int couponId);
    }

    interface View extends BaseView {
        void onLoginSuccess(UserInfoBean userInfoBean);
        void onCountdown(int second);
    }
}
