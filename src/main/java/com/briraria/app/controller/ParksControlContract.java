/*
 * One presenter with five loads serves four views. The base View adds nothing to
 * BaseViewByRefresh, while the others show a company list, a park home, or a park list together
 * with its search data.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.CompanyListBean;
import com.briraria.app.bean.ParkHomeBean;
import com.briraria.app.bean.ParkListBean;
import com.briraria.app.bean.ParkSearchBean;

import java.util.List;

public interface ParksControlContract {

    interface Presenter extends BasePresenter {
        /**
         * Seven String arguments in a row, with lat and lng passed as strings, so the compiler
         * cannot catch a swapped pair; keep the declared order.
         */
        void loadParks(String cityId, String type, String keyword, String sort, String lat, String lng, String order_industry);

        void loadParkProject(int page, boolean silent);

        void loadParkSearch(boolean isLoad);

        void reloadParks();

        /**
         * sort is an int here, while in loadParks it is a String.
         */
        void loadParkList(int sort, String order, String type, String keyword, String style, boolean isLoad);
    }

    /**
     * Declares no methods of its own, so it asks only for the BaseViewByRefresh callbacks.
     */
    interface View extends BaseViewByRefresh {
    }

    interface CompanyListView extends BaseViewByRefresh {
        void showCompanyList(List<CompanyListBean> companyListBeanList);
    }

    interface ParkHomeView extends BaseViewByRefresh {
        void showParkHome(ParkHomeBean parkHomeBean);
    }

    interface ParkListView extends BaseViewByRefresh {
        void showParkList(List<ParkListBean> parkListBeanList);

        void showParkSearch(ParkSearchBean parkSearchBean);
    }
}
