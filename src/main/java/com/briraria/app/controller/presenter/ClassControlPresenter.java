/*
 * Loads class data for one view in one of two shapes. Type 1 calls getPostCats and parses the data
 * array into a list of ClassBean; type 2 calls getCategoryDomains and parses the data object into
 * a ClassAllBean. The map step picks the parse by type, and onNext picks the view method by the
 * result's runtime class. Each subscription is kept so stop can cancel it.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.bean.ClassAllBean;
import com.briraria.app.bean.ClassBean;
import com.briraria.app.controller.ClassControlContract;
import com.briraria.app.net.BaseSubscribers;
import com.briraria.app.net.ExceptionHandle;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.InformationService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ClassControlPresenter implements ClassControlContract.Presenter {

    private List<Subscription> subscriptions = new ArrayList<>();
    private ClassControlContract.View view;
    private InformationService informationService;

    public ClassControlPresenter(ClassControlContract.View view) {
        this.view = view;
        this.informationService = RetrofitManager.getInstance().getRetrofit().create(InformationService.class);
    }

    @Override
    public void loadClassList(final int type) {
        // Loading is shown before the request. Only a non-null result calls hideLoading, so errors
        // and nonzero codes end with onNetworkError instead.
        this.view.showLoading();

        Observable<String> strings = null;
        // Only types 1 and 2 choose a service call.
        if(1 == type){
            strings = informationService.getPostCats();
        } else if(2 == type){
            strings = informationService.getCategoryDomains();
        }


        Subscription subscription = strings
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, Object>() {
                    @Override
                    public Object call(String json) {
                        JSONObject object = JSON.parseObject(json);
                        // A nonzero code returns null, which onNext reports as onNetworkError.
                        if(object.getInteger("code") == 0){
                            // Type 2's data is read as one object; every other type's data is read
                            // as an array.
                            if(2 == type){
                                ClassAllBean bean = JSON.parseObject(object.getJSONObject("data").toJSONString(), new TypeReference<ClassAllBean>(){});
                                return bean;
                            } else {
                                List<ClassBean> list = JSON.parseObject(object.getJSONArray("data").toJSONString(), new TypeReference<List<ClassBean>>(){});
                                return list;
                            }
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribers<Object>(this.view) {
                    @Override
                    public void onNext(Object bean) {
                        if(bean == null){
                            view.onNetworkError();
                        } else {
                            // hideLoading is called once data is present, pairing with the
                            // showLoading at the start of the load.
                            view.hideLoading();
                            // Only type 2 produces a ClassAllBean, so any other non-null result is
                            // the ClassBean list from type 1, and the unchecked cast matches it.
                            if(bean instanceof ClassAllBean){
                                view.showClassAll((ClassAllBean)bean);
                            } else {
                                view.showClassList((List<ClassBean>)bean);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Failures show the exception's message for every code, unlike the code
                        // table in AuthorControlPresenter, then call onNetworkError.
                        view.showMessage(responeThrowable.message);
                        view.onNetworkError();
                    }

                });
        subscriptions.add(subscription);
    }

    /**
     * Cancels every live request and empties the list, so a stopped screen gets no further results
     * from earlier loads.
     */
    @Override
    public void stop() {
        for(int i = 0;i < subscriptions.size();i++){
            if(subscriptions.get(i) != null && !subscriptions.get(i).isUnsubscribed()){
                subscriptions.get(i).unsubscribe();
            }
        }
        subscriptions.clear();
    }

}
