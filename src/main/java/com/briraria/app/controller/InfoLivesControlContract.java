/*
 * A paged live-list contract. loadLiveList takes a picture base width first, then page, type,
 * keyword and a flag, and results arrive as LiveListBean items.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.LiveListBean;

import java.util.List;

public interface InfoLivesControlContract {

    interface Presenter extends BasePresenter {
        void loadLiveList(int pic_base_width, int page, int type, String keyword, boolean isLoad);
    }

    interface LiveView extends BaseViewByRefresh {
        void showLiveList(List<LiveListBean> liveList);
    }
}
