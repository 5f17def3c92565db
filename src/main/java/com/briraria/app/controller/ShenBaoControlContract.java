/*
 * One presenter drives the ShenBao list, detail, home, city choice, delete and smart-match calls.
 * Six views split the results: MyShenBaoView and ItemsView extend BaseViewByRefresh, and the rest
 * extend plain BaseView. Smart-match choices are sent as one SmartMatchSelectedBean, and the match
 * view receives a MatchResultBean.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.CityBean;
import com.briraria.app.bean.MatchResultBean;
import com.briraria.app.bean.MyShenBaoList;
import com.briraria.app.bean.ShenBaoBean;
import com.briraria.app.bean.ShenBaoDetail;
import com.briraria.app.bean.ShenBaoHome;
import com.briraria.app.bean.SmartMatchItemsBean;
import com.briraria.app.bean.SmartMatchSelectedBean;

import java.util.List;

public interface ShenBaoControlContract {

    interface Presenter extends BasePresenter {
        void loadShenBaoList(int page, boolean isLoad);

        /**
         * selectCity and submitShenBao return void, so any outcome comes back only through the
         * view callbacks.
         */
        void selectCity(int cityId);

        void loadMatchItems();

        void submitShenBao();

        /**
         * Ends with isRefresh, where the neighbouring loads end with isLoad.
         */
        void loadShenBaoItems(String keyword, int page, int type, boolean isRefresh);

        void submitSmartMatch(SmartMatchSelectedBean selectedBeanList);

        /**
         * appid and cityid are both ints, so the compiler will not catch them passed in swapped
         * order.
         */
        void loadShenBaoDetail(int appid, int cityid, boolean isLoad);

        void loadShenBaoHome();

        void loadItems(int pageSize, boolean isLoad);

        void deleteShenBao(int appid);

        void loadSmartMatchItems();
    }

    /**
     * Hot cities and the city list arrive as two separate List<CityBean.CityBeans> callbacks, and
     * the whole CityBean comes through showCityInfo.
     */
    interface ShenBaoHomeView extends BaseView {
        void showHotCities(List<CityBean.CityBeans> hot_citys);

        void showCityList(List<CityBean.CityBeans> sect_citys);

        void showCityInfo(CityBean cityBeanList);

        void showShenBaoHome(ShenBaoHome shenBaoHome);
    }

    interface MyShenBaoView extends BaseViewByRefresh {
        void showMyShenBaoList(List<MyShenBaoList.InfoBean> myShenBaoLists);
    }

    interface MatchItemsView extends BaseView {
        void showMatchItems(SmartMatchItemsBean matchItemsBeanList);
    }

    interface ItemsView extends BaseViewByRefresh {
        void showItems(List<ShenBaoBean> shenBaoBeanList);
    }

    interface ServiceView extends BaseView {
        /**
         * An extra empty-state callback alongside BaseView.showEmpty.
         */
        void showServiceEmpty();

        void showShenBaoDetail(ShenBaoDetail shenBaoDetail);
    }

    interface MatchRstView extends BaseView {
        void showMatchResult(MatchResultBean matchResultBeanList);
    }
}
