/*
 * Backs the search screen with two requests: a post list and a hot-keyword list. For type 0,
 * getHomeData returns data.posts and data.banners. The banners are folded into one leading bean
 * with draw type 1, and each post gets draw type 3. Any other type calls getPostsAd with the
 * access token and reads the data array directly. Parsing runs on the io scheduler and view
 * updates on the main thread, split by first load versus load-more. stop() cancels both kinds of
 * request.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.bean.InfoFlashContentBean;
import com.briraria.app.bean.InfoFlashTitleBean;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.controller.InfoSearchControlContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.InformationService;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InfoSearchControlPresenter implements InfoSearchControlContract.Presenter {

    private InfoSearchControlContract.View view;

    private List<Subscription> subscriptions = new ArrayList<>();

    private InformationService service;

    public InfoSearchControlPresenter(InfoSearchControlContract.View view) {
        this.view = view;
        service = RetrofitManager.getInstance().getRetrofit().create(InformationService.class);
    }

    @Override
    public void loadSearchHistory(int type, boolean isLoadMore) {


        // Only a first load calls showLoading. hideLoading in onNext is gated on the same flag.
        if(!isLoadMore) {
            view.showLoading();
        }

        // type chooses the endpoint, and type is tested again in the parser and in onCompleted and
        // onNext.
        Subscription subscription = (type == 0 ? service.getHomeData() : service.getPostsAd(type, UserInfoControlPresenter.getAccessToken()))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<InfoNewsBean>>() {
                    @Override
                    public List<InfoNewsBean> call(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);

                        if (jsonObject == null) {
                            return null;
                        }

                        JSONArray newsArray = null;
                        InfoNewsBean bannerBean = null;
                        if (type == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");

                            if (data == null) {
                                return null;
                            }

                            newsArray = data.getJSONArray("posts");
                            JSONArray banners = data.getJSONArray("banners");
                            // All banners become one bean that carries the whole list. Example: 2
                            // banners and 5 posts give 6 items, the banner bean then five
                            // draw-type-3 posts.
                            if (banners != null && banners.size() > 0) {
                                List bannerList =
                                        JSON.parseObject(banners.toJSONString(), new TypeReference<List<InfoNewsBean>>() {
                                        });
                                if (bannerList.size() > 0) {
                                    bannerBean = new InfoNewsBean();
                                    bannerBean.setDrawType(1);
                                    bannerBean.setBannerList(bannerList);
                                }
                            }

                        } else {
                            newsArray = jsonObject.getJSONArray("data");
                        }
                        // A missing posts or data array returns null, even when banners were
                        // parsed. A first load then shows the network error.
                        if (newsArray == null) {
                            return null;
                        }


                        List<InfoNewsBean> newsList = new ArrayList<>();
                        if (type == 0 && bannerBean != null) {
                            newsList.add(bannerBean);
                        }


                        if (newsArray.size() > 0) {
                            List<InfoNewsBean> infoNewsDataList =
                                    JSON.parseObject(newsArray.toJSONString(), new TypeReference<List<InfoNewsBean>>() {
                                    });

                            // Each post is marked draw type 3 before it is appended after the
                            // optional banner bean.
                            for (int i = 0; i < infoNewsDataList.size(); i++) {
                                InfoNewsBean bean = infoNewsDataList.get(i);
                                bean.setDrawType(3);
                            }
                            newsList.addAll(infoNewsDataList);
                        }

                        return newsList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<InfoNewsBean>>(view) {
                    @Override
                    public void onCompleted() {
                        // Runs only for load-more. Type 0 hides the refresh indicator and any
                        // other type shows it.
                        if (isLoadMore) {
                            if (type == 0) {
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
                        // onCompleted is called by hand because RxJava does not call it after
                        // onError. Load-more thus updates the refresh indicator on failure too.
                        onCompleted();
                    }

                    @Override
                    public void onNext(List<InfoNewsBean> infoNewsDataList) {

                        // On load-more a null list makes no view call.
                        if (infoNewsDataList == null) {
                            if (!isLoadMore) {
                                view.onNetworkError();
                            }
                        } else if (infoNewsDataList.size() < 1) {
                            // An empty list shows the message in both modes. It then hides loading
                            // on a first load or finishes the refresh on load-more.
                            view.showMessage("我们正努力为您编辑更多资讯!");
                            if (!isLoadMore) {
                                view.hideLoading();
                            } else {
                                view.finishRefresh();
                            }

                        } else {
                            // Type 0 only calls finishLoadMore. Other types pass the list and a
                            // history list to showSearchResult.
                            if (type == 0) {
                                view.finishLoadMore();
                            } else {

                                //TODO 增加历史记录模拟数据
                                List<BaseMulDataModel> history = new ArrayList<>();
                                for (int j = 0; j < 4; j++) {
                                    InfoFlashTitleBean titleBean = new InfoFlashTitleBean("2018.12.22", 1);
                                    history.add(titleBean);
                                    for (int i = 0; i < 4; i++) {

                        if (i == 3) {
                            InfoFlashContentBean bean1 = new InfoFlashContentBean(1722, "AE继续大涨 创历史新高", "http://www.bishijie.com/home/newsflashpc/detail?id=28963", "ddddd", "2018-04-28 14:06:27", "ddddd", "day", null, 2, true);
                            history.add(bean1);
                        }
                    }
                }
                                view.showSearchResult(infoNewsDataList, history);
                            }

                            if (!isLoadMore) {
                                view.hideLoading();
                            }
                        }
                    }
                });
        subscriptions.add(subscription);

    }

    /**
     * Requests the hot keyword list and passes it to showHotWords.
     */
    @Override
    public void loadHotWords() {

        Subscription subscription =
                service.getHotPostKeywords()
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<String, List<String>>() {
                            @Override
                            public List<String> call(String s) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                // The keywords are returned only when code is 0 and the list is
                                // non-empty. Otherwise the result is null.
                                if(jsonObject.getInteger("code") == 0){
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    List<String> hots = JSON.parseObject(data.toJSONString(),new TypeReference<List<String>>(){});
                                    if(hots.size()>0)
                                        return hots;
                                }
                                return null;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<List<String>>(view) {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors also pass null, so the view gets null for failure, a
                                // non-zero code and an empty list alike.
                                view.showHotWords(null);
                            }

                            @Override
                            public void onNext(List<String> list) {
                                view.showHotWords(list);
                            }
                        });
        subscriptions.add(subscription);

    }

    /**
     * Unsubscribes unfinished search and hot-word requests, then empties the list.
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
