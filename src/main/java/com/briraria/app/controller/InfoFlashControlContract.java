/*
 * Two paged loads, one plain and one filtered by keyword, both deliver BaseMulDataModel items to
 * the same showFlashList callback.
 */
package com.briraria.app.controller;

import com.briraria.app.adapter.base.BaseMulDataModel;

import java.util.List;

public interface InfoFlashControlContract {

    interface Presenter extends BasePresenter {
        void loadFlashList(int page, int category_id, int type, boolean isLoad);

        /**
         * The parameter order differs from loadFlashList: keyword sits between page and
         * category_id.
         */
        void loadFlashByKeyword(int page, String keyword, int category_id, int type, boolean isLoad);
    }

    interface View extends BaseViewByRefresh {
        void showFlashList(List<BaseMulDataModel> baseMulDataModels);
    }
}
