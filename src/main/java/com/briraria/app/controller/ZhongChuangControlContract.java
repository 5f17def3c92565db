/*
 * Declares a refreshable ZhongChuang list view that also shows type data, an incubate view that
 * receives a string result, and one presenter covering paged filtered loading, type loading and
 * the incubate submission.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.ZhongChuangBean;
import com.briraria.app.bean.ZhongChuangTypeBean;

import java.util.List;

public interface ZhongChuangControlContract {

    interface View extends BaseViewByRefresh {

        void showZhongChuangList(List<ZhongChuangBean> list);

        void showZhongChuangType(ZhongChuangTypeBean bean);
    }

    interface IncubateView extends BaseView {

        void showIncubateResult(String result);
    }
    interface Presenter extends BasePresenter {

        void loadZhongChuang(int pageNum,String searchType,String searchContext,String business,boolean isRefresh);

        void submitIncubate(String name,String phone,String company,String introduce);

        void loadZhongChuangTypes();
    }

}
