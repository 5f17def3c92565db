/*
 * The presenter's loadAdvert takes no arguments, and the view receives only an AdvBean.CouponBean.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.AdvBean;

public interface AdvControlContract {

    interface Presenter extends BasePresenter {
        void loadAdvert();
    }

    interface View extends BaseView {
        void showCoupon(AdvBean.CouponBean date);
    }
}
