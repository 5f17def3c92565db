/*
 * Declares a refreshable view for a list of WanluoBean items and a presenter that loads them by
 * page number and refresh flag.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.WanluoBean;

import java.util.List;

public interface WanluoControlContract {

    interface View extends BaseViewByRefresh {

        void showWanluoList(List<WanluoBean> list);
    }

    interface Presenter extends BasePresenter {

        void loadWanluo(int pageNum,boolean isRefresh);
    }

}
