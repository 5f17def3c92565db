package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.bean.InfoFlashDetailBean;
import com.briraria.app.controller.InfoFlashDetailControlContact;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.InformationService;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter for one flash item's detail. Every request it starts is kept in subscriptions so that
 * stop() can cancel it.
 */
public class InfoFlashDetailControlPresenter implements InfoFlashDetailControlContact.Presenter {

    public InfoFlashDetailControlContact.View view;

    private List<Subscription> subscriptions = new ArrayList<>();

    private InformationService service;

    public InfoFlashDetailControlPresenter(InfoFlashDetailControlContact.View view) {
        this.view = view;
        service = RetrofitManager.getInstance().getRetrofit().create(InformationService.class);
    }

    @Override
    public void loadFlashDetail(int id) {

        // showLoading runs before the request. The matching hideLoading runs only after a non-null
        // bean reaches the view, so a failed or empty response never reaches it.
        view.showLoading();

        Subscription subscription =
        service.getBriefNews(id)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, InfoFlashDetailBean>() {
                    @Override
                    public InfoFlashDetailBean call(String s) {

                        JSONObject jsonObject = JSON.parseObject(s);

                        // If the body parses to null or has no "data" object, the bean is null.
                        // onNext reports that as a network error rather than throwing.
                        if(jsonObject == null){
                            return null;
                        }

                        JSONObject data = jsonObject.getJSONObject("data");

                        if(data == null){
                            return null;
                        }

                        InfoFlashDetailBean bean = JSON.parseObject(data.toJSONString(),new TypeReference<InfoFlashDetailBean>(){});

                        return bean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<InfoFlashDetailBean>(view) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onNetworkError();
                    }

                    @Override
                    public void onNext(InfoFlashDetailBean infoFlashDetailBean) {

                        if(infoFlashDetailBean == null){
                            view.onNetworkError();
                        }else {
                            view.showFlashDetail(infoFlashDetailBean);
                            view.hideLoading();
                        }
                    }
                });
        subscriptions.add(subscription);

    }

    /**
     * Cancels every request that is still running and empties the list. A
     * result that is still pending when this runs is never delivered.
     */
    @Override
    public void stop() {
        for (int i=0;i<subscriptions.size();i++){
            if(subscriptions.get(i) != null && !subscriptions.get(i).isUnsubscribed())
                subscriptions.get(i).unsubscribe();
        }
        subscriptions.clear();
    }
}
