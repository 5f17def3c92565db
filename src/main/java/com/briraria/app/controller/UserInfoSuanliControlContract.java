/*
 * Declares five view interfaces and one presenter interface for the user's Suanli screens: a
 * summary view with progress and notice callbacks, an invitation view, a Centify view and two
 * paged list views. The two list views extend BaseViewByRefresh and are matched by presenter
 * methods that take a page number and an isRefresh flag.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.UserInfoSuanliBean;
import com.briraria.app.bean.UserInfoSuanliResultBean;
import com.briraria.app.bean.UserInvatationBean;
import com.briraria.app.bean.UserLiezuanInfoBean;
import com.briraria.app.bean.UserSuanliInfoBean;

import java.util.List;

public interface UserInfoSuanliControlContract {

    interface UserInfoView extends BaseView {
        void showProgress();
        void hideProgress();
        void showUserInfoSuanli(UserInfoSuanliBean bean);
        /**
         * showSuanliResult and CentifyView.showCentifyResult both take UserInfoSuanliResultBean.
         */
        void showSuanliResult(UserInfoSuanliResultBean bean);
        void showNotice(String title, String content);
    }

    interface InvitationView extends BaseView {
        void showInvitation(UserInvatationBean userInvatation);
    }

    interface CentifyView extends BaseView {
        void showCentifyResult(UserInfoSuanliResultBean bean);
    }

    interface LieZuanView extends BaseViewByRefresh {
        void showLieZuanList(List<UserLiezuanInfoBean> list);
    }

    interface SuanLiView extends BaseViewByRefresh {
        void showSuanLiList(List<UserSuanliInfoBean> list);
    }

    interface Presenter extends BasePresenter {
        void loadUserInfoSuanli();
        void loadInvitation();
        void loadCentify();
        void submitCentify(String phone, String code);
        void loadLieZuan();
        void loadLieZuanPage(int page,boolean isRefresh);
        void loadSuanLiSummary();
        void loadSuanLiPage(int page,boolean isRefresh);
    }

}
