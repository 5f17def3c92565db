package com.briraria.app.controller;

import com.briraria.app.bean.UserInfoBean;

/**
 * Two login paths: SMS code, or account and password with countryCode. onCountdown receives a
 * second count.
 */
public interface LoginControlContract {

    interface Presenter extends BasePresenter {
        void loginWithSms(String phone, String code);
        void login(String account, String passwd, int countryCode);
        void requestSmsCode(String phone, String geetestId);
    }

    interface View extends BaseView {
        void onLoginSuccess(UserInfoBean userInfoBean);
        void onCountdown(int second);
    }
}
