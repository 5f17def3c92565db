/*
 * Connects the activity, ticket, order and payment screens to the server. Each method sends a
 * request through an ActivitysService built from the shared Retrofit instance, unwraps the JSON
 * envelope on the io scheduler, and then calls back one of the view interfaces on the Android main
 * thread. In the envelope, code 0 yields the parsed data, code 2 also clears the stored user info,
 * and most other codes become null, which the subscribers handle like a network error. Every
 * request's Subscription goes into one shared list, so stop() can cancel all outstanding calls
 * together. Only the views passed to the chosen constructor are set, so which methods can be
 * called depends on how the presenter was built.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.bean.ActivityBean;
import com.briraria.app.bean.ActivityHomeBean;
import com.briraria.app.bean.AlipayInfo;
import com.briraria.app.bean.FengHuiDetailBean;
import com.briraria.app.bean.FengHuiTypeBean;
import com.briraria.app.bean.GetOrderInfo;
import com.briraria.app.bean.OrderInfo;
import com.briraria.app.bean.PromotionBean;
import com.briraria.app.bean.PromotionDetailBean;
import com.briraria.app.bean.PromotionListBean;
import com.briraria.app.bean.TickeChecktListBean;
import com.briraria.app.bean.TicketBuyerInfo;
import com.briraria.app.bean.TicketDetailBean;
import com.briraria.app.bean.TicketListBean;
import com.briraria.app.bean.TicketPhoneListBean;
import com.briraria.app.bean.WeixinInfo;
import com.briraria.app.bean.WxpayInfo;
import com.briraria.app.bean.YouHuiOrderInfo;
import com.briraria.app.controller.ActivitysControlContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.ActivitysService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pop.hl.com.poplibrary.bean.TicketItemBean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ActivitysControlPresenter implements ActivitysControlContract.Presenter {
    /**
     * Created the same way in every constructor from the RetrofitManager singleton. Every request
     * method goes through this proxy.
     */
    private ActivitysService activitysService;
    /**
     * Each request method appends the subscription it starts. Only stop() removes entries, so the
     * list keeps growing with every call until then.
     */
    private List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Only the view fields handed to the chosen constructor are set; the rest stay null. Each
     * request method dereferences one fixed field, so the presenter must be built with that view.
     * This field is used by loadFengHuiDetail, loadActivityDetail and loadPromotionList.
     */
    private ActivitysControlContract.View view;
    /**
     * Receives results from submitBuyerInfo and from refresh.
     */
    private ActivitysControlContract.FHView fhView;
    /**
     * Receives the single detail bean loaded by loadTicketList.
     */
    private ActivitysControlContract.FengHuiDetailView fengHuiDetailView;
    /**
     * Receives the home bean from loadActivityHome.
     */
    private ActivitysControlContract.LieYunFHView lieYunFHView;
    /**
     * Receives the ticket items from bindPhone.
     */
    private ActivitysControlContract.TicketView ticketView;
    /**
     * Receives the detail bean from loadOrderDetail.
     */
    private ActivitysControlContract.ActivityView activityView;
    /**
     * Shared by loadBuyerInfo, submitOrder and loadPayInfo. All three show and hide loading on
     * this same view.
     */
    private ActivitysControlContract.BuyerInfoView buyerInfoView;
    /**
     * Payment target for cancelOrder, deleteOrder, toggleFavorite and registerActivity.
     */
    private ActivitysControlContract.ActivityRegisView activityRegisView;
    /**
     * Shared by loadTicketDetail and loadPhoneList.
     */
    private ActivitysControlContract.OrderInfoView orderInfoView;
    /**
     * Shared by loadPromotionDetail, which submits a check, and loadCheckList, which lists check
     * records.
     */
    private ActivitysControlContract.TicketCheckListView ticketCheckListView;
    /**
     * Receives the phone-lookup list from searchActivity.
     */
    private ActivitysControlContract.TicketPhoneListView ticketPhoneListView;
    /**
     * Receives the ticket detail from loadLieYunHome.
     */
    private ActivitysControlContract.TicketDetailView ticketDetailView;
    /**
     * Receives the paged order list from loadCityActivities.
     */
    private ActivitysControlContract.OrderListView orderListView;

    /**
     * The constructors do not chain to one another. Each one assigns its own view fields and
     * builds the service itself, so a new field or setup step has to be added to every
     * constructor.
     */
    public ActivitysControlPresenter(ActivitysControlContract.View view) {
        this.view = view;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }

    /**
     * The single-view overloads differ only by interface type. An argument that implements more
     * than one of these interfaces needs a cast to pick a constructor.
     */
    public ActivitysControlPresenter(ActivitysControlContract.FHView fhView) {
        this.fhView = fhView;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }

    /**
     * Combined form for a screen that needs both the plain list view and fhView, for example
     * loadPromotionList together with refresh.
     */
    public ActivitysControlPresenter(ActivitysControlContract.View view, ActivitysControlContract.FHView fhView) {
        this.view = view;
        this.fhView = fhView;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }

    /**
     * Builds a presenter for loadCityActivities only.
     */
    public ActivitysControlPresenter(ActivitysControlContract.OrderListView orderListView) {

        this.orderListView =orderListView;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }


    /**
     * Serves loadTicketDetail and loadPhoneList.
     */
    public ActivitysControlPresenter(ActivitysControlContract.OrderInfoView orderInfoView) {

        this.orderInfoView =orderInfoView;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }

    /**
     * Serves the payment calls that report to activityRegisView.
     */
    public ActivitysControlPresenter(ActivitysControlContract.ActivityRegisView activityRegisView) {

        this.activityRegisView =activityRegisView;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }

    /**
     * Lets one screen both load order data and request payment parameters.
     */
    public ActivitysControlPresenter(ActivitysControlContract.OrderInfoView orderInfoView, ActivitysControlContract.ActivityRegisView activityRegisView ) {

        this.orderInfoView =orderInfoView;
        this.activityRegisView =activityRegisView;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }


    /**
     * Serves loadLieYunHome only.
     */
    public ActivitysControlPresenter(ActivitysControlContract.TicketDetailView ticketDetailView) {

        this.ticketDetailView =ticketDetailView;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }



    /**
     * Serves bindPhone only.
     */
    public ActivitysControlPresenter(ActivitysControlContract.TicketView ticketView) {

        this.ticketView =ticketView;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }





    /**
     * Lets a screen load the activity list and category data and also start payment flows on the
     * same instance.
     */
    public ActivitysControlPresenter(ActivitysControlContract.FHView fhView, ActivitysControlContract.ActivityRegisView activityRegisView) {

        this.fhView =fhView;
        this.activityRegisView =activityRegisView;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }

    /**
     * Serves searchActivity only.
     */
    public ActivitysControlPresenter(ActivitysControlContract.TicketPhoneListView ticketPhoneListView) {
        this.ticketPhoneListView =ticketPhoneListView;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }


    /**
     * Serves both the check submission and the check-record list.
     */
    public ActivitysControlPresenter(ActivitysControlContract.TicketCheckListView ticketCheckListView) {

        this.ticketCheckListView =ticketCheckListView;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }


    /**
     * Serves loadActivityHome only.
     */
    public ActivitysControlPresenter(ActivitysControlContract.LieYunFHView lieYunFHView) {
        this.lieYunFHView = lieYunFHView;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }


    /**
     * Three-view form. The fields it sets allow loadFengHuiDetail, loadActivityDetail,
     * loadPromotionList, submitBuyerInfo, refresh and bindPhone.
     */
    public ActivitysControlPresenter(ActivitysControlContract.View view, ActivitysControlContract.FHView fhView, ActivitysControlContract.TicketView ticketView) {

        this.view = view;
        this.fhView = fhView;
        this.ticketView = ticketView;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }

    /**
     * Sets activityView, activityRegisView, fengHuiDetailView and ticketView. That enables
     * loadOrderDetail, the payment calls, registerActivity, loadTicketList and bindPhone on one
     * instance.
     */
    public ActivitysControlPresenter(ActivitysControlContract.ActivityView activityView, ActivitysControlContract.ActivityRegisView activityRegisView, ActivitysControlContract.FengHuiDetailView fengHuiDetailView,  ActivitysControlContract.TicketView ticketView) {

        this.activityView = activityView;
        this.fengHuiDetailView = fengHuiDetailView;
        this.activityRegisView = activityRegisView;
        this.ticketView = ticketView;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }
    /**
     * Pairs the home view with the ticket view, so loadActivityHome and bindPhone can share an
     * instance.
     */
    public ActivitysControlPresenter(ActivitysControlContract.LieYunFHView lieYunFHView, ActivitysControlContract.TicketView ticketView) {

        this.lieYunFHView = lieYunFHView;
        this.ticketView = ticketView;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }



    /**
     * Serves loadBuyerInfo, submitOrder and loadPayInfo.
     */
    public ActivitysControlPresenter(ActivitysControlContract.BuyerInfoView buyerInfoView) {
        this.buyerInfoView = buyerInfoView;
        this.activitysService = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class);
    }

    /**
     * Loads one FengHuiDetailBean for the given page and date into fengHuiDetailView. Unlike most
     * methods here, loading is shown and hidden only when isAutoRefresh is true. The third service
     * argument is the fixed string "1", and the user phone and access token come from
     * UserInfoControlPresenter at call time.
     */
    @Override
    public void loadTicketList(int page, String date, boolean isAutoRefresh) {
        if(isAutoRefresh){
            fengHuiDetailView.showLoading();
        }
        // Nothing runs until subscribe. subscribeOn moves the HTTP call and the map step onto the
        // io scheduler, and observeOn moves the subscriber callbacks back to the main thread,
        // where the view may be touched.
        Subscription subscription = activitysService.getActivityFenghuiView(page, date,"1",
                UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, FengHuiDetailBean>() {
                    // Runs on the io thread. On code 0 the data object is re-serialised and parsed
                    // into the bean. If "code" is missing, getInteger returns null and the
                    // comparison throws while unboxing; the map operator then routes that
                    // exception to onError instead of onNext.
                    @Override
                    public FengHuiDetailBean call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                        JSONObject obj =jObject.getJSONObject("data");
                        FengHuiDetailBean acts = JSON.parseObject(obj.toJSONString(),new TypeReference<FengHuiDetailBean>() {});
                            return acts;
                    }else if(2==jObject.getInteger("code")){
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        }else {
                            return null;
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<FengHuiDetailBean>(fengHuiDetailView) {
                    @Override
                    public void onCompleted() {

                    }

                    // onNetworkError is called only in auto-refresh mode, the mode that showed
                    // loading. Separately, if the exception message contains the fixed
                    // network-unavailable phrase, that phrase is shown as a message.
                    @Override
                    public void onError(Throwable e) {
                        if(isAutoRefresh){
                            fengHuiDetailView.onNetworkError();
                        }if(e.getMessage() != null && e.getMessage().contains("当前网络不可用")){
                        fengHuiDetailView.showMessage("当前网络不可用");
                    }
                    }

                    // A null bean means the server answered with a non-zero code. A successful
                    // result is rendered first, and loading is hidden afterwards only when it was
                    // shown.
                    @Override
                    public void onNext(FengHuiDetailBean acts) {
                        if(acts==null){
                            if(isAutoRefresh){
                                fengHuiDetailView.onNetworkError();
                            }

                        }else{
                            fengHuiDetailView.showFengHuiDetail(acts);
                            if(isAutoRefresh){
                                fengHuiDetailView.hideLoading();
                            }
                        }

                    }
                });

        // Kept so that stop() can cancel the request if the screen goes away before the reply
        // arrives.
        subscriptions.add(subscription);
    }

    /**
     * Loads one page of ActivityBean items from getActivityFenghui, filtered by keywords and
     * category, into fhView. isAutoRefresh false means a first full-screen load with loading and
     * error screens. True means a pull-to-refresh or load-more pass that only drives the refresh
     * indicators.
     */
    @Override
    public void submitBuyerInfo(int page,String keywords,String category,boolean isAutoRefresh) {
        if(!isAutoRefresh){
            fhView.showLoading();
        }
        Subscription subscription = activitysService.getActivityFenghui(page,keywords,category,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<ActivityBean>>() {
                    // The data field is read as an array here. Code 2 clears user info and, like
                    // every other non-zero code, falls through to the shared return of null.
                    @Override
                    public List<ActivityBean> call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                            JSONArray comictitleArray = jObject.getJSONArray("data");
                        List<ActivityBean> acts = JSON.parseObject(comictitleArray.toJSONString(),new TypeReference<List<ActivityBean>>() {});
                            return acts;
                    }else    if(2==jObject.getInteger("code")) {
                            UserInfoControlPresenter.clearUserInfo();
                        }
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<ActivityBean>>(fhView) {
                    // Runs after a normal completion and also through the explicit call at the end
                    // of onError. In refresh mode, page 1 ends with hideRefreshing and any later
                    // page calls showRefreshing; for example, a finished page 3 calls
                    // showRefreshing.
                    @Override
                    public void onCompleted() {
                        if(isAutoRefresh){
                            if(1 == page)
                                fhView.hideRefreshing();
                            else
                                fhView.showRefreshing();
                        }

                    }

                    // The initial load shows the network-error state. A refresh only stops the
                    // refresh animation and may show the network-unavailable phrase.
                    @Override
                    public void onError(Throwable e) {
                        if(!isAutoRefresh){
                            fhView.onNetworkError();
                        }else{
                            fhView.finishRefresh();
                            if(e.getMessage() != null && e.getMessage().contains("当前网络不可用")){
                                fhView.showMessage("当前网络不可用");
                            }
                        }
                        // Rx never delivers onCompleted after onError. Calling it here lets the
                        // page-based indicator step in onCompleted run after failures too.
                        onCompleted();
                    }

                    // A null list leads to either the error state or finishRefresh, depending on
                    // the mode. A non-empty page 1 calls finishLoadMore before showActivityList,
                    // while later pages go straight to showActivityList.
                    @Override
                    public void onNext(List<ActivityBean> acts) {
                        if(acts==null){
                            if(!isAutoRefresh){
                                fhView.onNetworkError();
                            }else{
                                fhView.finishRefresh();
                            }
                        }else {
                            // Empty result: the initial load hides loading, shows the empty state
                            // and reports the page. In refresh mode page 1 only reports the page,
                            // while page 2 or later shows the fixed no-more message. For example,
                            // an empty page 4 during load-more shows the message and does not call
                            // onPageLoaded.
                            if(acts.size()<1) {
                                if (!isAutoRefresh) {
                                    fhView.hideLoading();
                                    fhView.showEmpty();
                                    fhView.onPageLoaded(page);
                                } else {
                                    if (1 == page) {
                                        fhView.onPageLoaded(page);
                                    }else {
                                        fhView.showMessage("没有更多了!");
                                    }
                                }

                            }else{
                                // Only page 1 calls finishLoadMore, so reaching the list's end on
                                // an earlier scroll does not block loading more after a fresh
                                // first page.
                                if (1 == page) {
                                    fhView.finishLoadMore();
                                    fhView.showActivityList(acts);
                                }else {
                                    fhView.showActivityList(acts);
                                }
                                if(!isAutoRefresh){
                                    fhView.hideLoading();
                                }
                            }
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Loads the ActivityHomeBean into lieYunFHView. Loading is shown only on the initial load
     * (isAutoRefresh false).
     */
    @Override
    public void loadActivityHome(boolean isAutoRefresh) {
        if(!isAutoRefresh){
            lieYunFHView.showLoading();
        }
        Subscription subscription = activitysService.getActivityHome(UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, ActivityHomeBean>() {
                    // A non-zero code returns null, so onNext sends it to the empty-state branch.
                    @Override
                    public ActivityHomeBean call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                            JSONObject obj =jObject.getJSONObject("data");
                        ActivityHomeBean acts = JSON.parseObject(obj.toJSONString(),new TypeReference<ActivityHomeBean>() {});
                            return acts;
                    }else if(2==jObject.getInteger("code")){
                            UserInfoControlPresenter.clearUserInfo();
                        }
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ActivityHomeBean>(lieYunFHView) {
                    @Override
                    public void onCompleted() {

                    }

                    // showHomeEmpty is called after every exception, whatever the mode. Only the
                    // initial load also gets onNetworkError.
                    @Override
                    public void onError(Throwable e) {
                        if(!isAutoRefresh){
                            lieYunFHView.onNetworkError();
                        }
                        lieYunFHView.showHomeEmpty();
                    }

                    // A null result follows the same path as an exception: an error only on the
                    // initial load, then the empty home state. A real bean is rendered before
                    // loading is hidden.
                    @Override
                    public void onNext(ActivityHomeBean actsList) {
                        if(actsList==null){
                            if(!isAutoRefresh){
                                lieYunFHView.onNetworkError();
                            }
                            lieYunFHView.showHomeEmpty();
                        }else {
                            lieYunFHView.showActivityHome(actsList);
                            if(!isAutoRefresh){
                                lieYunFHView.hideLoading();
                            }
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Submits a ticket check through checkFenghuiTicket for the given id and reports the outcome
     * to ticketCheckListView. The result travels as a plain string rather than a bean, and onNext
     * decides whether it means success.
     */
    @Override
    public void loadPromotionDetail(int id, boolean isAutoRefresh) {
        if(!isAutoRefresh){
            ticketCheckListView.showLoading();
        }
        Subscription subscription = activitysService.checkFenghuiTicket(id,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    // On success the server message is returned as it is. Every non-zero code,
                    // including 2, which also clears user info, returns the server message behind
                    // a fixed failure prefix.
                    @Override
                    public String call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                        String msg = jObject.getString("message");
                            return msg;
                    }else {
                            if(2==jObject.getInteger("code")){
                                UserInfoControlPresenter.clearUserInfo();
                            }

                            // The prefix contains 失败, which onNext searches for to choose between
                            // showMessage and onCheckSuccess. This prefix and that test have to
                            // change together.
                            return "核销失败:"+jObject.getString("message") ;
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>(ticketCheckListView) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isAutoRefresh){
                            ticketCheckListView.onNetworkError();
                        }
                    }

                    @Override
                    public void onNext(String promtionDetailBean) {
                        // Null can only come from a code-0 reply without a message, because the
                        // failure branch always builds a non-null string. Null is reported as a
                        // network error on the initial load.
                        if(promtionDetailBean==null){
                            if(!isAutoRefresh){
                                ticketCheckListView.onNetworkError();
                            }
                        }else{
                            if(!isAutoRefresh){
                                ticketCheckListView.hideLoading();
                            }
                            // For example, code 5 with message X arrives as the prefix followed by
                            // X, contains 失败, and is shown as text. A code-0 reply goes to
                            // onCheckSuccess unless its own message contains that word.
                            if(promtionDetailBean.contains("失败")){
                                ticketCheckListView.showMessage(promtionDetailBean);
                            }else {
                                ticketCheckListView.onCheckSuccess();
                            }

                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Loads a PromotionDetailBean for the given id into activityView. As in loadTicketList,
     * loading is shown and hidden only when isAutoRefresh is true.
     */
    @Override
    public void loadOrderDetail(int id, boolean isAutoRefresh) {
        if(isAutoRefresh){
            activityView.showLoading();
        }
        Subscription subscription = activitysService.getActivity(id,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, PromotionDetailBean>() {
                    // Follows the shared envelope rule: the data object on code 0, and null for
                    // any other code after clearing user info on 2.
                    @Override
                    public PromotionDetailBean call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                            JSONObject obj =jObject.getJSONObject("data");
                        PromotionDetailBean promtionDetailBean = JSON.parseObject(obj.toJSONString(),new TypeReference<PromotionDetailBean>() {});
                            return promtionDetailBean;
                    }else if(2==jObject.getInteger("code")){
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        }else {
                            return null;
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PromotionDetailBean>(activityView) {
                    @Override
                    public void onCompleted() {

                    }

                    // onNetworkError is called only in auto-refresh mode. The network-unavailable
                    // phrase is checked in both modes.
                    @Override
                    public void onError(Throwable e) {
                        if(isAutoRefresh){
                            activityView.onNetworkError();
                        }

                        if(e.getMessage() != null && e.getMessage().contains("当前网络不可用")){
                            activityView.showMessage("当前网络不可用");
                        }
                    }

                    // Rendering comes before hideLoading. A null result only triggers the error
                    // state when loading was shown.
                    @Override
                    public void onNext(PromotionDetailBean promtionDetailBean) {
                        if(promtionDetailBean==null){
                            if(isAutoRefresh){
                                activityView.onNetworkError();
                            }

                        }else{
                            activityView.showPromotionDetail(promtionDetailBean);
                            if(isAutoRefresh){
                                activityView.hideLoading();
                            }
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Loads one page of orders (TicketListBean) into orderListView. The optional status filter is
     * sent as a query map instead of a fixed parameter.
     */
    @Override
    public void loadCityActivities( int status, int page,boolean isAutoRefresh) {
        if(!isAutoRefresh){
            orderListView.showLoading();
        }
        // Values go in as strings. For example, page 3 with status 0 sends {page:"3"}, while
        // status 2 adds status:"2". Any status of 0 or less leaves the filter out.
        HashMap paraMap = new HashMap();
        paraMap.put("page",page+"");
        if(status>0){
            paraMap.put("status",status+"");
        }
        Subscription subscription = activitysService.getFenghuiOrderList(paraMap,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<TicketListBean>>() {
                    // The data field is read as an array of TicketListBean. Non-zero codes return
                    // null.
                    @Override
                    public List<TicketListBean> call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                            JSONArray obj = jObject.getJSONArray("data");
                            List<TicketListBean> tickets = JSON.parseObject(obj.toJSONString(), new TypeReference<List<TicketListBean>>() {
                            });
                            return tickets;
                        }else if(2==jObject.getInteger("code")){
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        }else {
                            return null;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<TicketListBean>>(orderListView) {
                    // Same indicator rule as the other paged lists: in refresh mode page 1 hides
                    // refreshing and later pages show it. onError also reaches this through its
                    // explicit call.
                    @Override
                    public void onCompleted() {
                        if(isAutoRefresh){
                            if(1 == page)
                                orderListView.hideRefreshing();
                            else
                                orderListView.showRefreshing();
                        }

                    }

                    // The initial load gets the error state. A refresh stops the refresh animation
                    // and may show the network-unavailable phrase, then runs the indicator step.
                    @Override
                    public void onError(Throwable e) {
                        if(!isAutoRefresh){
                            orderListView.onNetworkError();
                        }else{
                            orderListView.finishRefresh();
                            if(e.getMessage() != null && e.getMessage().contains("当前网络不可用")){
                                orderListView.showMessage("当前网络不可用");
                            }
                        }
                        onCompleted();
                    }

                    // Null leads to the error state on the initial load, or to finishRefresh
                    // during a refresh.
                    @Override
                    public void onNext(List<TicketListBean> postList) {
                        if(postList==null){
                            if(!isAutoRefresh){
                                orderListView.onNetworkError();
                            }else{
                                orderListView.finishRefresh();
                            }
                        }else {
                            // An empty result only does something on the initial load: it hides
                            // loading, and on page 1 it also shows the empty state and reports the
                            // page. In refresh mode an empty page calls nothing here, so
                            // onCompleted alone settles the indicators.
                            if(postList.size()<1){
                                if(!isAutoRefresh){

                                    orderListView.hideLoading();
                                    if(1 == page)
                                    {
                                        orderListView.showEmpty();
                                        orderListView.onPageLoaded(page);
                                    }

                                }
                            }else{
                                // Page 1 resets load-more with finishLoadMore before its list is
                                // shown. Later pages only pass their list to showTicketList.
                                if(1 == page)
                                {     orderListView.finishLoadMore();
                                    orderListView.showTicketList(postList);
                                }else{
                                    orderListView.showTicketList(postList);

                                }
                                if(!isAutoRefresh){
                                    orderListView.hideLoading();
                                }
                            }
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Requests WeChat payment parameters for orderID from payFenghuiByWechat and hands the
     * WxpayInfo to activityRegisView. Loading is shown regardless of any refresh flag and is
     * hidden in both onError and onNext.
     */
    @Override
    public void cancelOrder(int orderID) {
        activityRegisView.showLoading();
        Subscription subscription = activitysService.payFenghuiByWechat(orderID,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, WxpayInfo>() {
                    // Code 0 parses data as WxpayInfo. Code 2 clears user info. Every non-zero
                    // code returns null, which onNext turns into the no-order-info message.
                    @Override
                    public WxpayInfo call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                            JSONObject obj =jObject.getJSONObject("data");
                            WxpayInfo wxinfo = JSON.parseObject(obj.toJSONString(),new TypeReference<WxpayInfo>() {});
                            return wxinfo;
                        }else  if(2==jObject.getInteger("code")){
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        }else {
                            return null;
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<WxpayInfo>(activityRegisView) {
                    @Override
                    public void onCompleted() {

                    }

                    // Hides loading first. Then it shows either the network-unavailable phrase,
                    // when the exception message contains it, or the generic no-order-info
                    // message.
                    @Override
                    public void onError(Throwable e) {
                        activityRegisView.hideLoading();
                        if(e.getMessage() != null && e.getMessage().contains("当前网络不可用")){
                            activityRegisView.showMessage("当前网络不可用");
                        }else {
                            activityRegisView.showMessage("未获取订单信息!");
                        }
                    }

                    // Null shows the same no-order-info message that onError uses for other
                    // failures.
                    @Override
                    public void onNext(WxpayInfo wxpayInfo) {
                        if(wxpayInfo==null){
                            activityRegisView.hideLoading();
                            activityRegisView.showMessage("未获取订单信息!");
                        }else{
                            // The payment data reaches the view before hideLoading runs.
                            activityRegisView.onWxpayInfo(wxpayInfo);
                            activityRegisView.hideLoading();
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Signs the user up for an activity item with the given contact fields and payStyle, and
     * returns a WeixinInfo for paying. No loading indicator is shown or hidden here, so the caller
     * manages any progress UI.
     */
    @Override
    public void registerActivity(int activityID, int itemID, String name, String phone, String email, String idcard, String remark, String payStyle) {
        Subscription subscription = activitysService.signUpActivity(activityID,itemID,name,phone,email,idcard,remark,payStyle,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, WeixinInfo>() {
                    @Override
                    public WeixinInfo call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        // Code 11 is accepted exactly like code 0 and parsed from data.
                        if(jObject.getInteger("code")==0 || 11 == jObject.getInteger("code") ) {
                            JSONObject obj =jObject.getJSONObject("data");
                            WeixinInfo weixin = JSON.parseObject(obj.toJSONString(),new TypeReference<WeixinInfo>() {});
                            // request_time sits beside data in the envelope, not inside it, so it
                            // is copied onto the bean by hand after parsing.
                            weixin.setRequesTime(jObject.getString("request_time"));
                            return weixin;
                        }else if(2==jObject.getInteger("code")){
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        }else {
                            return null;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<WeixinInfo>(activityRegisView) {
                    @Override
                    public void onCompleted() {

                    }

                    // Shows the network-unavailable phrase when the exception carries it, and
                    // otherwise a fixed order-info error message.
                    @Override
                    public void onError(Throwable e) {
                        if(e.getMessage() != null && e.getMessage().contains("当前网络不可用")){
                            activityRegisView.showMessage("当前网络不可用");
                        }else {
                            activityRegisView.showMessage("获取订单信息错误!");
                        }

                    }

                    // Null covers code 2 and every code other than 0 and 11. The user gets a fixed
                    // message, and onWeixinPayInfo is not called.
                    @Override
                    public void onNext(WeixinInfo weixinInfo) {
                        if(weixinInfo==null){
                            activityRegisView.showMessage("未获取的订单信息!");
                        }else{
                            activityRegisView.onWeixinPayInfo(weixinInfo);
                        }

                    }
                });

        subscriptions.add(subscription);
    }
    /**
     * Loads one page of PromotionBean items from getActivityContest into view. It shares its
     * paging and indicator rules with loadPromotionList.
     */
    @Override
    public void loadFengHuiDetail(int page, boolean isAutoRefresh) {
        if(!isAutoRefresh){
            view.showLoading();
        }
        Subscription subscription = activitysService.getActivityContest(page,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<PromotionBean>>() {
                    // The data field is read as an array of PromotionBean. Non-zero codes return
                    // null.
                    @Override
                    public List<PromotionBean> call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                            JSONArray obj = jObject.getJSONArray("data");
                            List<PromotionBean> promotions = JSON.parseObject(obj.toJSONString(),new TypeReference<List<PromotionBean>>() {});
                            return promotions;
                    }else   if(2==jObject.getInteger("code")){
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        }else {
                            return null;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<PromotionBean>>(view) {
                    @Override
                    public void onCompleted() {
                        if(isAutoRefresh){
                            if(1 == page)
                                view.hideRefreshing();
                            else
                                view.showRefreshing();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isAutoRefresh){
                            view.onNetworkError();
                        }else{
                            view.finishRefresh();
                            if(e.getMessage() != null && e.getMessage().contains("当前网络不可用")){
                                view.showMessage("当前网络不可用");
                            }
                        }
                        onCompleted();
                    }

                    // Null leads to the error state or finishRefresh. In refresh mode an empty
                    // page shows the fixed no-more message and finishRefresh whatever the page
                    // number; an empty page 1 during pull-to-refresh also gets that message.
                    @Override
                    public void onNext(List<PromotionBean> promotionBeen) {
                        if(promotionBeen==null){
                            if(!isAutoRefresh){
                                view.onNetworkError();
                            }else{
                                view.finishRefresh();
                            }
                        }else {
                            // On the initial load, an empty list hides loading, shows the empty
                            // state and reports the page to onPageLoaded.
                            if(promotionBeen.size()<1){
                                if(!isAutoRefresh){

                                    view.hideLoading();
                                    view.showEmpty();
                                    view.onPageLoaded(page);
                                }else{
                                    view.showMessage("没有更多活动了!");
                                    view.finishRefresh();
                                }
                            }else{
                                if(1 == page)
                                {     view.finishLoadMore();
                                    view.showPromotionList(promotionBeen);
                                }else{
                                    view.showPromotionList(promotionBeen);

                                }
                                if(!isAutoRefresh){
                                    view.hideLoading();
                                }
                            }
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Loads the activities the user has joined from getJoinActivitys and shows them through
     * showPromotionList. The service takes the user phone and token before the id.
     */
    @Override
    public void loadActivityDetail( int id,boolean isAutoRefresh) {
        if(!isAutoRefresh){
            view.showLoading();
        }
        // The argument order is phone, token, id, which differs from the other calls, where the id
        // comes first.
        Subscription subscription = activitysService.getJoinActivitys(UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken(),id)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<PromotionBean>>() {
                    @Override
                    public List<PromotionBean> call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                            JSONArray obj = jObject.getJSONArray("data");
                            // Each entry wraps an activity along with the user's own amount and
                            // paystatus. The wrapper list is parsed first and then flattened into
                            // plain PromotionBean items.
                            List<PromotionListBean> joinedEntries = JSON.parseObject(obj.toJSONString(),new TypeReference<List<PromotionListBean>>() {});
                            List<PromotionBean> activities = new ArrayList<>();
                            // Copies amount and paystatus from each wrapper onto its nested
                            // activity, so the list view can show them. For example, three entries
                            // with one missing activity yield two beans, each carrying its own
                            // wrapper's amount and paystatus.
                            for(int i=0;i<joinedEntries.size();i++){
                                // Entries whose nested activity is null are dropped rather than
                                // added as null items.
                                if(joinedEntries.get(i).getActivity()!=null&&!joinedEntries.get(i).getActivity().equals("")){
                                    joinedEntries.get(i).getActivity().setAmount(joinedEntries.get(i).getAmount());
                                    joinedEntries.get(i).getActivity().setPaystatus(joinedEntries.get(i).getPaystatus());
                                    activities.add(joinedEntries.get(i).getActivity());
                                }

                            }
                            return activities;
                    }else  if(2==jObject.getInteger("code")){
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        }else {
                            return null;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<PromotionBean>>(view) {
                    @Override
                    public void onCompleted() {
                        if(isAutoRefresh){
                            if(1 == id)
                                view.hideRefreshing();
                            else
                                view.showRefreshing();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isAutoRefresh){
                            view.onNetworkError();
                        }else{
                            view.finishRefresh();
                            if(e.getMessage() != null && e.getMessage().contains("当前网络不可用")){
                                view.showMessage("当前网络不可用");
                            }
                        }
                        onCompleted();
                    }

                    @Override
                    public void onNext(List<PromotionBean> postList) {
                        if(postList==null){
                            if(!isAutoRefresh){
                                view.onNetworkError();
                            }else{
                                view.finishRefresh();
                            }
                        }else {
                            if(postList.size()<1){
                                if(!isAutoRefresh){

                                    view.hideLoading();
                                    view.showEmpty();
                                }else{
                                    view.showMessage("没有更多活动了!");
                                    view.finishRefresh();
                                }
                            }else{
                                if(1 == id)
                                {     view.finishLoadMore();
                                    view.showPromotionList(postList);
                                }else{
                                    view.showPromotionList(postList);

                                }
                                if(!isAutoRefresh){
                                    view.hideLoading();
                                }
                            }
                        }

                    }
                });

        subscriptions.add(subscription);
    }
    /**
     * Looks up ticket orders by the given phone number through getFenghuiOrderByMobile and shows
     * them in ticketPhoneListView.
     */
    @Override
    public void searchActivity(String phone, boolean isAutoRefresh) {
        if(!isAutoRefresh){
            ticketPhoneListView.showLoading();
        }
        Subscription subscription = activitysService.getFenghuiOrderByMobile(phone,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<TicketPhoneListBean>>() {
                    @Override
                    public List<TicketPhoneListBean> call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                            JSONArray obj = jObject.getJSONArray("data");
                            // A code-0 reply without a data array returns null. The subscriber
                            // then treats it the same as a failed code instead of showing an empty
                            // list.
                            if(obj==null){
                                return null;
                            }else {

                                List<TicketPhoneListBean> obps = JSON.parseObject(obj.toJSONString(), new TypeReference<List<TicketPhoneListBean>>() {
                                });
                                return obps;
                            }


                        }else  if(2==jObject.getInteger("code")){
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        }else {
                            return null;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<TicketPhoneListBean>>(ticketPhoneListView) {
                    @Override
                    public void onCompleted() {

                    }

                    // Only the initial load reports errors. In auto-refresh mode a failed lookup
                    // leaves the current list untouched.
                    @Override
                    public void onError(Throwable e) {
                        if(!isAutoRefresh){
                            ticketPhoneListView.onNetworkError();
                        }
                    }

                    @Override
                    public void onNext(List<TicketPhoneListBean> ticketPhoneListBeen) {
                        if(ticketPhoneListBeen==null){
                            if(!isAutoRefresh){
                                ticketPhoneListView.onNetworkError();
                            }
                        }else{
                            ticketPhoneListView.showPhoneList(ticketPhoneListBeen);
                            if(!isAutoRefresh){
                                ticketPhoneListView.hideLoading();
                            }
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Requests Alipay payment parameters for orderID from payFenghuiByAli and hands the AlipayInfo
     * to activityRegisView. The flow mirrors cancelOrder: loading is always shown and is hidden on
     * both error and result.
     */
    @Override
    public void deleteOrder(int orderID) {
        activityRegisView.showLoading();
        Subscription subscription = activitysService.payFenghuiByAli(orderID,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, AlipayInfo>() {
                    @Override
                    public AlipayInfo call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                            JSONObject obj =jObject.getJSONObject("data");
                            AlipayInfo aliinfo = JSON.parseObject(obj.toJSONString(),new TypeReference<AlipayInfo>() {});
                            return aliinfo;
                        }else if(2==jObject.getInteger("code")){
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        }else {
                            return null;
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AlipayInfo>(activityRegisView) {
                    @Override
                    public void onCompleted() {

                    }

                    // Network-unavailable phrase when present, otherwise the generic no-order-info
                    // message. Loading is hidden first in both cases.
                    @Override
                    public void onError(Throwable e) {
                        activityRegisView.hideLoading();
                        if(e.getMessage() != null && e.getMessage().contains("当前网络不可用")){
                            activityRegisView.showMessage("当前网络不可用");
                        }else {
                            activityRegisView.showMessage("未获取订单信息!");
                        }
                    }

                    // The payment data is delivered before hideLoading runs. Null shows the shared
                    // no-order-info message.
                    @Override
                    public void onNext(AlipayInfo alipayInfo) {
                        if(alipayInfo==null){
                            activityRegisView.hideLoading();
                            activityRegisView.showMessage("未获取订单信息!");
                        }else{
                            activityRegisView.onAlipayPayInfo(alipayInfo);
                            activityRegisView.hideLoading();
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Fetches the FengHuiTypeBean filter data from getActivityFenghuiSearchData, which takes no
     * user phone or token, and passes it to fhView.showFengHuiType. Loading is always shown, with
     * no refresh flag.
     */
    @Override
    public void refresh() {
        fhView.showLoading();
        // Like the other calls it runs on io and is observed on the main thread. Only the envelope
        // code decides success, since no credentials are sent.
        Subscription subscription = activitysService.getActivityFenghuiSearchData()
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, FengHuiTypeBean>() {
                    @Override
                    public FengHuiTypeBean call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                        JSONObject obj =jObject.getJSONObject("data");
                        FengHuiTypeBean acts = JSON.parseObject(obj.toJSONString(),new TypeReference<FengHuiTypeBean>() {});
                            return acts;
                    }else    if(2==jObject.getInteger("code")) {
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        } else {
                            return null;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<FengHuiTypeBean>(fhView) {
                    @Override
                    public void onCompleted() {


                    }

                    // Stops any refresh animation and may show the network-unavailable phrase,
                    // then always signals onNetworkError, so even a pull-to-refresh ends in the
                    // error state.
                    @Override
                    public void onError(Throwable e) {

                        fhView.finishRefresh();
                        if(e.getMessage() != null && e.getMessage().contains("当前网络不可用")){
                            fhView.showMessage("当前网络不可用");
                        }
                        fhView.onNetworkError();
                    }

                    @Override
                    public void onNext(FengHuiTypeBean obps) {

                        // Null calls onNetworkError before finishRefresh, while a real result is
                        // rendered and then hides loading.
                        if(obps==null){
                            fhView.onNetworkError();
                            fhView.finishRefresh();
                        }else{
                            fhView.showFengHuiType(obps);
                            fhView.hideLoading();
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    // Unsubscribes every pending request and forgets them.
    @Override
    public void stop() {
        // Skips null entries and subscriptions that have already finished. Unsubscribing the rest
        // stops their results from reaching the view callbacks.
        for (int i = 0; i < subscriptions.size(); i++) {
            if(subscriptions.get(i) != null && !subscriptions.get(i).isUnsubscribed())
                subscriptions.get(i).unsubscribe();
        }
        // Clearing the list lets the same presenter be used again; later request methods add their
        // subscriptions to the empty list.
        subscriptions.clear();

    }

    /**
     * Loads the saved contact details (TicketBuyerInfo) from getFenghuiOrderContact into
     * buyerInfoView. showBuyerInfo is called even when there is no data, so the view has to accept
     * null.
     */
    @Override
    public void loadBuyerInfo(boolean isAutoRefresh) {
        if(!isAutoRefresh){
            buyerInfoView.showLoading();
        }
        Subscription subscription = activitysService.getFenghuiOrderContact(UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, TicketBuyerInfo>() {
                    @Override
                    public TicketBuyerInfo call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                            JSONObject obj =jObject.getJSONObject("data");
                            // A code-0 reply without a data object returns null, the same as a
                            // failed code.
                            if(obj==null){
                                return null;
                            }else {
                                TicketBuyerInfo tinfo = JSON.parseObject(obj.toJSONString(), new TypeReference<TicketBuyerInfo>() {
                                });
                                return tinfo;
                            }
                    }else    if(2==jObject.getInteger("code")){
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        }else {
                            return null;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TicketBuyerInfo>(buyerInfoView) {
                    @Override
                    public void onCompleted() {

                    }

                    // After any exception the view still gets showBuyerInfo(null), so the form can
                    // be shown empty. Only the initial load also gets the error state.
                    @Override
                    public void onError(Throwable e) {
                        if(!isAutoRefresh){
                            buyerInfoView.onNetworkError();
                        }
                        buyerInfoView.showBuyerInfo(null);
                    }

                    @Override
                    public void onNext(TicketBuyerInfo tinfo) {
                        // Null and non-null results both reach showBuyerInfo. Only the null case
                        // triggers the error state, and only on the initial load.
                        if(tinfo==null ){
                            if(!isAutoRefresh){
                                buyerInfoView.onNetworkError();
                            }
                            buyerInfoView.showBuyerInfo(tinfo);
                        }else{

                            buyerInfoView.showBuyerInfo(tinfo);
                            if(!isAutoRefresh){
                                buyerInfoView.hideLoading();
                            }
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Pre-checks an order for item id and the given phone through preCheckFenghuiOrder, and
     * returns either the priced order or the server's refusal message to orderInfoView.
     */
    @Override
    public void loadTicketDetail( int id, String phone,boolean isAutoRefresh) {
        if(!isAutoRefresh){
            orderInfoView.showLoading();
        }
        Subscription subscription = activitysService.preCheckFenghuiOrder(id,phone,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, YouHuiOrderInfo>() {
                    @Override
                    public YouHuiOrderInfo call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                            JSONObject obj =jObject.getJSONObject("data");
                            if(obj==null){
                                return null;
                            }else {
                                YouHuiOrderInfo oinfo = JSON.parseObject(obj.toJSONString(), new TypeReference<YouHuiOrderInfo>() {
                                });
                                return oinfo;
                            }


                        }else if(2==jObject.getInteger("code")) {
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        }else{
                            // Codes other than 0 and 2 are not mapped to null. The server message
                            // is wrapped in an otherwise empty YouHuiOrderInfo, so the user sees
                            // the reason.
                            YouHuiOrderInfo yinfo = new YouHuiOrderInfo(jObject.getString("message"));
                            return yinfo;
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<YouHuiOrderInfo>(orderInfoView) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isAutoRefresh){
                            orderInfoView.onNetworkError();
                        }
                    }

                    // Null, which comes from code 2 or a code 0 without data, only leads to the
                    // error state on the initial load.
                    @Override
                    public void onNext(YouHuiOrderInfo oinfo) {
                        if(oinfo==null ){
                            if(!isAutoRefresh){
                                orderInfoView.onNetworkError();
                            }

                        }else{
                            // A non-empty message marks the wrapped refusal from the map step and
                            // is shown as text. Without one, the bean is treated as a priced
                            // order. Either way loading is then hidden.
                            if(oinfo.getMsg()!=null && !oinfo.getMsg().equals("") ){
                                orderInfoView.showMessage(oinfo.getMsg());
                            }else {
                                orderInfoView.showOrderPrice(oinfo);
                            }

                            if(!isAutoRefresh){
                                orderInfoView.hideLoading();
                            }

                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Creates an order from submitInfo and postInfo through addFenghuiOrder and returns the
     * OrderInfo to buyerInfoView. On the initial load, loading is shown on buyerInfoView.
     */
    @Override
    public void submitOrder(HashMap<String, String> submitInfo,HashMap<String, String> postInfo,boolean isAutoRefresh) {
        if(!isAutoRefresh){
            buyerInfoView.showLoading();
        }
        Subscription subscription = activitysService.addFenghuiOrder(submitInfo,postInfo,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, OrderInfo>() {
                    @Override
                    public OrderInfo call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                        JSONObject obj =jObject.getJSONObject("data");
                        OrderInfo oinfo = JSON.parseObject(obj.toJSONString(),new TypeReference<OrderInfo>() {});
                            return oinfo;
                    } else {
                            // Every non-zero code, including 2 after the user info is cleared,
                            // produces an OrderInfo whose order_info is null and whose message is
                            // the server text. This lets onNext show the reason.
                            if(2==jObject.getInteger("code")) {
                                UserInfoControlPresenter.clearUserInfo();
                            }
                            OrderInfo oinfo = new OrderInfo();
                            oinfo.setOrder_info(null);
                            oinfo.setMessage(jObject.getString("message"));
                            return oinfo;

                    }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OrderInfo>(buyerInfoView) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isAutoRefresh){
                            buyerInfoView.onNetworkError();
                        }
                    }

                    @Override
                    public void onNext(OrderInfo oinfo) {
                        if(oinfo==null ){
                            if(!isAutoRefresh){
                                buyerInfoView.onNetworkError();
                            }
                            buyerInfoView.showOrderResult(oinfo);
                        }else{

                            // A null order_info marks a refused order: the server message is
                            // shown, and on the initial load onNetworkError follows. Only an order
                            // with order_info set goes to showOrderResult and hides loading.
                            if(oinfo.getOrder_info()==null){
                                buyerInfoView.showMessage(oinfo.getMessage());
                                if(!isAutoRefresh){
                                    buyerInfoView.onNetworkError();
                                }
                            }else{
                                buyerInfoView.showOrderResult(oinfo);
                                if(!isAutoRefresh){
                                    buyerInfoView.hideLoading();
                                }
                            }

                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Sends edited contact details in postInfo to editFenghuiOrderContact. The server's success
     * message goes to buyerInfoView.showPayUrl.
     */
    @Override
    public void loadPayInfo(HashMap<String, String> postInfo,boolean isAutoRefresh) {
        if(!isAutoRefresh){
            buyerInfoView.showLoading();
        }
        Subscription subscription = activitysService.editFenghuiOrderContact(postInfo,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                            // On code 0 the envelope's message field is the payload, not a data
                            // object.
                            String msg =jObject.getString("message");
                            return msg;
                    }else if(2==jObject.getInteger("code")){
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        }else {
                            return null;
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>(buyerInfoView) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isAutoRefresh){
                            buyerInfoView.onNetworkError();
                        }
                    }

                    // showPayUrl receives null too, so the view has to handle a missing value. On
                    // the initial load a null also triggers the error state.
                    @Override
                    public void onNext(String msg) {
                        if(msg==null ){
                            if(!isAutoRefresh){
                                buyerInfoView.onNetworkError();
                            }
                            buyerInfoView.showPayUrl(msg);
                        }else{

                            buyerInfoView.showPayUrl(msg);
                            if(!isAutoRefresh){
                                buyerInfoView.hideLoading();
                            }
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Loads a GetOrderInfo for order id from getFenghuiOrderInfo into orderInfoView.showOrderInfo.
     */
    @Override
    public void loadPhoneList( int id,boolean isAutoRefresh) {
        if(!isAutoRefresh){
            orderInfoView.showLoading();
        }
        Subscription subscription = activitysService.getFenghuiOrderInfo(id,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, GetOrderInfo>() {
                    @Override
                    public GetOrderInfo call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                            JSONObject obj =jObject.getJSONObject("data");
                            // A code-0 reply without a data object gives null, and the subscriber
                            // treats that as a failure.
                            if(obj==null){
                                return null;
                            }else {

                                GetOrderInfo oinfo = JSON.parseObject(obj.toJSONString(), new TypeReference<GetOrderInfo>() {
                                });
                                return oinfo;
                            }

                    }else if(2==jObject.getInteger("code")){
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        }else {
                            return null;
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetOrderInfo>(orderInfoView) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isAutoRefresh){
                            orderInfoView.onNetworkError();
                        }
                    }

                    // A result is shown before hideLoading. Null only leads to the error state on
                    // the initial load.
                    @Override
                    public void onNext(GetOrderInfo oinfo) {
                        if(oinfo==null ){
                            if(!isAutoRefresh){
                                orderInfoView.onNetworkError();
                            }

                        }else{

                            orderInfoView.showOrderInfo(oinfo);
                            if(!isAutoRefresh){
                                orderInfoView.hideLoading();
                            }
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Loads the check records (TickeChecktListBean) for item id and phone from
     * getFenghuiTicketCheckList into ticketCheckListView.
     */
    @Override
    public void loadCheckList( int id, String phone,boolean isAutoRefresh) {
        if(!isAutoRefresh){
            ticketCheckListView.showLoading();
        }
        Subscription subscription = activitysService.getFenghuiTicketCheckList(id,phone,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<TickeChecktListBean>>() {
                    @Override
                    public List<TickeChecktListBean> call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                            JSONArray obj = jObject.getJSONArray("data");
                            if(obj==null){
                                return null;
                            }else {

                                List<TickeChecktListBean> obps = JSON.parseObject(obj.toJSONString(), new TypeReference<List<TickeChecktListBean>>() {
                                });
                                return obps;
                            }

                        }else if(2==jObject.getInteger("code")){
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        }else {
                            return null;
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<TickeChecktListBean>>(ticketCheckListView) {
                    // In refresh mode the refresh indicator is stopped here. onError reaches this
                    // step through its explicit call too.
                    @Override
                    public void onCompleted() {
                        if(isAutoRefresh){
                            ticketCheckListView.stopRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isAutoRefresh){
                            ticketCheckListView.onNetworkError();
                        }
                        // Called by hand because Rx never follows onError with onCompleted, and
                        // stopRefresh would otherwise never run after a failure.
                        onCompleted();
                    }

                    @Override
                    public void onNext(List<TickeChecktListBean> tickeChecktListBeen) {
                        // Null, which covers a non-zero code or code 0 without a data array, shows
                        // a fixed ticket-not-found message and passes null to showCheckList, so
                        // the view has to accept it.
                        if(tickeChecktListBeen==null ){
                            if(!isAutoRefresh){
                                ticketCheckListView.onNetworkError();
                            }
                            ticketCheckListView.showMessage("票券未找到");
                            ticketCheckListView.showCheckList(tickeChecktListBeen);
                        }else{

                            ticketCheckListView.showCheckList(tickeChecktListBeen);
                            if(!isAutoRefresh){
                                ticketCheckListView.hideLoading();
                            }
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Queries ticket info by phoneNo and marks through getFenghuiTicketInfo and passes the
     * resulting TicketItemBean list to ticketView.showTicketItems.
     */
    @Override
    public void bindPhone(String phoneNo, String marks, boolean isAutoRefresh) {
        if(!isAutoRefresh){
            ticketView.showLoading();
        }
        Subscription subscription = activitysService.getFenghuiTicketInfo(phoneNo,marks,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<TicketItemBean>>() {
                    @Override
                    public List<TicketItemBean> call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {

                            JSONObject obj = jObject.getJSONObject("data");
                            // The items are nested one level deeper, under data.ticketInfos. If a
                            // code-0 reply lacks that array, calling toJSONString on null throws,
                            // and the failure arrives in onError instead of onNext.
                            JSONArray postArray = obj.getJSONArray("ticketInfos");
                            List<TicketItemBean> ticketItems = JSON.parseObject(postArray.toJSONString(), new TypeReference<List<TicketItemBean>>() {
                            });
                            return ticketItems;
                        }else   if(2==jObject.getInteger("code")){
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        }else {
                            return null;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<TicketItemBean>>(ticketView) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isAutoRefresh){
                            ticketView.onNetworkError();
                        }
                    }

                    @Override
                    public void onNext(List<TicketItemBean> ticketItemBeens) {
                        // showTicketItems is called with null as well as with real lists. Only the
                        // null case, and only on the initial load, also triggers the error state.
                        if(ticketItemBeens==null ){
                            if(!isAutoRefresh){
                                ticketView.onNetworkError();
                            }
                            ticketView.showTicketItems(ticketItemBeens);
                        }else{

                            ticketView.showTicketItems(ticketItemBeens);
                            if(!isAutoRefresh){
                                ticketView.hideLoading();
                            }
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Loads a TicketDetailBean for id from getFenghuiOrderTicketInfo into
     * ticketDetailView.showTicketDetail.
     */
    @Override
    public void loadLieYunHome( int id,boolean isAutoRefresh) {
        if(!isAutoRefresh){
            ticketDetailView.showLoading();
        }
        Subscription subscription = activitysService.getFenghuiOrderTicketInfo(id,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, TicketDetailBean>() {
                    @Override
                    public TicketDetailBean call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                            JSONObject obj =jObject.getJSONObject("data");
                            // A code-0 reply without a data object returns null, which is handled
                            // like a failed code.
                            if(obj==null){
                                return null;
                            }else {

                                TicketDetailBean oinfo = JSON.parseObject(obj.toJSONString(), new TypeReference<TicketDetailBean>() {
                                });
                                return oinfo;
                            }

                    }else   if(2==jObject.getInteger("code")) {
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        } else {
                            return null;
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TicketDetailBean>(ticketDetailView) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isAutoRefresh){
                            ticketDetailView.onNetworkError();
                        }
                    }

                    // Rendering comes before hideLoading. Null only leads to the error state on
                    // the initial load.
                    @Override
                    public void onNext(TicketDetailBean oinfo) {
                        if(oinfo==null ){
                            if(!isAutoRefresh){
                                ticketDetailView.onNetworkError();
                            }

                        }else{

                            ticketDetailView.showTicketDetail(oinfo);
                            if(!isAutoRefresh){
                                ticketDetailView.hideLoading();
                            }
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Requests WeChat payment data for orderId from getJoinActivityPay and sends it to
     * activityRegisView.onWeixinPayInfo. Loading is always shown and is hidden on every error and
     * result.
     */
    @Override
    public void toggleFavorite(int orderId) {
        activityRegisView.showLoading();
        Subscription subscription = activitysService.getJoinActivityPay(orderId,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, WeixinInfo>() {
                    @Override
                    public WeixinInfo call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        // Unlike registerActivity, only code 0 is accepted here, and request_time
                        // is not copied onto the bean.
                        if(jObject.getInteger("code")==0) {
                            JSONObject obj =jObject.getJSONObject("data");
                            WeixinInfo weixin = JSON.parseObject(obj.toJSONString(),new TypeReference<WeixinInfo>() {});
                            return weixin;
                    }else   if(2==jObject.getInteger("code")) {
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        } else {
                            return null;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<WeixinInfo>(activityRegisView) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        activityRegisView.hideLoading();
                        if(e.getMessage() != null && e.getMessage().contains("当前网络不可用")){
                            activityRegisView.showMessage("当前网络不可用");
                        }else {
                            activityRegisView.showMessage("未获取订单信息!");
                        }
                    }

                    // The payment data reaches the view before hideLoading. Null shows the shared
                    // no-order-info message.
                    @Override
                    public void onNext(WeixinInfo wxpayInfo) {
                        if(wxpayInfo==null){
                            activityRegisView.hideLoading();
                            activityRegisView.showMessage("未获取订单信息!");
                        }else{
                            activityRegisView.onWeixinPayInfo(wxpayInfo);
                            activityRegisView.hideLoading();
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Loads one page of PromotionBean items for id from getActivitys into view. It follows the
     * same paging, empty and indicator rules as loadFengHuiDetail.
     */
    @Override
    public void loadPromotionList( int id, int page,boolean isAutoRefresh) {
        if(!isAutoRefresh){
            view.showLoading();
        }
        Subscription subscription = activitysService.getActivitys(id,page,UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<PromotionBean>>() {
                    @Override
                    public List<PromotionBean> call(String json) {
                        JSONObject jObject = JSON.parseObject(json);
                        if(jObject.getInteger("code")==0) {
                            JSONArray obj = jObject.getJSONArray("data");
                            // The data array is parsed directly into PromotionBean items, with no
                            // flattening step like the one in loadActivityDetail.
                            List<PromotionBean> promotions = JSON.parseObject(obj.toJSONString(),new TypeReference<List<PromotionBean>>() {});
                            return promotions;
                        }else    if(2==jObject.getInteger("code")) {
                            UserInfoControlPresenter.clearUserInfo();
                            return null;
                        } else {
                            return null;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<PromotionBean>>(view) {
                    @Override
                    public void onCompleted() {
                        if(isAutoRefresh){
                            if(1 == page)
                                view.hideRefreshing();
                            else
                                view.showRefreshing();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isAutoRefresh){
                            view.onNetworkError();
                        }else{
                            view.finishRefresh();
                            if(e.getMessage() != null && e.getMessage().contains("当前网络不可用")){
                                view.showMessage("当前网络不可用");
                            }
                        }
                        onCompleted();
                    }

                    // In refresh mode an empty page shows the fixed no-more message and
                    // finishRefresh. On the initial load it shows the empty state and reports the
                    // page.
                    @Override
                    public void onNext(List<PromotionBean> postList) {
                        if(postList==null){
                            if(!isAutoRefresh){
                                view.onNetworkError();
                            }else{
                                view.finishRefresh();
                            }
                        }else {
                            // For example, an empty page 2 during load-more shows the no-more
                            // message. On the initial load, an empty page 1 hides loading, shows
                            // the empty state and calls onPageLoaded(1).
                            if(postList.size()<1){
                                if(!isAutoRefresh){

                                    view.hideLoading();
                                    view.showEmpty();
                                    view.onPageLoaded(page);
                                }else{
                                    view.showMessage("没有更多活动了!");
                                    view.finishRefresh();
                                }
                            }else{
                                if(1 == page)
                                {     view.finishLoadMore();
                                    view.showPromotionList(postList);
                                }else{
                                    view.showPromotionList(postList);

                                }
                                if(!isAutoRefresh){
                                    view.hideLoading();
                                }
                            }
                        }

                    }
                });

        subscriptions.add(subscription);
    }


}
