/*
 * Password reset takes a string map of params, and the view has separate success and failure
 * callbacks, neither carrying data.
 */
package com.briraria.app.controller;

import java.util.Map;

public interface ResetpassControlContract {

    interface Presenter extends BasePresenter {
        void resetPassword(Map<String, String> params);
    }

    interface View extends BaseView {
        void onResetSuccess();

        void showResetFailed();
    }
}
