/*
 * Loads the company-pick list, its filter options and city data from CompanyPickService, parses
 * each JSON reply with fastjson on an io thread, and hands the result to the view on the Android
 * main thread. Every request has the same shape: a map step turns a reply whose code is 0 into a
 * bean and any other reply into null, and the subscriber turns a null, empty or filled result into
 * view calls. Each method adds its Subscription to the shared list, so stop() has to run when the
 * view goes away to cancel requests that are still in flight.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.bean.BaseCityBean;
import com.briraria.app.bean.CompanyPickBean;
import com.briraria.app.bean.CompanyPickTypeBean;
import com.briraria.app.controller.CompanyPickControlContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.RetrofitManagerNew;
import com.briraria.app.net.service.CompanyPickService;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter for the company-pick list and its filters. Each request's Subscription is kept in
 * subscriptions so that stop() can cancel every request still running.
 */
public class CompanyPickControlPresenter implements CompanyPickControlContract.Presenter {
    private List<Subscription> subscriptions = new ArrayList<>();//存放订阅列表
    private CompanyPickControlContract.View view;
    private CompanyPickService service;

    public CompanyPickControlPresenter(CompanyPickControlContract.View view) {
        this.view = view;
        service = RetrofitManagerNew.getInstance().getRetrofit().create(CompanyPickService.class);
    }

    @Override
    public void loadCompanyPicks(final int page, String cityId, final String typeId, String stageId, String query, final boolean loadMore) {
        // Only a first load (loadMore false) shows the full loading state; paging and
        // pull-to-refresh depend on the view's refresh indicators.
        if (!loadMore)
            view.showLoading();
        Subscription subscription = service.getCompanyPick(page, cityId, typeId, stageId, query).subscribeOn(Schedulers.io())
                .map(new Func1<String, List<CompanyPickBean>>() {
                    @Override
                    public List<CompanyPickBean> call(String responseStr) {
                        // Runs on the io thread. A code-0 reply yields data.info as a list of
                        // beans, and any other code maps to null, which onNext treats as a failed
                        // load rather than an empty page.
                        JSONObject response = JSON.parseObject(responseStr);
                        if (0 == response.getInteger("code")) {
                            JSONObject temp = response.getJSONObject("data");
                            return JSON.parseObject(temp.getJSONArray("info").toJSONString(), new TypeReference<List<CompanyPickBean>>() {
                            });
                        }
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<List<CompanyPickBean>>(view) {
            @Override
            public void onCompleted() {
                // With loadMore true, page 1 hides the refreshing indicator and any later page
                // calls showRefreshing; a first load does nothing here.
                if (loadMore)
                    if (1 == page) {
                        view.hideRefreshing();
                    } else {
                        view.showRefreshing();
                    }
            }

            @Override
            public void onError(Throwable e) {
                if (!loadMore)
                    view.onNetworkError();
                else {
                    view.finishRefresh();
                    // In load-more mode an error is shown to the user only when its message
                    // contains the network-unavailable text; any other error just ends the
                    // refresh.
                    if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                        view.showMessage("当前网络不可用");
                    }
                }
                // RxJava does not call onCompleted after onError, so it is called here by hand to
                // apply the same refresh-state update after a failure.
                onCompleted();
            }

            @Override
            public void onNext(List<CompanyPickBean> companyPickBeans) {
                if (null == companyPickBeans)
                    if (!loadMore)
                        view.onNetworkError();
                    else
                        view.finishRefresh();
                else {
                    // For an empty list, a first load hides loading, shows the empty view and
                    // reports the page; a load-more on page 1 only reports the page; any later
                    // page shows the "no more" message. For example, loadMore true, page 3 and an
                    // empty reply only show that message.
                    if (companyPickBeans.size() < 1) {
                        if (!loadMore) {
                            view.hideLoading();
                            view.showEmpty();
                            view.onPageLoaded(page);
                        } else if (1 == page) {
                            view.onPageLoaded(page);
                        } else {
                            view.showMessage("没有更多了!");
                        }
                    } else {
                        // Page 1 calls finishLoadMore first; every non-empty page is then passed
                        // to showCompanyPicks.
                        if (1 == page) {
                            view.finishLoadMore();
                            view.showCompanyPicks(companyPickBeans);
                        } else {
                            view.showCompanyPicks(companyPickBeans);
                        }

                        if (!loadMore)
                            view.hideLoading();
                    }
                }
            }
        });
        // The subscription is added after subscribe() returns, so a request that has already
        // finished stays in the list until stop() clears it.
        subscriptions.add(subscription);
    }

    @Override
    public void resetFilter() {
        // Always shows the loading state. A code-0 reply is parsed from the whole data object, not
        // from an info array.
        view.showLoading();
        Subscription subscription = service.getCompanyPickSearchData().subscribeOn(Schedulers.io())
                .map(new Func1<String, CompanyPickTypeBean>() {
                    @Override
                    public CompanyPickTypeBean call(String responseStr) {
                        JSONObject response = JSON.parseObject(responseStr);
                        if (0 == response.getInteger("code")) {
                            return JSON.parseObject(response.getJSONObject("data").toJSONString(), new TypeReference<CompanyPickTypeBean>() {
                            });
                        }
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CompanyPickTypeBean>(view) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error ends the refresh and reports a network error; the
                        // network-unavailable text is shown only when the error message contains
                        // it.
                        view.finishRefresh();
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用"))
                            view.showMessage("当前网络不可用");
                        view.onNetworkError();
                    }

                    @Override
                    public void onNext(CompanyPickTypeBean pickTypeBean) {
                        // A null bean, which comes from a non-zero code, is handled like an error
                        // but shows no message.
                        if (null == pickTypeBean) {
                            view.onNetworkError();
                            view.finishRefresh();
                        } else {
                            view.showCompanyType(pickTypeBean);
                            view.hideLoading();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void stop() {
        // Skips null subscriptions and ones that have already ended, then clears the list so that
        // later requests start from an empty list.
        for (int i = 0; i < subscriptions.size(); i++) {
            if (null != subscriptions.get(i) && !subscriptions.get(i).isUnsubscribed())
                subscriptions.get(i).unsubscribe();
        }
        subscriptions.clear();
    }

    @Override
    public void selectCompanyType(int cityId) {
        // The whole reply, not its data field, is parsed into BaseCityBean when the code is 0.
        view.showLoading();
        Subscription subscription = service.getCity(cityId).subscribeOn(Schedulers.io())
                .map(new Func1<String, BaseCityBean>() {
                    @Override
                    public BaseCityBean call(String responseStr) {
                        JSONObject response = JSON.parseObject(responseStr);
                        if (0 == response.getInteger("code")) {
                            return JSON.parseObject(response.toJSONString(), new TypeReference<BaseCityBean>() {
                            });
                        }
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseCityBean>(view) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用"))
                            view.showMessage("当前网络不可用");
                    }

                    @Override
                    public void onNext(BaseCityBean cityBean) {
                        // Only a non-null bean shows the city and hides loading. A null bean, or
                        // an error whose message lacks the network text, leads to no view call.
                        if (null != cityBean) {
                            view.showCity(cityBean);
                            view.hideLoading();
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
