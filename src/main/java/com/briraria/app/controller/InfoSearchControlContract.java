/*
 * The search result callback carries two lists at once: InfoNewsBean news and BaseMulDataModel
 * flash items. Hot words arrive as plain strings.
 */
package com.briraria.app.controller;

import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.bean.InfoNewsBean;

import java.util.List;

public interface InfoSearchControlContract {

    interface Presenter extends BasePresenter {
        /**
         * Only a page count and a flag are passed; there is no keyword parameter.
         */
        void loadSearchHistory(int pages, boolean isLoad);

        void loadHotWords();
    }

    interface View extends BaseViewByRefresh {
        void showSearchResult(List<InfoNewsBean> newsList, List<BaseMulDataModel> flashList);

        void showHotWords(List<String> hotSearchList);
    }
}
