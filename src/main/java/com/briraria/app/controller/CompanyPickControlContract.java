/*
 * loadCompanyPicks takes every filter value in one call. resetFilter and selectCompanyType return
 * nothing. The view receives the picks, a CompanyPickTypeBean and a BaseCityBean through separate
 * callbacks.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.BaseCityBean;
import com.briraria.app.bean.CompanyPickBean;
import com.briraria.app.bean.CompanyPickTypeBean;

import java.util.List;

public interface CompanyPickControlContract {
    interface Presenter extends BasePresenter {
        void resetFilter();

        /**
         * Four String arguments in a row (city, keyword, filterType, industry), so the compiler
         * cannot catch two of them passed in the wrong order.
         */
        void loadCompanyPicks(int companyType, String city, String keyword, String filterType, String industry, boolean isLoad);

        void selectCompanyType(int takeType);
    }

    interface View extends BaseViewByRefresh {
        void showCompanyPicks(List<CompanyPickBean> companyPickBeans);

        void showCompanyType(CompanyPickTypeBean companyPickTypeBeanList);

        void showCity(BaseCityBean baseCity);
    }
}
