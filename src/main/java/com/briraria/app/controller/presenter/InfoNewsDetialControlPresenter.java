/*
 * Loads a news post's detail and its images for the detail view. loadNewsImages starts one
 * RxLoadGlidePic per image entry. loadRelatedNews requests the post with the stored phone and
 * access token, then parses the response's data object into an InfoNewsDetailBean on the io
 * scheduler. The bean is delivered on the main thread. Its requests are tracked so stop() can
 * cancel them.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.bean.InfoImageList;
import com.briraria.app.bean.InfoNewsDetailBean;
import com.briraria.app.controller.InfoNewsDetailControlContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.InformationService;
import com.briraria.app.tools.RxLoadGlidePic;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InfoNewsDetialControlPresenter implements InfoNewsDetailControlContract.Presenter{

    private InfoNewsDetailControlContract.View view;

    private List<Subscription> subscriptions = new ArrayList<>();

    private InformationService service;

    public InfoNewsDetialControlPresenter(InfoNewsDetailControlContract.View view) {
        this.view = view;
        service = RetrofitManager.getInstance().getRetrofit().create(InformationService.class);
    }

    @Override
    public void loadNewsImages(List<InfoImageList> list) {

        // A null or empty list starts no loaders.
        if(list != null && list.size() > 0){

            for (int i=0;i<list.size();i++){
                // Each loader gets its own entry plus the total count. Example: three images start
                // three loaders, and each is told the count is 3.
                new RxLoadGlidePic(list.get(i),view)
                        .loadImage(list.size());
            }
        }
    }

    @Override
    public void loadRelatedNews(int id, boolean isLoading) {

        // isLoading false means a silent fetch. showLoading is not called and failures are not
        // reported; only a non-null detail reaches the view.
        if(isLoading){
            view.showLoading();
        }

        // The second argument is always 1. The phone and token are read from
        // UserInfoControlPresenter each time this is called.
        Subscription subscription =
        service.getPost(id,1,
                UserInfoControlPresenter.getUserPhone(),
                UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, InfoNewsDetailBean>() {
                    @Override
                    public InfoNewsDetailBean call(String s) {

                        JSONObject jsonObject = JSON.parseObject(s);

                        if(jsonObject == null){
                            return null;
                        }

                        JSONObject data = jsonObject.getJSONObject("data");

                        // A response without a data object yields null. onNext then reports a
                        // network error, but only if isLoading was set.
                        if(data == null){
                            return null;
                        }

                        InfoNewsDetailBean bean = JSON.parseObject(data.toJSONString(),new TypeReference<InfoNewsDetailBean>(){});

                        return bean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<InfoNewsDetailBean>(view) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isLoading)
                        view.onNetworkError();
                    }

                    @Override
                    public void onNext(InfoNewsDetailBean infoNewsDetailBean) {
                        if(infoNewsDetailBean == null){
                            if(isLoading)
                            view.onNetworkError();
                        }else {
                            view.showNewsDetail(infoNewsDetailBean);
                        }
                    }
                });
        subscriptions.add(subscription);

    }

    /**
     * Cancels each unfinished request, including a detail load still in flight, then clears the
     * list.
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
