/*
 * Serves private-message screens and an author screen over one AuthorService built from the shared
 * Retrofit instance. Each method builds an Rx request that parses the JSON body on an io thread
 * and delivers results to a view on the main thread. Every subscription goes into one list that
 * stop cancels. loadMessages keeps the server's request_time between calls and sends it with the
 * next request. Most failure handlers show a fixed text for code 999 and the exception's own
 * message for codes 1000 to 1003 and 1005; other codes show no message.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.bean.AuthorBean;
import com.briraria.app.bean.ConversationMessageBean;
import com.briraria.app.controller.AuthorControlContract;
import com.briraria.app.net.BaseSubscribers;
import com.briraria.app.net.ExceptionHandle;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.AuthorService;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * One class serves several screen kinds, and each constructor sets only some of the views. A
 * method works only on an instance whose constructor set the views that method touches.
 * loadMessages and loadAuthorInfo use privateMessageView, sendMessage uses sendMessageView, and
 * deleteMessage uses view. markMessageRead hands sendMessageView to BaseSubscribers and reports
 * success on readMessageView.
 */
public class AuthorControlPresenter implements AuthorControlContract.Presenter {

    /**
     * Collects each subscription made by the load, send, mark and author methods. Only stop
     * removes them, so the list grows by one per call until then.
     */
    private List<Subscription> subscriptions = new ArrayList<>();
    private AuthorControlContract.View view;
    private AuthorControlContract.PrivateMessageView privateMessageView;
    /**
     * Only the first constructor sets this; markMessageRead reports success here.
     */
    private AuthorControlContract.ReadMessageView readMessageView;
    private AuthorControlContract.SendMessageView sendMessageView;
    private AuthorService authorService;
    /**
     * Sent with every loadMessages request and overwritten from each reply that carries a data
     * array. The map step writes it on an io thread and the next call reads it. Nothing in this
     * class resets it, so it carries over between targetIds and refreshes.
     */
    private String requestTime = "";
    private String pendingText = "";


    /**
     * For a conversation screen that also marks messages read; sendMessageView and view stay null.
     */
    public AuthorControlPresenter(AuthorControlContract.PrivateMessageView privateMessageView,AuthorControlContract.ReadMessageView readMessageView) {
        this.privateMessageView = privateMessageView;
        this.readMessageView = readMessageView;
        // Each constructor creates its own AuthorService from the shared Retrofit instance.
        this.authorService = RetrofitManager.getInstance().getRetrofit().create(AuthorService.class);
    }

    /**
     * For the author screen; only view is set, which is the view deleteMessage reports to.
     */
    public AuthorControlPresenter(AuthorControlContract.View view) {
        this.view = view;
        this.authorService = RetrofitManager.getInstance().getRetrofit().create(AuthorService.class);
    }

    /**
     * For a conversation screen that sends messages; readMessageView and view stay null.
     */
    public AuthorControlPresenter(AuthorControlContract.PrivateMessageView privateMessage,AuthorControlContract.SendMessageView sendMessageView) {
        this.privateMessageView = privateMessage;
        this.sendMessageView = sendMessageView;
        this.authorService = RetrofitManager.getInstance().getRetrofit().create(AuthorService.class);
    }

