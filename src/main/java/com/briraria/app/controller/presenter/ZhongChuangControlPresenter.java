/*
 * Loads a paged, filtered list of ZhongChuangBean and the ZhongChuangTypeBean filter data for one
 * view, and posts a reserveIncubate form for another. All three requests come from a
 * ZhongChuangService built from the RetrofitManager singleton. Each chain calls on the io
 * scheduler and parses the body with fastjson, mapping any non-zero code to null. It then delivers
 * on the main thread to a subscriber that picks view calls from the result, isRefresh and page.
 * The constructor decides which view is set: the list and filter loads need the View form, and
 * submitIncubate needs the IncubateView form. Every subscription is kept until stop() cancels it.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.bean.ZhongChuangBean;
import com.briraria.app.bean.ZhongChuangTypeBean;
import com.briraria.app.controller.ZhongChuangControlContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.ZhongChuangService;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZhongChuangControlPresenter implements ZhongChuangControlContract.Presenter {

    /**
     * Set only by the View constructor; loadZhongChuang and loadZhongChuangTypes both report here.
     */
    private ZhongChuangControlContract.View view;

    /**
     * Set only by the IncubateView constructor; submitIncubate is the only method that reports to
     * it.
     */
    private ZhongChuangControlContract.IncubateView incubateView;

    private ZhongChuangService zhongChuangService;

    private List<Subscription> subscriptions = new ArrayList<>();

    public ZhongChuangControlPresenter(ZhongChuangControlContract.View view) {
        this.view = view;
        zhongChuangService = RetrofitManager.getInstance().getRetrofit().create(ZhongChuangService.class);
    }

    public ZhongChuangControlPresenter(ZhongChuangControlContract.IncubateView incubateView) {
        this.incubateView = incubateView;
        zhongChuangService = RetrofitManager.getInstance().getRetrofit().create(ZhongChuangService.class);
    }

    /**
     * Sends page, type, area and where straight to getIncubateList, without checking or changing
     * them.
     */
    @Override
    public void loadZhongChuang(final int page, String type, String area, String where, final boolean isRefresh) {
        // A non-refresh load calls showLoading before the request and hideLoading once a page
        // arrives.
        if (!isRefresh) {
            view.showLoading();
        }
        Subscription subscription = zhongChuangService.getIncubateList(page, type, area, where)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<ZhongChuangBean>>() {

                    @Override
                    public List<ZhongChuangBean> call(String s) {
                        // Code 0 re-serializes the data.space array and parses it as a List of
                        // ZhongChuangBean. Any other code yields null, which onNext handles like a
                        // network error.
                        JSONObject jsonObject=JSON.parseObject(s);
                        int code=jsonObject.getInteger("code");
                        String info;
                        if (code==0){
                            info=jsonObject.getJSONObject("data").getJSONArray("space").toJSONString();
                            return JSON.parseObject(info,new TypeReference<List<ZhongChuangBean>>(){});
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<ZhongChuangBean>>(view) {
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
                    public void onNext(List<ZhongChuangBean> data) {
                        if (data == null) {
                            if (!isRefresh) {
                                view.onNetworkError();
                            } else
                                view.finishRefresh();
                        } else if (data.size() < 1) {
                            // An empty page in normal mode shows the empty state and reports
                            // onPageLoaded(page). In refresh mode, page 1 reports onPageLoaded and
                            // later pages show the no-more message; neither branch calls
                            // finishRefresh here.
                            if (!isRefresh) {
                                view.hideLoading();
                                view.showEmpty();
                                view.onPageLoaded(page);
                            } else {
                                if (1==page){
                                    view.onPageLoaded(page);
                                }else  view.showMessage("没有更多了!");
                            }
                        } else {
                            // Page 1 with data calls finishLoadMore before showing the list, and
                            // normal mode then hides the loading view.
                            if (1 == page) {
                                view.finishLoadMore();
                                view.showZhongChuangList(data);
                            } else {
                                view.showZhongChuangList(data);
                            }
                            if (!isRefresh)
                                view.hideLoading();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Posts the credentials and the four form fields to reserveIncubate, then passes the mapped
     * result to showIncubateResult.
     */
    @Override
    public void submitIncubate(String name, String company, String phone, String introduce) {
        Subscription subscription = zhongChuangService.reserveIncubate(UserInfoControlPresenter.getUserPhone(), UserInfoControlPresenter.getAccessToken(), name, company, phone, introduce)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // Code 0 returns the server's message and any other code returns null.
                        // onNext passes either value on, so showIncubateResult must accept null.
                        // Example: {"code":1,"message":"x"} calls showIncubateResult(null).
                        JSONObject jsonObject=JSON.parseObject(s);
                        int code=jsonObject.getInteger("code");
                        if (code==0){
                            return jsonObject.getString("message");
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>(incubateView) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only errors whose message contains the network-unavailable text are
                        // shown; all others are dropped.
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                            incubateView.showMessage("当前网络不可用");
                        }
                    }

                    @Override
                    public void onNext(String data) {
                        incubateView.showIncubateResult(data);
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

    /**
     * Loads filter options for the list. showLoading runs on every call, and hideLoading only when
     * data arrives.
     */
    @Override
    public void loadZhongChuangTypes() {
        view.showLoading();
        Subscription subscription = zhongChuangService.getIncubateSearchData()
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, ZhongChuangTypeBean>() {

                    @Override
                    public ZhongChuangTypeBean call(String s) {
                        // Code 0 re-serializes the whole data object and parses it as one
                        // ZhongChuangTypeBean. Any other code yields null.
                        JSONObject jsonObject=JSON.parseObject(s);
                        int code=jsonObject.getInteger("code");
                        String info;
                        if (code==0){
                            info=jsonObject.getJSONObject("data").toJSONString();
                            return JSON.parseObject(info,new TypeReference<ZhongChuangTypeBean>(){});
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ZhongChuangTypeBean>(view) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends any refresh, shows the network-unavailable text when the
                        // message contains it, and then always calls onNetworkError.
                        view.finishRefresh();
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                            view.showMessage("当前网络不可用");
                        }
                        view.onNetworkError();
                    }

                    @Override
                    public void onNext(ZhongChuangTypeBean data) {
                        // A null bean, meaning a non-zero code, reports a network error and ends
                        // the refresh. Otherwise the filter data is shown before the loading view
                        // is hidden.
                        if (data == null) {
                            view.onNetworkError();
                            view.finishRefresh();
                        } else {
                            view.showZhongChuangType(data);
                            view.hideLoading();
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
