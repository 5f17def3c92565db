/*
 * A single-call contract: loadFlashDetail takes an int pid, and the view receives one
 * InfoFlashDetailBean.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.InfoFlashDetailBean;

public interface InfoFlashDetailControlContact {

    interface Presenter extends BasePresenter {
        void loadFlashDetail(int pid);
    }

    interface View extends BaseView {
        void showFlashDetail(InfoFlashDetailBean infoFlashDetailBean);
    }
}
