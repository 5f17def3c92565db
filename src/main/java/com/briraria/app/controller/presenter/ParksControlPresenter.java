/*
 * Loads the data behind three park screens: the park home page, the park search filters and park
 * list, and the park project list shown in a company list view. Each constructor stores exactly
 * one view, so an instance serves only the methods that use that view; the other two view fields
 * stay null. Every load runs its request on the io scheduler and parses the JSON in a map step
 * there, yielding a bean or null, and onNext treats null as a failed load. The silent flag marks
 * refresh and load-more calls: they skip showLoading and instead drive refresh indicators by page
 * number. All Subscriptions go into one list that stop() cancels and clears.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.bean.CompanyListBean;
import com.briraria.app.bean.ParkHomeBean;
import com.briraria.app.bean.ParkListBean;
import com.briraria.app.bean.ParkSearchBean;
import com.briraria.app.controller.ParksControlContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.RetrofitManagerNew;
import com.briraria.app.net.service.ParksService;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ParksControlPresenter implements ParksControlContract.Presenter {

    /**
     * Holds every request started by any load method until stop() cancels and clears them
     * together.
     */
    private List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Set only by the ParkHomeView constructor; loadParkSearch calls it.
     */
    private ParksControlContract.ParkHomeView     parkHomeView;
    /**
     * Set only by the CompanyListView constructor; loadParkProject calls it.
     */
    private ParksControlContract.CompanyListView  companyListView;
    /**
     * Set only by the ParkListView constructor; reloadParks and loadParkList call it.
     */
    private ParksControlContract.ParkListView parkListView;
    private ParksService                      parksService;


    public ParksControlPresenter(ParksControlContract.ParkHomeView parkHomeView) {
        this.parkHomeView = parkHomeView;
        // All three constructors build the service from the RetrofitManagerNew singleton, unlike
        // the login and register presenters, which use RetrofitManager.
        parksService = RetrofitManagerNew.getInstance().getRetrofit().create(ParksService.class);
    }

    public ParksControlPresenter(ParksControlContract.CompanyListView companyListView) {
        this.companyListView = companyListView;
        parksService = RetrofitManagerNew.getInstance().getRetrofit().create(ParksService.class);
    }

    public ParksControlPresenter(ParksControlContract.ParkListView parkListView) {
        this.parkListView = parkListView;
        parksService = RetrofitManagerNew.getInstance().getRetrofit().create(ParksService.class);
    }

    @Override
    public void stop() {
        // Cancels only live, non-null entries, then empties the list so it does not keep finished
        // subscriptions.
        for (int i = 0; i < subscriptions.size(); i++) {
            if (subscriptions.get(i) != null && !subscriptions.get(i).isUnsubscribed()) {
                subscriptions.get(i).unsubscribe();
            }
        }
        subscriptions.clear();
    }


    @Override
    public void loadParks(String province, String city, String area, String industry, String tags,
                          String orderBy, String pageSize) {
    }

    /**
     * 加载园区首页
     */
    @Override
    public void loadParkSearch(final boolean silent) {
        // silent skips showLoading, but a successful result still calls hideLoading below.
        if (!silent) parkHomeView.showLoading();
        Subscription subscription = parksService.getPark()
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, ParkHomeBean>() {
                    @Override
                    public ParkHomeBean call(String s) {
                        JSONObject parkObject = JSON.parseObject(s);
                        // Runs on the io thread: code 0 yields the parsed data object, code 2
                        // first clears the stored user info and then yields null, and any other
                        // code yields null.
                        if (parkObject.getInteger("code") == 0) {
                            return JSON.parseObject(parkObject.getJSONObject("data").toJSONString(), new
                                    TypeReference<ParkHomeBean>() {});
                        } else if (2 == parkObject.getInteger("code")) {
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        } else {
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ParkHomeBean>(parkHomeView) {
                    // Left empty; loading and refresh state are settled in onNext or onError
                    // instead.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Stops refreshing first, shows the fixed network text only when the error
                        // message contains it, then puts the view into its network-error state.
                        parkHomeView.finishRefresh();
                        if (t.getMessage() != null && t.getMessage().contains("当前网络不可用")) {
                            parkHomeView.showMessage("当前网络不可用");
                        }
                        parkHomeView.onNetworkError();
                    }

                    @Override
                    public void onNext(ParkHomeBean parkHomeBean) {
                        // null here means map saw a nonzero code, and it is handled the same way
                        // as a network error.
                        if (null == parkHomeBean) {
                            parkHomeView.onNetworkError();
                            parkHomeView.finishRefresh();
                        } else {
                            parkHomeView.showParkHome(parkHomeBean);
                            parkHomeView.hideLoading();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 加载园区搜索数据
     */
    @Override
    public void reloadParks() {
        // Always shows loading; the search filter data has no silent variant.
        parkListView.showLoading();
        Subscription subscription = parksService.getParkIndexSearchData()
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, ParkSearchBean>() {
                    @Override
                    public ParkSearchBean call(String s) {
                        JSONObject parkObject = JSON.parseObject(s);
                        // Code 0 yields the data object as a ParkSearchBean; every other code
                        // yields null, with no special case for code 2 here.
                        if (parkObject.getInteger("code") == 0) {
                            return JSON.parseObject(parkObject.getJSONObject("data").toJSONString(), new
                                    TypeReference<ParkSearchBean>() {});
                        } else {
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ParkSearchBean>(parkListView) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        parkListView.finishRefresh();
                        if (t.getMessage() != null && t.getMessage().contains("当前网络不可用")) {
                            parkListView.showMessage("当前网络不可用");
                        }
                        parkListView.onNetworkError();
                    }

                    @Override
                    public void onNext(ParkSearchBean parkSearchBean) {
                        if (null == parkSearchBean) {
                            parkListView.onNetworkError();
                            parkListView.finishRefresh();
                        } else {
                            parkListView.showParkSearch(parkSearchBean);
                            parkListView.hideLoading();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 加载园区
     */
    @Override
    public void loadParkList(final int page, String provinceId, String cityId, String areaId, String tag, final boolean
            silent) {
        // Non-silent loads show loading here and hide it in onNext; silent ones rely on the
        // refresh indicators.
        if (!silent) parkListView.showLoading();

        // page is sent as given; page 1 is handled as a reload and higher pages as load-more
        // further down.
        Subscription subscription = parksService.getParkIndex(page, provinceId, cityId, areaId, tag)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<ParkListBean>>() {
                    @Override
                    public List<ParkListBean> call(String s) {
                        JSONObject parkObject = JSON.parseObject(s);
                        if (parkObject.getInteger("code") == 0) {
                            // Takes the array at data.info and parses it into the list of
                            // ParkListBean; any nonzero code yields null.
                            return JSON.parseObject(parkObject.getJSONObject("data").getJSONArray("info").toJSONString
                                    (), new TypeReference<List<ParkListBean>>() {});
                        } else {
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<ParkListBean>>(parkListView) {
                    @Override
                    public void onCompleted() {
                        // Only silent loads touch the refresh indicators: page 1 hides refreshing,
                        // while page 2 or later calls showRefreshing.
                        if (silent) {
                            if (1 == page) { //第一页就停止刷新
                                parkListView.hideRefreshing();
                            } else { //加载更多的动画
                                parkListView.showRefreshing();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A non-silent load switches the view to its network-error state; a silent
                        // one only stops refreshing and may show the network text.
                        if (!silent) {
                            parkListView.onNetworkError();
                        } else {
                            parkListView.finishRefresh();
                            if (t.getMessage() != null && t.getMessage().contains("当前网络不可用")) {
                                parkListView.showMessage("当前网络不可用");
                            }
                        }
                        // RxJava does not deliver onCompleted after onError, so it is called here
                        // to update the silent refresh indicators on the error path too.
                        onCompleted();
                    }

                    @Override
                    public void onNext(List<ParkListBean> parkListBeen) {
                        // Outcomes by case: page 1 with 10 items calls finishLoadMore then
                        // showParkList; page 3 with 10 items only appends through showParkList; an
                        // empty non-silent result calls hideLoading, showEmpty and
                        // onPageLoaded(page); empty silent page 1 calls onPageLoaded(1); empty
                        // silent page 3 shows the no-more message.
                        if (null == parkListBeen) {
                            if (!silent) {
                                parkListView.onNetworkError();
                            } else {
                                parkListView.finishRefresh();
                            }
                        } else if (parkListBeen.size() >= 1) {
                            if (1 == page) { // 重新加载
                                parkListView.finishLoadMore();
                                parkListView.showParkList(parkListBeen);
                            } else {
                                parkListView.showParkList(parkListBeen);  // 加载更多
                            }
                            // hideLoading pairs only with the showLoading of a non-silent call, so
                            // silent calls leave it alone.
                            if (!silent) parkListView.hideLoading();
                        } else {
                            if (!silent) {
                                parkListView.hideLoading();
                                parkListView.showEmpty();
                                parkListView.onPageLoaded(page);
                            } else if (1 == page) {
                                parkListView.onPageLoaded(page);
                            } else {
                                parkListView.showMessage("没有更多了!");
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 加载园区项目列表
     */
    @Override
    public void loadParkProject(final int page, final boolean silent) {
        if (!silent) companyListView.showLoading();
        // Same flow as loadParkList, but it sends only the page number and reads company entries
        // from data.info.
        Subscription subscription = parksService.getParkProject(page)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<CompanyListBean>>() {
                    @Override
                    public List<CompanyListBean> call(String s) {
                        JSONObject parkObject = JSON.parseObject(s);
                        if (parkObject.getInteger("code") == 0) {
                            return JSON.parseObject(parkObject.getJSONObject("data").getJSONArray("info").toJSONString
                                    (), new TypeReference<List<CompanyListBean>>() {});
                        } else {
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<CompanyListBean>>(companyListView) {
                    @Override
                    public void onCompleted() {
                        // As in loadParkList, only silent loads change the refresh indicators:
                        // page 1 hides them, later pages call showRefreshing.
                        if (silent) {
                            if (1 == page) { //第一页就停止刷新
                                companyListView.hideRefreshing();
                            } else { //加载更多的动画
                                companyListView.showRefreshing();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (!silent) {
                            companyListView.onNetworkError();
                        } else {
                            companyListView.finishRefresh();
                            if (t.getMessage() != null && t.getMessage().contains("当前网络不可用")) {
                                companyListView.showMessage("当前网络不可用");
                            }
                        }
                        // Called by hand because onCompleted does not follow onError, so the
                        // silent indicators are still updated after a failure.
                        onCompleted();
                    }

                    @Override
                    public void onNext(List<CompanyListBean> companyListBeen) {
                        // Same case table as loadParkList: null is a failed load, a nonempty list
                        // is shown or appended by page, and an empty list depends on silent and
                        // page.
                        if (null == companyListBeen) {
                            if (!silent) {
                                companyListView.onNetworkError();
                            } else {
                                companyListView.finishRefresh();
                            }
                        } else if (companyListBeen.size() >= 1) {
                            if (1 == page) { // 重新加载
                                companyListView.finishLoadMore();
                                companyListView.showCompanyList(companyListBeen);
                            } else {
                                companyListView.showCompanyList(companyListBeen);  // 加载更多
                            }
                            if (!silent) companyListView.hideLoading();
                        } else {
                            if (!silent) {
                                companyListView.hideLoading();
                                companyListView.showEmpty();
                                companyListView.onPageLoaded(page);
                            } else if (1 == page) {
                                companyListView.onPageLoaded(page);
                            } else {
                                companyListView.showMessage("没有更多了!");
                            }
                        }
                    }
                });
        // Kept so stop() can cancel it if the list page has not arrived yet.
        subscriptions.add(subscription);
    }
}
