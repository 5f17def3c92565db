/*
 * Loads one page of the live list and hands it to the LiveView. A non-zero lastId selects
 * getLiveGroup(page); zero selects getLive(page, liveId, status). Each response is parsed into
 * LiveListBean items on the io scheduler and delivered on the main thread. Both paths drive the
 * view the same way, split by first load versus load-more and by page 1 versus later pages. Each
 * request is kept in subscriptions until stop() cancels it.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.bean.LiveListBean;
import com.briraria.app.controller.InfoLivesControlContract;
import com.briraria.app.controller.InfoNewsControlContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.InformationService;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InfoLivesControlPresenter implements InfoLivesControlContract.Presenter {

    /**
     * The view is typed by InfoNewsControlContract.LiveView, not by this presenter's own contract.
     * It is also handed to each BaseSubscriber.
     */
    private InfoNewsControlContract.LiveView view;

    /**
     * Holds every request started by loadLiveList so that stop() can cancel them together.
     */
    private List<Subscription> subscriptions = new ArrayList<>();

    private InformationService service;

    public InfoLivesControlPresenter(InfoNewsControlContract.LiveView view) {
        this.view = view;
        service = RetrofitManager.getInstance().getRetrofit().create(InformationService.class);
    }

    @Override
    public void loadLiveList(int page, int liveId, int lastId, String status, boolean isLoadMore) {

        // Only a first load (not load-more) calls showLoading. The matching hideLoading in onNext
        // is gated on the same condition.
        if(!isLoadMore){
            view.showLoading();
        }

        // lastId is only compared with zero and is never sent. liveId and status go only to
        // getLive, so the group path ignores them.
        if(lastId == 0){

            Subscription subscription =
                    service.getLive(page,liveId,status)
                            .subscribeOn(Schedulers.io())
                            .map(new Func1<String, List<LiveListBean>>() {
                                @Override
                                public List<LiveListBean> call(String s) {

                                    JSONObject jsonObject = JSON.parseObject(s);

                                    if (jsonObject == null) {
                                        return null;
                                    }

                                    // A response code of 2 clears the stored user info, but
                                    // parsing goes on and the list is still returned.
                                    if (2 == jsonObject.getInteger("code")) {
                                        UserInfoControlPresenter.clearUserInfo();
                                    }

                                    JSONObject data = jsonObject.getJSONObject("data");

                                    // A missing data object gives an empty list, not null. The
                                    // view then shows the empty state or "no more" rather than a
                                    // network error. Null comes only from a body that does not
                                    // parse to a JSON object.
                                    List<LiveListBean> list = new ArrayList<>();

                                    if (data != null) {

                                        JSONObject info_group = data.getJSONObject("info_group");

                                        if (info_group != null) {
                                            // The header bean is parsed from the whole data
                                            // object, not from info_group. info_group's presence
                                            // only decides whether the header is added.
                                            LiveListBean bean =
                                                    JSON.parseObject(data.toJSONString(), new TypeReference<LiveListBean>() {
                                                    });
                                            // Draw type 1 marks the header row. It always comes
                                            // first, before the info entries. Example: data with
                                            // info_group and three info items gives a list of
                                            // four, with the header at index 0.
                                            bean.setDrawType(1);
                                            list.add(bean);
                                        }

                                        JSONArray info = data.getJSONArray("info");
                                        if (info != null && info.size() > 0) {
                                            List<LiveListBean> newsList =
                                                    JSON.parseObject(info.toJSONString(), new TypeReference<List<LiveListBean>>() {
                                                    });
                                            list.addAll(newsList);
                                            // Clearing newsList after addAll leaves list intact,
                                            // because its entries have already been copied.
                                            newsList.clear();
                                        }
                                    }
                                    return list;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseSubscriber<List<LiveListBean>>(view) {
                                @Override
                                public void onCompleted() {
                                    // Runs only for load-more. Page 1 hides the refresh indicator
                                    // and any later page shows it.
                                    if (isLoadMore) {
                                        if (1 == page) {
                                            view.hideRefreshing();
                                        } else {
                                            view.showRefreshing();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On a first load any error shows the network-error state. On
                                    // load-more the refresh is finished, and a message is shown
                                    // only when the error text contains that same string.
                                    if (!isLoadMore) {
                                        view.onNetworkError();
                                    } else {
                                        view.finishRefresh();
                                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                                            view.showMessage("当前网络不可用");
                                        }
                                    }
                                    // onCompleted is called by hand because RxJava does not call
                                    // it after onError. This way load-more updates the refresh
                                    // indicator on failure too.
                                    onCompleted();
                                }

                                @Override
                                public void onNext(List<LiveListBean> plates) {

                                    // Null means the body could not be parsed. An empty list means
                                    // no items, and a non-empty list is shown.
                                    if (plates == null) {
                                        if (!isLoadMore) {
                                            view.onNetworkError();
                                        } else {
                                            view.finishRefresh();
                                        }
                                    } else if (plates.size() < 1) {
                                        if (!isLoadMore) {
                                            view.hideLoading();
                                            view.showEmpty();
                                        } else {
                                            view.showMessage("没有更多了!");
                                            view.finishRefresh();
                                        }
                                    } else {

                                        // Page 1 calls finishLoadMore before showing the list.
                                        // Example: page 1 on a first load with five items calls
                                        // finishLoadMore, then showLiveList, then hideLoading.
                                        if (1 == page) {
                                            view.finishLoadMore();
                                            view.showLiveList(plates);
                                        } else {
                                            view.showLiveList(plates);
                                        }
                                        if (!isLoadMore) {
                                            view.hideLoading();
                                        }
                                    }
                                }
                            });
            subscriptions.add(subscription);
        }else{

            // Only page is sent here. The result holds just the data.info entries, with no header
            // row.
            Subscription subscription =
                    service.getLiveGroup(page)
                            .subscribeOn(Schedulers.io())
                            .map(new Func1<String, List<LiveListBean>>() {
                                @Override
                                public List<LiveListBean> call(String s) {
                                    JSONObject jsonObject = JSON.parseObject(s);

                                    if (jsonObject == null) {
                                        return null;
                                    }

                                    if (2 == jsonObject.getInteger("code")) {
                                        UserInfoControlPresenter.clearUserInfo();
                                    }

                                    JSONObject data = jsonObject.getJSONObject("data");

                                    JSONArray info = data.getJSONArray("info");

                                    List<LiveListBean> list = new ArrayList<>();

                                    // Empty or absent info leaves the empty list, which reaches
                                    // onNext as the "no items" case.
                                    if (info != null &&info.size() > 0) {
                                        list =
                                                JSON.parseObject(info.toJSONString(), new TypeReference<List<LiveListBean>>() {
                                                });
                                    }
                                    return list;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseSubscriber<List<LiveListBean>>(view) {
                                // This subscriber repeats the first branch's onCompleted, onError
                                // and onNext, with the same view calls for each case.
                                @Override
                                public void onCompleted() {
                                    if (isLoadMore) {
                                        if (1 == page) {
                                            view.hideRefreshing();
                                        } else {
                                            view.showRefreshing();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (!isLoadMore) {
                                        view.onNetworkError();
                                    } else {
                                        view.finishRefresh();
                                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                                            view.showMessage("当前网络不可用");
                                        }
                                    }
                                    onCompleted();
                                }

                                @Override
                                public void onNext(List<LiveListBean> plates) {

                                    if (plates == null) {
                                        if (!isLoadMore) {
                                            view.onNetworkError();
                                        } else {
                                            view.finishRefresh();
                                        }
                                    } else if (plates.size() < 1) {
                                        if (!isLoadMore) {
                                            view.hideLoading();
                                            view.showEmpty();
                                        } else {
                                            view.showMessage("没有更多了!");
                                            view.finishRefresh();
                                        }
                                    } else {

                                        if (1 == page) {
                                            view.finishLoadMore();
                                            view.showLiveList(plates);
                                        } else {
                                            view.showLiveList(plates);
                                        }
                                        if (!isLoadMore) {
                                            view.hideLoading();
                                        }
                                    }
                                }
                            });
            subscriptions.add(subscription);
        }
    }

    /**
     * Unsubscribes each request not yet finished, then empties the list so the next load starts
     * with a fresh list.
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
