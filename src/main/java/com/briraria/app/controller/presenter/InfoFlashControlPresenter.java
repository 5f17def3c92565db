/*
 * Loads pages of the news-flash list, optionally filtered by keyword, and flattens the server's
 * day groups into one list of InfoFlashContentBean items for the view. The request_time of each
 * reply that has a data array is stored and sent with the next request, so successive pages share
 * that value. Parsing runs on an io thread and view updates run on the main thread; stop() cancels
 * each request still held in the subscriptions list.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.bean.InfoFlashContentBean;
import com.briraria.app.controller.InfoFlashControlContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.InformationService;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InfoFlashControlPresenter implements InfoFlashControlContract.Presenter {
    private List<Subscription> subscriptions = new ArrayList<>();//存放订阅列表
    private InfoFlashControlContract.View view;
    private InformationService service;
    /**
     * Starts empty and is overwritten from each reply that has a data array; loading page 1 does
     * not reset it.
     */
    private String requestTime = "";
    private String pageCursor = "";
    private List<BaseMulDataModel> items = new ArrayList<>();

    public InfoFlashControlPresenter(InfoFlashControlContract.View view) {
        this.view = view;
        service = RetrofitManager.getInstance().getRetrofit().create(InformationService.class);
    }

    @Override
    public void loadFlashList(int page, int hotFlag, int pageSize, boolean loadMore) {
        // Behaves as a keyword search with an empty keyword.
        loadFlashByKeyword(page, "", hotFlag, pageSize,loadMore);
    }

    @Override
    public void stop() {
        for (int i = 0; i < subscriptions.size(); i++) {
            if (null != subscriptions.get(i) && !subscriptions.get(i).isUnsubscribed())
                subscriptions.get(i).unsubscribe();
        }
        subscriptions.clear();
    }

    @Override
    public void loadFlashByKeyword(final int page, String keyword, final int hotFlag, int pageSize, final boolean loadMore) {
        if (!loadMore)
            view.showLoading();
        // Page 1 clears pageCursor and items before the request is made.
        if (1 == page) {
            pageCursor = "";
            items.clear();
        }
        Subscription subscription = service.getBriefNewsList(page, requestTime, keyword, hotFlag, pageSize).subscribeOn(Schedulers.io())
                .map(new Func1<String, List<BaseMulDataModel>>() {
                    @Override
                    public List<BaseMulDataModel> call(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // A reply that does not parse, or that has no data array, maps to null,
                        // which onNext treats as a failed load. requestTime is updated only once a
                        // data array is found.
                        if (null == jsonObject)
                            return null;
                        JSONArray listGroup = jsonObject.getJSONArray("data");
                        if (null == listGroup)
                            return null;
                        else {
                            InfoFlashControlPresenter.this.requestTime = jsonObject.getString("request_time");
                        }
                        List<BaseMulDataModel> tempItems = new ArrayList<>();
                        if (listGroup.size() > 0) {
                            // Flattens the days into one list: two days with 3 and 2 items give 5
                            // beans, and each bean carries its own day's "day" value.
                            for (int i = 0; i < listGroup.size(); i++) {
                                JSONObject flashDay = listGroup.getJSONObject(i);
                                JSONArray flashList = flashDay.getJSONArray("list");
                                // getJSONArray returns null for a day without "list", and such a
                                // day is skipped.
                                if (flashList != null && flashList.size() > 0) {
                                    for (int j = 0; j < flashList.size(); j++) {
                                        JSONObject flashItem = flashList.getJSONObject(j);
                                        JSONArray picArr = flashItem.getJSONArray("pics");
                                        // A missing or empty pics array leaves an empty list
                                        // rather than null.
                                        List<String> picList = new ArrayList<>();
                                        if (picArr != null && picArr.size() > 0) {
                                            picList = JSON.parseArray(picArr.toJSONString(), String.class);
                                        }
                                        InfoFlashContentBean flashContentBean = null;
                                        // the last item of a day gets the extra flag
                                        if (j == flashList.size() - 1) {
                                            // In the 3-and-2 example, the third and fifth beans
                                            // are built by this constructor with true; every bean
                                            // gets the same value 2.
                                            flashContentBean = new InfoFlashContentBean(flashItem.getInteger("id"), flashItem.getString("title"), flashItem.getString("url"),
                                                    flashItem.getString("intro"), flashItem.getString("time"), flashItem.getString("time_ago"), flashDay.getString("day"), picList, 2, true);
                                        } else {
                                            flashContentBean = new InfoFlashContentBean(flashItem.getInteger("id"), flashItem.getString("title"), flashItem.getString("url"),
                                                    flashItem.getString("intro"), flashItem.getString("time"), flashItem.getString("time_ago"), flashDay.getString("day"), picList, 2);
                                        }
                                        // hotFlag 1 marks each bean with setbIsHot(1); for any
                                        // other hotFlag setbIsHot is not called.
                                        if (1 == hotFlag)
                                            flashContentBean.setbIsHot(1);
                                        tempItems.add(flashContentBean);
                                    }
                                }
                            }
                        }
                        return tempItems;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<List<BaseMulDataModel>>(view) {

                    @Override
                    public void onCompleted() {
                        // With loadMore true, page 1 hides the refreshing indicator and any later
                        // page calls showRefreshing; a first load does nothing here.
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
                            if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                                view.showMessage("当前网络不可用");
                            }
                        }
                        // RxJava does not follow onError with onCompleted, so it is called here to
                        // apply the same refresh-state update.
                        onCompleted();
                    }

                    @Override
                    public void onNext(List<BaseMulDataModel> items) {
                        // The parameter items hides the field of the same name, so this method
                        // works only on the list from the reply.
                        if (null == items)
                            if (!loadMore)
                                view.onNetworkError();
                            else
                                view.finishRefresh();
                        else {
                            // An empty page shows the fixed message, then ends the loading state
                            // on a first load or the refresh in load-more mode.
                            if (items.size() < 1) {
                                view.showMessage("我们正努力为您编辑最新资讯!");
                                if (!loadMore) {
                                    view.hideLoading();
                                } else {
                                    view.finishRefresh();
                                }
                            } else {
                                // Page 1 calls finishLoadMore first; every non-empty page is then
                                // passed to showFlashList.
                                if (1 == page) {
                                    view.finishLoadMore();
                                    view.showFlashList(items);
                                } else {
                                    view.showFlashList(items);
                                }
                                if (!loadMore)
                                    view.hideLoading();
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