    @Override
    public void loadMessages(String targetId, int page, boolean isRefresh) {
        // On a first (non-refresh) load, showLoading is called up front and hideLoading once data
        // arrives. Keep the two calls paired.
        if(!isRefresh){
            this.privateMessageView.showLoading();
        }
        // Phone and access token come from UserInfoControlPresenter's static getters and are read
        // when the request is built.
        Subscription subscription =
                authorService.getPrivateMessages(UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken(),targetId,page,requestTime)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<ConversationMessageBean>>() {
                    @Override
                    public List<ConversationMessageBean> call(String json) {
                        JSONObject object = JSON.parseObject(json);
                        // A null parse or a reply without a data array returns null. onNext turns
                        // that into onNetworkError on first loads or finishRefresh on refreshes.
                        if(object == null) return null;
                        JSONArray arr = object.getJSONArray("data");
                        if(arr == null){
                            return null;
                        }
                        // Saved only after a data array is found, so a reply without one keeps the
                        // previous request_time for the next call.
                        requestTime = object.getString("request_time");

                        List<ConversationMessageBean> list = new ArrayList<>();
                        // An empty array skips parsing and returns an empty list, which onNext
                        // treats as no data rather than as an error.
                        if(arr.size() > 0){
                            list = JSON.parseObject(arr.toJSONString(), new TypeReference<List<ConversationMessageBean>>(){});
                        }
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribers<List<ConversationMessageBean>>(privateMessageView) {
                    @Override
                    public void onNext(List<ConversationMessageBean> bean) {
                        // Null covers both an unparsable reply and a missing data array; the two
                        // cases are handled alike.
                        if(bean == null){
                            if(!isRefresh){
                                privateMessageView.onNetworkError();
                            }
                            else{
                                privateMessageView.finishRefresh();
                            }
                        } else if(bean.size() < 1) {
                            if(!isRefresh){
                                privateMessageView.hideLoading();
                                privateMessageView.showEmpty();
                            } else {
                                privateMessageView.showMessage("没有更多数据了");
                                privateMessageView.onPageLoaded(page);
                            }

                        } else {
                            // Page 1 also calls finishLoadMore before showing the messages; other
                            // pages go straight to showPrivateMessages.
                            if(1 == page){
                                privateMessageView.finishLoadMore();
                                privateMessageView.showPrivateMessages(bean);
                            } else {
                                privateMessageView.showPrivateMessages(bean);
                            }
                            if(!isRefresh){
                                privateMessageView.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Both page branches call hideRefreshing, so every refresh ends the same
                        // way whatever page was asked for; first loads do nothing here.
                        if(isRefresh){
                            if(1 == page){
                                privateMessageView.hideRefreshing();
                            } else {
                                privateMessageView.hideRefreshing();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A failed first load only reports onNetworkError; the per-code messages
                        // appear only on refreshes, after finishRefresh.
                        if(!isRefresh){
                            privateMessageView.onNetworkError();
                        } else {
                            privateMessageView.finishRefresh();
                            // Codes outside the listed set fall through the switch with no
                            // message, leaving only finishRefresh.
                            switch (responeThrowable.code) {
                                case 999: {
                                    privateMessageView.showMessage("当前网络不可用");
                                    break;
                                }
                                case 1000:
                                case 1001:
                                case 1002:
                                case 1003:
                                case 1005:
                                {
                                    privateMessageView.showMessage(responeThrowable.message);
                                    break;
                                }
                            }
                        }
                        // Calling onCompleted directly makes a failed refresh also reach
                        // hideRefreshing.
                        onCompleted();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Requests the conversation list with only phone and token, so there is no paging and
     * request_time is neither sent nor updated. Results go to the same showPrivateMessages
     * callback as loadMessages.
     */
    @Override
    public void loadAuthorInfo(final boolean isRefresh) {
        if(!isRefresh){
            this.privateMessageView.showLoading();
        }
        Subscription subscription =
                authorService.getPrivateMessageConversations(UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken())
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<String, List<ConversationMessageBean>>() {
                            @Override
                            public List<ConversationMessageBean> call(String json) {
                                JSONObject object = JSON.parseObject(json);
                                // Only code 0 parses the data array into conversations; any other
                                // code returns null, and onNext reports a network error on first
                                // loads.
                                if(object.getInteger("code") == 0){
                                    return JSON.parseObject(object.getJSONArray("data").toJSONString(), new TypeReference<List<ConversationMessageBean>>(){});
                                }
                                return null;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscribers<List<ConversationMessageBean>>(this.privateMessageView) {
                            @Override
                            public void onNext(List<ConversationMessageBean> bean) {
                                // On a refresh, a null or empty result changes nothing in onNext;
                                // onCompleted then ends the refresh.
                                if(bean == null) {
                                    if(!isRefresh){
                                        privateMessageView.onNetworkError();
                                    }
                                } else if(bean.size() < 1) {
                                    // Unlike loadMessages, an empty first load calls showEmpty
                                    // without calling hideLoading first.
                                    if(!isRefresh){
                                        privateMessageView.showEmpty();
                                    }
                                } else {
                                    privateMessageView.showPrivateMessages(bean);
                                    if(!isRefresh){
                                        privateMessageView.hideLoading();
                                    }
                                }
                            }

                            @Override
                            public void onCompleted() {
                                if(isRefresh){
                                    privateMessageView.hideRefreshing();
                                }
                            }

                            // Unlike loadMessages, the code-based message is shown on first loads
                            // too. This onFailure also calls onCompleted itself.
                            @Override
                            public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                                // The switch runs before the isRefresh check, so refreshes get the
                                // message too but never onNetworkError.
                                switch (responeThrowable.code) {
                                    case 999: {
                                        privateMessageView.showMessage("当前网络不可用");
                                        break;
                                    }
                                    case 1000:
                                    case 1001:
                                    case 1002:
                                    case 1003:
                                    case 1005:
                                    {
                                        privateMessageView.showMessage(responeThrowable.message);
                                        break;
                                    }
                                }
                                // A failed first load therefore shows both the code's message and
                                // onNetworkError.
                                if(!isRefresh){
                                    privateMessageView.onNetworkError();
                                }
                                onCompleted();
                            }
                        });
        subscriptions.add(subscription);
    }

    @Override
    public void markMessageRead(int messageId) {
        // Sends markPrivateMessageRead for messageId. The raw body is passed through unchanged and
        // parsed on the main thread. Only code 0 calls readMessageView.onReadSuccess; other codes
        // do nothing.
        Subscription subscription =
                authorService.markPrivateMessageRead(UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken(),messageId)
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<String, String>() {
                            @Override
                            public String call(String t) {
                                return t;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscribers<String>(sendMessageView) {
                            @Override
                            public void onNext(String str) {
                                if(str != null){
                                    JSONObject jsonObject = JSON.parseObject(str);
                                    if(jsonObject.getInteger("code") == 0){
                                        readMessageView.onReadSuccess();
                                    }
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            // Failures show nothing: the code is read into a local but never used,
                            // and onCompleted is empty.
                            @Override
                            public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                                int code = responeThrowable.code;
                                onCompleted();
                            }

                        });
        subscriptions.add(subscription);
    }

    /**
     * Posts shareId to targetId and reports on sendMessageView. A null body or any nonzero code
     * shows a failure text; code 0 shows a success text and then calls onSendSuccess.
     */
    @Override
    public void sendMessage(String targetId,String shareId) {
        Subscription subscription =
                authorService.addPrivateMessage(UserInfoControlPresenter.getUserPhone(),UserInfoControlPresenter.getAccessToken(),targetId,shareId)
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<String, String>() {
                            // The body is passed through untouched; all parsing happens in onNext
                            // on the main thread.
                            @Override
                            public String call(String t) {
                                return t;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscribers<String>(sendMessageView) {
                            @Override
                            public void onNext(String str) {
                                if(str == null){
                                    sendMessageView.showMessage("发送失败!");
                                } else{
                                    // A code of 0 is the only success. For example, a reply with
                                    // code 1 shows the failure text without calling onSendSuccess.
                                    JSONObject jsonObject = JSON.parseObject(str);
                                    if(jsonObject.getInteger("code") == 0){
                                        sendMessageView.showMessage("发送成功");
                                        sendMessageView.onSendSuccess();
                                    }else {
                                        sendMessageView.showMessage("发送失败!");
                                    }
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }


                            @Override
                            public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                                // Failure texts follow the same code table as the load methods;
                                // onSendSuccess is never called from here.
                                switch (responeThrowable.code) {
                                    case 999: {
                                        sendMessageView.showMessage("当前网络不可用");
                                        break;
                                    }
                                    case 1000:
                                    case 1001:
                                    case 1002:
                                    case 1003:
                                    case 1005:
                                    {
                                        sendMessageView.showMessage(responeThrowable.message);
                                        break;
                                    }
                                }
                                onCompleted();
                            }

                        });
        subscriptions.add(subscription);
    }


    /**
     * Requests getAuthor(id) and, when the reply code is 0, parses its data object into an
     * AuthorBean for view.showAuthorInfo. A nonzero code yields null and shows nothing.
     */
    @Override
    public void deleteMessage(int id) {
        Subscription subscription =
                authorService.getAuthor(id)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, AuthorBean>() {
                    @Override
                    public AuthorBean call(String json) {
                        JSONObject object = JSON.parseObject(json);
                        if(object.getInteger("code") == 0){
                            return JSON.parseObject(object.getJSONObject("data").toJSONString(), new TypeReference<AuthorBean>(){});
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribers<AuthorBean>(view) {
                    @Override
                    public void onNext(AuthorBean bean) {
                        if(bean != null){
                            view.showAuthorInfo(bean);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }


                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Uses the same code table as the other methods, reported on view; the
                        // explicit onCompleted call does nothing because onCompleted is empty
                        // here.
                        switch (responeThrowable.code) {
                            case 999: {
                                view.showMessage("当前网络不可用");
                                break;
                            }
                            case 1000:
                            case 1001:
                            case 1002:
                            case 1003:
                            case 1005:
                            {
                                view.showMessage(responeThrowable.message);
                                break;
                            }
                        }
                        onCompleted();
                    }

                });
        subscriptions.add(subscription);
    }

    @Override
    public void stop() {
        // Unsubscribes every tracked request still live and empties the
        // list, so results from earlier loads stop reaching the views.
        for(int i = 0;i < subscriptions.size();i++){
            if(subscriptions.get(i) != null && !subscriptions.get(i).isUnsubscribed()){
                subscriptions.get(i).unsubscribe();
            }
        }
        subscriptions.clear();
    }

}
