/*
 * Loads classes for one int id. The view has two separate callbacks: one for a ClassBean list and
 * one for a single ClassAllBean.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.ClassAllBean;
import com.briraria.app.bean.ClassBean;

import java.util.List;

public interface ClassControlContract {

    interface Presenter extends BasePresenter {
        void loadClassList(int id);
    }

    interface View extends BaseView {
        void showClassList(List<ClassBean> classBeanList);

        void showClassAll(ClassAllBean classAllBean);
    }
}
