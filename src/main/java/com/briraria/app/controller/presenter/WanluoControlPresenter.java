/*
 * Loads pages of WanluoBean from a WanluoService built from the RetrofitManager singleton, and
 * drives one view's loading, refresh, empty and error states. The request runs on the io
 * scheduler. fastjson turns the body into a list, or into null when the code isn't 0, and the
 * result is delivered on the main thread to a subscriber whose callbacks branch on isRefresh and
 * page. Each subscription joins a list that stop() cancels and empties.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.bean.WanluoBean;
import com.briraria.app.controller.WanluoControlContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.WanluoService;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter for the paged list from WanluoService.getClasses. Requests are kept in subscriptions
 * until stop() cancels them.
 */
public class WanluoControlPresenter implements WanluoControlContract.Presenter {

    private WanluoControlContract.View view;

    private WanluoService wanluoService;

    private List<Subscription> subscriptions = new ArrayList<>();

    public WanluoControlPresenter(WanluoControlContract.View view) {
        this.view = view;
        wanluoService = RetrofitManager.getInstance().getRetrofit().create(WanluoService.class);
    }

    /**
     * Requests one page; isRefresh selects refresh and load-more signals instead of full-screen
     * loading and error views.
     */
    @Override
    public void loadWanluo(final int page, final boolean isRefresh) {
        if (!isRefresh) {
            // A non-refresh load calls showLoading before the request and hideLoading once a page
            // arrives.
            view.showLoading();
        }
        Subscription subscription = wanluoService.getClasses(page)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<WanluoBean>>() {
                    @Override
                    public List<WanluoBean> call(String s) {
                        // Code 0 re-serializes the data.info array and parses it as a List of
                        // WanluoBean. Any other code yields null, which onNext treats like a
                        // network error. Example: {"code":0,"data":{"info":[]}} gives an empty
                        // list and takes the empty branch.
                        JSONObject jsonObject=JSON.parseObject(s);
                        int code=jsonObject.getInteger("code");
                        String info;
                        if (code==0){
                             info=jsonObject.getJSONObject("data").getJSONArray("info").toJSONString();
                            return JSON.parseObject(info,new TypeReference<List<WanluoBean>>(){});
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<WanluoBean>>(view) {
                    @Override
                    public void onCompleted() {
                        // Refresh mode only: page 1 hides the indicator and later pages call
                        // showRefreshing.
                        if (isRefresh) {
                            if (1 == page) {
                                view.hideRefreshing();
                            } else
                                view.showRefreshing();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            view.onNetworkError();
                        } else {
                            view.finishRefresh();
                            if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                                view.showMessage("当前网络不可用");
                            }
                        }
                        // Called by hand so the refresh indicator handling also runs after an
                        // error.
                        onCompleted();
                    }

                    @Override
                    public void onNext(List<WanluoBean> data) {
                        // An empty page in normal mode shows the empty state and still reports
                        // onPageLoaded(page). In refresh mode it shows the no-more message and
                        // ends the refresh. Page 1 with data also calls finishLoadMore before the
                        // list is shown.
                        if (data == null) {
                            if (!isRefresh) {
                                view.onNetworkError();
                            } else
                                view.finishRefresh();
                        } else if (data.size() < 1) {
                            if (!isRefresh) {
                                view.hideLoading();
                                view.showEmpty();
                                view.onPageLoaded(page);
                            } else {
                                view.showMessage("没有更多了!");
                                view.finishRefresh();
                            }
                        } else {
                            if (1 == page) {
                                view.finishLoadMore();
                                view.showWanluoList(data);
                            } else {
                                view.showWanluoList(data);
                            }
                            if (!isRefresh)
                                view.hideLoading();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void stop() {
        // Unsubscribes every live, non-null subscription, then clears the list so later requests
        // are tracked afresh.
        for (int i = 0; i < subscriptions.size(); i++) {
            if (subscriptions.get(i) != null && !subscriptions.get(i).isUnsubscribed()) {
                subscriptions.get(i).unsubscribe();
            }
        }
        subscriptions.clear();
    }
}
