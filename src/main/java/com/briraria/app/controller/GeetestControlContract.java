/*
 * The presenter can start, verify, send an SMS code and submit. The view gets dialog show and hide
 * calls plus ready, success, failure and error-message callbacks.
 */
package com.briraria.app.controller;

import java.util.Map;

public interface GeetestControlContract {

    interface Presenter extends BasePresenter {
        void startGeetest();
        void verifyGeetest(String url, int stype, int type);
        void sendSmsCode(String phone, int type);
        /**
         * Takes a raw Map<String, String>, so this contract does not fix the keys it needs.
         */
        void submitGeetest(Map<String, String> params);
    }

    interface View extends BaseView {
        void showGeetestDialog();
        void hideGeetestDialog();

        void onGeetestSuccess();
        void onGeetestFailed();
        void onGeetestReady();

        void showGeetestError(String msg);
    }
}
