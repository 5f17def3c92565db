/*
 * Drives several ShenBao screens by calling a ShenBaoService built from the shared
 * RetrofitManagerShenBao instance and turning each JSON reply into view calls. Every request uses
 * the same pipeline. The call runs on the io scheduler, and a map step parses the String body with
 * fastjson, producing a bean only when the top-level code is 0 and null otherwise. The result is
 * delivered on the Android main thread to an anonymous subscriber that chooses among the show,
 * hide, empty and error callbacks of one view. Each constructor stores only the views it receives,
 * and every Subscription stays in one list until stop() cancels and clears it.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.bean.CityBean;
import com.briraria.app.bean.MatchResultBean;
import com.briraria.app.bean.MyShenBaoList;
import com.briraria.app.bean.ShenBaoBean;
import com.briraria.app.bean.ShenBaoDetail;
import com.briraria.app.bean.ShenBaoHome;
import com.briraria.app.bean.SmartMatchItemsBean;
import com.briraria.app.bean.SmartMatchSelectedBean;
import com.briraria.app.controller.ShenBaoControlContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.RetrofitManagerShenBao;
import com.briraria.app.net.service.ShenBaoService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShenBaoControlPresenter implements ShenBaoControlContract.Presenter {

    /**
     * Every request adds its Subscription here, so stop() can cancel all in-flight requests at
     * once.
     */
    private List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Created in every constructor from the shared Retrofit instance; each request method calls
     * one endpoint on it, and that endpoint emits the raw response body as a String.
     */
    private ShenBaoService service;
    /**
     * Each view field is set only by the constructor that takes it and stays null otherwise, so a
     * presenter may only be asked to run the methods that report to the views it was built with.
     */
    private ShenBaoControlContract.MyShenBaoView myShenBaoView;
    private ShenBaoControlContract.ItemsView itemsView;
    private ShenBaoControlContract.ServiceView serviceView;
    private ShenBaoControlContract.MatchItemsView matchItemsView;
    private ShenBaoControlContract.MatchRstView matchResultView;
    private ShenBaoControlContract.ShenBaoHomeView homeView;

    /**
     * Single-view constructor. A presenter built with a MyShenBaoView can serve loadItems and
     * stop(), but no method that reports to another view.
     */
    public ShenBaoControlPresenter(ShenBaoControlContract.MyShenBaoView myShenBaoView) {
        this.myShenBaoView = myShenBaoView;
        this.service = RetrofitManagerShenBao.getInstance().getRetrofit().create(ShenBaoService.class);
    }

    public ShenBaoControlPresenter(ShenBaoControlContract.ServiceView serviceView) {
        this.serviceView = serviceView;
        this.service = RetrofitManagerShenBao.getInstance().getRetrofit().create(ShenBaoService.class);
    }

    public ShenBaoControlPresenter(ShenBaoControlContract.MatchItemsView matchItemsView) {
        this.matchItemsView = matchItemsView;
        this.service = RetrofitManagerShenBao.getInstance().getRetrofit().create(ShenBaoService.class);
    }

    public ShenBaoControlPresenter(ShenBaoControlContract.ItemsView itemsView) {
        this.itemsView = itemsView;
        this.service = RetrofitManagerShenBao.getInstance().getRetrofit().create(ShenBaoService.class);
    }

    public ShenBaoControlPresenter(ShenBaoControlContract.MatchRstView matchResultView) {
        this.matchResultView = matchResultView;
        this.service = RetrofitManagerShenBao.getInstance().getRetrofit().create(ShenBaoService.class);
    }

    public ShenBaoControlPresenter(ShenBaoControlContract.ShenBaoHomeView homeView) {
        this.homeView = homeView;
        this.service = RetrofitManagerShenBao.getInstance().getRetrofit().create(ShenBaoService.class);
    }

    /**
     * Binds two views at once. This instance can serve loadShenBaoHome and submitSmartMatch, which
     * use the match-result view, as well as loadShenBaoList, submitShenBao, loadMatchItems and
     * deleteShenBao, which use the home view.
     */
    public ShenBaoControlPresenter(ShenBaoControlContract.MatchRstView matchResultView, ShenBaoControlContract.ShenBaoHomeView homeView) {
        this.matchResultView = matchResultView;
        this.homeView = homeView;
        this.service = RetrofitManagerShenBao.getInstance().getRetrofit().create(ShenBaoService.class);
    }

    /**
     * Loads one page of the user's own ShenBao list for myShenBaoView. isRefresh separates two
     * cases. A first load shows the full loading state and reports failure through onNetworkError.
     * A pull-to-refresh or load-more only finishes the gesture and may show a short message.
     */
    @Override
    public void loadItems(final int page, final boolean isRefresh) {
        // Only a non-refresh load shows the loading view; each hideLoading further down is guarded
        // by the same flag so the two calls stay paired.
        if (!isRefresh) {
            myShenBaoView.showLoading();
        }
        Subscription sub = service.getUserCenter(page)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<MyShenBaoList.InfoBean>>() {
                    @Override
                    public List<MyShenBaoList.InfoBean> call(String s) {
                        // Starts as null so that any non-zero code reaches onNext as null, which
                        // the subscriber handles like a failed request rather than an empty page.
                        List<MyShenBaoList.InfoBean> list = null;
                        JSONObject object_ = JSON.parseObject(s);
                        // getInteger returns an Integer. If the body has no code field, unboxing
                        // it for this comparison throws, and Rx routes that exception to onError
                        // instead of onNext.
                        if (object_.getInteger("code") == 0) {
                            JSONObject object = object_.getJSONObject("data");
                            // The list sits at data.info. It is serialized and parsed again with a
                            // TypeReference so that fastjson builds typed InfoBean elements
                            // instead of generic JSON objects.
                            JSONArray array = object.getJSONArray("info");
                            list = JSON.parseObject(array.toJSONString(), new TypeReference<List<MyShenBaoList.InfoBean>>() {
                            });
                        }
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<MyShenBaoList.InfoBean>>(itemsView) {
                    @Override
                    public void onCompleted() {
                        // Settles the refresh indicator: page 1 hides it and any later page shows
                        // it. A first load (isRefresh false) leaves it untouched.
                        if (isRefresh) {
                            if (1 == page) {
                                myShenBaoView.hideRefreshing();
                            } else {
                                myShenBaoView.showRefreshing();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            myShenBaoView.onNetworkError();
                        } else {
                            myShenBaoView.finishRefresh();
                            // The error message is matched by substring, so only failures whose
                            // message contains this network-unavailable text produce a toast;
                            // other refresh errors end silently after finishRefresh.
                            if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                                myShenBaoView.showMessage("当前网络不可用");
                            }
                        }
                        // RxJava does not call onCompleted after onError, so it is invoked here by
                        // hand to run the same refresh-indicator handling on failure.
                        onCompleted();
                    }

                    @Override
                    public void onNext(List<MyShenBaoList.InfoBean> items) {
                        // null means the reply's code was not 0 (see the map step), and it is
                        // treated like a failed request in both modes.
                        if (items == null) {
                            if (!isRefresh) {
                                myShenBaoView.onNetworkError();
                            } else {
                                myShenBaoView.finishRefresh();
                            }
                        } else if (items.size() < 1) { // 当前返回的内容为空
                            // An empty first load hides loading, shows the empty state and still
                            // reports the page through onPageLoaded. An empty refresh only shows
                            // the no-more message and ends the gesture.
                            if (!isRefresh) {
                                myShenBaoView.hideLoading();
                                myShenBaoView.showEmpty();
                                myShenBaoView.onPageLoaded(page);
                            } else {
                                myShenBaoView.showMessage("没有更多了!");
                                myShenBaoView.finishRefresh();
                            }
                        } else { // 当前返回的内容不为空
                            // Page 1 first ends any pending load-more and then shows the items;
                            // later pages go straight to showMyShenBaoList. For example, a refresh
                            // of page 3 that returns 10 items calls only showMyShenBaoList, and
                            // onCompleted then calls showRefreshing.
                            if (1 == page) {
                                myShenBaoView.finishLoadMore();
                                myShenBaoView.showMyShenBaoList(items);
                            } else {
                                myShenBaoView.showMyShenBaoList(items);
                            }
                            if (!isRefresh) {
                                myShenBaoView.hideLoading();
                            }
                        }
                    }
                });
        // Stored so stop() can cancel it. Entries are never removed one at a time, so the list
        // grows with each call until stop() runs.
        subscriptions.add(sub);
    }

    /**
     * Follows loadItems step for step but targets itemsView and the paged search endpoint, with
     * keyword and type passed through and the fourth argument fixed. The loading, empty and
     * refresh rules match loadItems, so a change to one usually belongs in both.
     */
    @Override
    public void loadShenBaoItems(final String keyword, final int page, final int type, final boolean isRefresh) {
        if (!isRefresh) {
            itemsView.showLoading();
        }
        Subscription sub = service.getPagedData(keyword, page, type, 2)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<ShenBaoBean>>() {
                    @Override
                    public List<ShenBaoBean> call(String s) {
                        List<ShenBaoBean> list = null;
                        JSONObject object_ = JSON.parseObject(s);
                        // Only code 0 yields a list, read from data.info as in loadItems; any
                        // other code leaves it null.
                        if (object_.getInteger("code") == 0) {
                            JSONObject object = object_.getJSONObject("data");
                            JSONArray array = object.getJSONArray("info");
                            list = JSON.parseObject(array.toJSONString(), new TypeReference<List<ShenBaoBean>>() {
                            });
                        }
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<ShenBaoBean>>(itemsView) {
                    @Override
                    public void onCompleted() {
                        if (isRefresh) {
                            if (1 == page) {
                                itemsView.hideRefreshing();
                            } else {
                                itemsView.showRefreshing();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            itemsView.onNetworkError();
                        } else {
                            itemsView.finishRefresh();
                            if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                                itemsView.showMessage("当前网络不可用");
                            }
                        }
                        // Runs the refresh-indicator handling by hand, since Rx does not call
                        // onCompleted after an error.
                        onCompleted();
                    }

                    @Override
                    public void onNext(List<ShenBaoBean> items) {
                        // A null list comes from a non-zero code and is handled like an error:
                        // network-error state on a first load, just finishRefresh during a
                        // refresh.
                        if (items == null) {
                            if (!isRefresh) {
                                itemsView.onNetworkError();
                            } else {
                                itemsView.finishRefresh();
                            }
                        } else if (items.size() < 1) { // 当前返回的内容为空
                            if (!isRefresh) {
                                itemsView.hideLoading();
                                itemsView.showEmpty();
                                itemsView.onPageLoaded(page);
                            } else {
                                itemsView.showMessage("没有更多了!");
                                itemsView.finishRefresh();
                            }
                        } else { // 当前返回的内容不为空
                            // finishLoadMore runs only for page 1, ahead of showItems; later pages
                            // only append through showItems.
                            if (1 == page) {
                                itemsView.finishLoadMore();
                                itemsView.showItems(items);
                            } else {
                                itemsView.showItems(items);
                            }
                            if (!isRefresh) {
                                itemsView.hideLoading();
                            }
                        }
                    }
                });
        subscriptions.add(sub);
    }

    /**
     * Cancels every request still running so that no later callback reaches a view. It skips null
     * entries and ones already finished, then empties the list. A second call finds an empty list
     * and does nothing.
     */
    @Override
    public void stop() {
        for (int i = 0; i < subscriptions.size(); i++) {
            if (subscriptions.get(i) != null) {
                if (!subscriptions.get(i).isUnsubscribed()) {
                    subscriptions.get(i).unsubscribe();
                }
            }
        }
        // After clearing, the presenter holds no subscriptions but can still start new requests;
        // those are tracked again from an empty list.
        subscriptions.clear();
    }

    /**
     * Fetches the detail for the given id through getView and passes it to
     * serviceView.showShenBaoDetail. No loading state is shown. A non-zero code produces null,
     * which onNext ignores, so the screen keeps its current content.
     */
    @Override
    public void selectCity(int id) {
        Subscription sub = service.getView(id)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, ShenBaoDetail>() {
                    @Override
                    public ShenBaoDetail call(String s) {
                        ShenBaoDetail detail = null;
                        JSONObject object = JSON.parseObject(s);
                        // Here the whole data object is parsed into one ShenBaoDetail rather than
                        // a list.
                        if (0 == object.getInteger("code")) {
                            JSONObject obj = object.getJSONObject("data");
                            detail = JSON.parseObject(obj.toJSONString(), new TypeReference<ShenBaoDetail>() {
                            });
                        }
                        return detail;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ShenBaoDetail>(itemsView) {
                    @Override
                    public void onError(Throwable e) {
                        // Errors whose message lacks the network-unavailable text are dropped
                        // without any view call.
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                            serviceView.showMessage("当前网络不可用");
                        }
                    }

                    // Nothing to settle on completion because this method never started a loading
                    // state.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ShenBaoDetail shenBaoDetail) {
                        if (shenBaoDetail != null) {
                            serviceView.showShenBaoDetail(shenBaoDetail);
                        }
                    }
                });
        subscriptions.add(sub);
    }

    /**
     * Submits an application through applyPolicy(id, page) and reports the outcome to serviceView.
     * showLoading controls whether the loading view appears, and also whether a failure switches
     * the screen to its network-error state.
     */
    @Override
    public void loadShenBaoDetail(final int id, final int page, final boolean showLoading) {
        if (showLoading) {
            serviceView.showLoading();
        }
        Subscription sub = service.applyPolicy(id, page)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // The map step turns the reply into a small string result. Code 0 becomes
                        // the marker "success", code 1 becomes the server's message field, and any
                        // other code becomes null. For example, code 1 with a message passes that
                        // text on to be shown as a toast, while code 2 yields null.
                        String code;
                        JSONObject obj = JSON.parseObject(s);
                        if (obj.getInteger("code") == 0) {
                            code = "success";
                        } else if (1 == obj.getInteger("code")) {
                            code = obj.getString("message");
                        } else {
                            code = null;
                        }
                        return code;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>(itemsView) {
                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                            serviceView.showMessage("当前网络不可用");
                        } else {
                            // Any failure without the network-unavailable text still gets a toast
                            // here, the generic service-error text, so the user always sees a
                            // message.
                            serviceView.showMessage("申请服务异常!");
                        }
                        // Without showLoading the screen was never put into a loading state, so
                        // only the toast is shown.
                        if (showLoading) {
                            serviceView.onNetworkError();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String s) {
                        // null comes from a code other than 0 or 1; it shows the error state only
                        // when loading was shown, and no message at all otherwise.
                        if (s == null) {
                            if (showLoading) {
                                serviceView.onNetworkError();
                            }
                        } else {
                            // Success is recognised by comparing against the exact marker string
                            // set in the map step.
                            if (s.equals("success")) {
                                serviceView.showServiceEmpty(); // 申报成功更新界面
                            } else { // 申报失败
                                serviceView.showMessage(s);
                            }
                            // hideLoading runs for both the success and the server-message
                            // outcome, since both mean the server answered the request.
                            if (showLoading) {
                                serviceView.hideLoading();
                            }
                        }
                    }
                });
        subscriptions.add(sub);
    }

    /**
     * Requests the match result from getMatchResult with a fixed argument and shows it on
     * matchResultView. Loading is always shown, so any error, and any null result from a non-zero
     * code, ends in onNetworkError.
     */
    @Override
    public void loadShenBaoHome() {
        matchResultView.showLoading();
        Subscription sub = service.getMatchResult(2)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, MatchResultBean>() {
                    @Override
                    public MatchResultBean call(String s) {
                        MatchResultBean result = null;
                        JSONObject obj = JSON.parseObject(s);
                        // The data object is parsed whole into one MatchResultBean.
                        if (0 == obj.getInteger("code")) {
                            JSONObject jsObj = obj.getJSONObject("data");
                            result = JSON.parseObject(jsObj.toJSONString(), new TypeReference<MatchResultBean>() {
                            });
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<MatchResultBean>(itemsView) {
                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                            matchResultView.showMessage("当前网络不可用");
                        }
                        // onNetworkError runs for every error, after the optional toast, so the
                        // loading state is always replaced by the error state.
                        matchResultView.onNetworkError();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(MatchResultBean matchResultBean) {
                        if (null == matchResultBean) {
                            matchResultView.onNetworkError();
                        } else {
                            // Content is shown first and loading is hidden after. loadMatchItems
                            // is the one method in this class that does these two steps the other
                            // way round.
                            matchResultView.showMatchResult(matchResultBean);
                            matchResultView.hideLoading();
                        }
                    }
                });
        subscriptions.add(sub);
    }

    /**
     * Fetches the regions under the given id through getRegions and passes them to
     * homeView.showCityList. When showLoading is false, failures and non-zero codes cause no view
     * call beyond a possible network toast, so the list already on screen stays as it is.
     */
    @Override
    public void loadShenBaoList(int id, final boolean showLoading) {
        if (showLoading) {
            homeView.showLoading();
        }
        Subscription sub = service.getRegions(id)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<CityBean.CityBeans>>() {
                    @Override
                    public List<CityBean.CityBeans> call(String s) {
                        List<CityBean.CityBeans> list = null;
                        JSONObject object = JSON.parseObject(s);
                        if (0 == object.getInteger("code")) {
                            // Here data is itself the array, unlike the data.info layout of the
                            // paged lists above.
                            JSONArray array = object.getJSONArray("data");
                            list = JSON.parseObject(array.toJSONString(), new TypeReference<List<CityBean.CityBeans>>() {
                            });
                        }
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<CityBean.CityBeans>>(itemsView) {
                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                            homeView.showMessage("当前网络不可用");
                        }
                        // The error state appears only when the loading view was shown, keeping
                        // the two in step.
                        if (showLoading) {
                            homeView.onNetworkError();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<CityBean.CityBeans> cityBeans) {
                        if (cityBeans == null) {
                            if (showLoading) {
                                homeView.onNetworkError();
                            }
                        } else {
                            // The list is shown whenever it parsed, and loading is hidden only if
                            // this call showed it.
                            homeView.showCityList(cityBeans);
                            if (showLoading) {
                                homeView.hideLoading();
                            }
                        }
                    }
                });
        subscriptions.add(sub);
    }

    /**
     * 获取热门城市
     **/
    @Override
    public void submitShenBao() {
        // Calls getCitys with no arguments and passes the parsed list to homeView.showHotCities.
        // Loading is always shown, so a failure or a non-zero code always ends in onNetworkError.
        homeView.showLoading();
        Subscription sub = service.getCitys()
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<CityBean.CityBeans>>() {
                    @Override
                    public List<CityBean.CityBeans> call(String s) {
                        List<CityBean.CityBeans> list = null;
                        JSONObject object = JSON.parseObject(s);
                        // Same array-under-data parsing as loadShenBaoList.
                        if (0 == object.getInteger("code")) {
                            JSONArray array = object.getJSONArray("data");
                            list = JSON.parseObject(array.toJSONString(), new TypeReference<List<CityBean.CityBeans>>() {
                            });
                        }
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<CityBean.CityBeans>>(itemsView) {
                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                            homeView.showMessage("当前网络不可用");
                        }
                        homeView.onNetworkError();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<CityBean.CityBeans> cityBeans) {
                        if (cityBeans == null) {
                            homeView.onNetworkError();
                        } else {
                            homeView.showHotCities(cityBeans);
                            homeView.hideLoading();
                        }
                    }
                });
        subscriptions.add(sub);
    }

    /**
     * Loads the full city data for homeView. It never shows a network error: success, a non-zero
     * code and a failure all end in hideLoading plus showCityInfo. So showCityInfo must accept
     * null.
     */
    @Override
    public void loadMatchItems() {
        // The city id is read from the static UserInfoControlPresenter.getCityId() when this
        // method runs, so the request uses whatever city is current at that moment.
        homeView.showLoading();
        Subscription sub = service.getCurCityInfo(UserInfoControlPresenter.getCityId())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, CityBean>() {
                    @Override
                    public CityBean call(String s) {
                        CityBean bean = null;
                        JSONObject object = JSON.parseObject(s);
                        // Only code 0 yields a CityBean parsed from the data object; any other
                        // code leaves it null, and onNext passes that null on.
                        if (0 == object.getInteger("code")) {
                            JSONObject ob = object.getJSONObject("data");
                            bean = JSON.parseObject(ob.toJSONString(), new TypeReference<CityBean>() {
                            });
                        }
                        return bean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CityBean>(itemsView) {
                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                            homeView.showMessage("当前网络不可用");
                        }
                        homeView.hideLoading();
                        homeView.showCityInfo(null);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CityBean cityBean) {
                        // Both branches make the same two calls; a null bean from a non-zero code
                        // goes to showCityInfo unchanged.
                        if (cityBean == null) {
                            homeView.hideLoading();
                            homeView.showCityInfo(cityBean);
                        } else {
                            homeView.hideLoading();
                            homeView.showCityInfo(cityBean);
                        }
                    }
                });
        subscriptions.add(sub);
    }

    /**
     * Fetches the option sets for the smart-match form from getMatchConstText and shows them on
     * matchItemsView. Loading is always shown, and either an error or a null bean ends in
     * onNetworkError.
     */
    @Override
    public void loadSmartMatchItems() {
        matchItemsView.showLoading();
        Subscription sub = service.getMatchConstText()
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, SmartMatchItemsBean>() {
                    @Override
                    public SmartMatchItemsBean call(String s) {
                        SmartMatchItemsBean bean = null;
                        JSONObject object = JSON.parseObject(s);
                        if (0 == object.getInteger("code")) {
                            JSONObject data = object.getJSONObject("data");
                            // Unlike the other parsers, this one builds the bean field by field.
                            // Each numeric section (prop_num, invent_num, high_tech, prev_earn,
                            // finance, prev_study) is read as a JSON object, converted to a plain
                            // Map and wrapped in its own nested bean. industry and apply_backdrop
                            // are read as string lists.
                            bean = new SmartMatchItemsBean();
                            // If any of these keys is missing, getJSONObject or getJSONArray
                            // returns null and the chained toJSONString call throws. That
                            // exception reaches onError and shows the network-error state.
                            bean.setProp_num(new SmartMatchItemsBean.PropNumBean(
                                    JSON.parseObject(data.getJSONObject("prop_num").toJSONString(), Map.class)));
                            bean.setInvent_num(new SmartMatchItemsBean.InventNumBean(
                                    JSON.parseObject(data.getJSONObject("invent_num").toJSONString(), Map.class)));
                            bean.setHigh_tech(new SmartMatchItemsBean.HighTechBean(
                                    JSON.parseObject(data.getJSONObject("high_tech").toJSONString(), Map.class)));
                            bean.setPrev_earn(new SmartMatchItemsBean.PrevEarnBean(
                                    JSON.parseObject(data.getJSONObject("prev_earn").toJSONString(), Map.class)));
                            bean.setFinance(new SmartMatchItemsBean.FinanceBean(
                                    JSON.parseObject(data.getJSONObject("finance").toJSONString(), Map.class)));
                            bean.setPrev_study(new SmartMatchItemsBean.PrevStudyBean(
                                    JSON.parseObject(data.getJSONObject("prev_study").toJSONString(), Map.class)));
                            bean.setIndustry(JSON.parseObject(data.getJSONArray("industry").toJSONString(),
                                    new TypeReference<List<String>>() {
                                    }));
                            bean.setApply_backdrop(JSON.parseObject(data.getJSONArray("apply_backdrop").toJSONString(),
                                    new TypeReference<List<String>>() {
                                    }));
                        }
                        return bean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SmartMatchItemsBean>(itemsView) {
                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                            matchItemsView.showMessage("当前网络不可用");
                        }
                        matchItemsView.onNetworkError();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(SmartMatchItemsBean smartMatchItemsBean) {
                        // null here means the reply's code was not 0, since a successful parse
                        // always creates the bean.
                        if (smartMatchItemsBean == null) {
                            matchItemsView.onNetworkError();
                        } else {
                            matchItemsView.showMatchItems(smartMatchItemsBean);
                            matchItemsView.hideLoading();
                        }
                    }
                });
        subscriptions.add(sub);
    }

    /**
     * Calls getIndexPc with the given id and a fixed second argument, parses the data object into
     * a ShenBaoHome and shows it through homeView.showShenBaoHome. Loading is always shown first.
     */
    @Override
    public void deleteShenBao(int id) {
        homeView.showLoading();
        Subscription sub = service.getIndexPc(id, 2)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, ShenBaoHome>() {
                    @Override
                    public ShenBaoHome call(String s) {
                        ShenBaoHome home = null;
                        JSONObject object = JSON.parseObject(s);
                        if (0 == object.getInteger("code")) {
                            JSONObject obj = object.getJSONObject("data");
                            home = JSON.parseObject(obj.toJSONString(), new TypeReference<ShenBaoHome>() {
                            });
                        }
                        return home;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ShenBaoHome>(itemsView) {
                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                            homeView.showMessage("当前网络不可用");
                        }
                        homeView.onNetworkError();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ShenBaoHome shenBaoHome) {
                        // A non-zero code arrives as null and is shown as a network error, the
                        // same as a transport failure.
                        if (shenBaoHome == null) {
                            homeView.onNetworkError();
                        } else {
                            homeView.showShenBaoHome(shenBaoHome);
                            homeView.hideLoading();
                        }
                    }
                });
        subscriptions.add(sub);
    }

    /**
     * Sends the user's form selections to matchCompany and shows the returned MatchResultBean on
     * matchResultView. Twelve getters of SmartMatchSelectedBean are passed as separate arguments
     * by position, so their order must match matchCompany's parameter list.
     */
    @Override
    public void submitSmartMatch(SmartMatchSelectedBean smartMatchSelectedBean) {
        matchResultView.showLoading();
        // The getters are read on the calling thread while the request is being built, before
        // anything is scheduled on io, so smartMatchSelectedBean must not be null.
        Subscription sub = service.matchCompany(smartMatchSelectedBean.getIndustry(),
                smartMatchSelectedBean.getApply_backdrop(), smartMatchSelectedBean.getName(),
                smartMatchSelectedBean.getRegister_city_id(), smartMatchSelectedBean.getRegister_region_id(),
                smartMatchSelectedBean.getRegister_at(), smartMatchSelectedBean.getProp_num(),
                smartMatchSelectedBean.getInvent_num(), smartMatchSelectedBean.getHigh_tech(),
                smartMatchSelectedBean.getPrev_earn(), smartMatchSelectedBean.getPrev_study_money(),
                smartMatchSelectedBean.getFinance())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, MatchResultBean>() {
                    @Override
                    public MatchResultBean call(String s) {
                        MatchResultBean resultBean = null;
                        JSONObject ob = JSON.parseObject(s);
                        // Parsing matches loadShenBaoHome, so both methods feed showMatchResult
                        // the same bean type.
                        if (0 == ob.getInteger("code")) {
                            JSONObject object = ob.getJSONObject("data");
                            resultBean = JSON.parseObject(object.toJSONString(), new TypeReference<MatchResultBean>() {
                            });
                        }
                        return resultBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<MatchResultBean>(itemsView) {
                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                            matchResultView.showMessage("当前网络不可用");
                        }
                        // Every error ends in onNetworkError after the optional toast, replacing
                        // the loading view that was shown at the start.
                        matchResultView.onNetworkError();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(MatchResultBean matchResultBean) {
                        // A null result comes from a non-zero code and is handled like a failed
                        // request.
                        if (null == matchResultBean) {
                            matchResultView.onNetworkError();
                        } else {
                            matchResultView.showMatchResult(matchResultBean);
                            matchResultView.hideLoading();
                        }
                    }
                });
        subscriptions.add(sub);
    }
}
