/*
 * Sends user actions and comment-list loads through a UserInfoService built from the
 * RetrofitManager singleton, and reports each result to the view interfaces that the chosen
 * constructor supplied. Each method builds an RxJava chain. The chain runs the call on the io
 * scheduler, unwraps or passes through the response, switches to the Android main thread and hands
 * the result to a subscriber bound to a view. The Subscription is then added to the shared list
 * that stop() cancels. Methods acting for the user read the login name and access token from
 * UserInfoControlPresenter at call time. Failures tied to the account clear the stored user info.
 * nextPageKey is the only state carried between calls: each comment-list response writes it, and
 * the next load sends it.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briraria.app.bean.CommitBean;
import com.briraria.app.bean.InfoNewsDetailCommitBean;
import com.briraria.app.controller.UserOperateContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.BaseSubscribers;
import com.briraria.app.net.ExceptionHandle;
import com.briraria.app.net.ResponseFunc;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.UserInfoService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter over UserInfoService. Every request is kept in subscriptions until stop() cancels it.
 * Which view fields are set depends on the constructor, and each method reports only to its own
 * views.
 */
public class UserOperateControlPresenter implements UserOperateContract.Presenter {

    /**
     * Set by the two- and four-argument constructors; submitFeedback reports its appended comments
     * and every failure here.
     */
    private UserOperateContract.CommitView commitView;

    /**
     * Receives the paged list and loading states from likeComment. It also receives the
     * maintenance message from submitFeedback's failure path.
     */
    private UserOperateContract.CommitListView commitListView;

    /**
     * Set only by the four-argument constructor; favoriteItem is the only method that reports to
     * it.
     */
    private UserOperateContract.NewLikeView newLikeView;

    /**
     * Set only by the four-argument constructor; loadCommits is the only method that reports to
     * it.
     */
    private UserOperateContract.NewFavView newFavView;

    private UserInfoService userInfoService;

    /**
     * Starts empty, so the first getPostComments call sends an empty key. Only likeComment's
     * mapping writes it, so the value persists from one call to the next on the same instance.
     */
    private String nextPageKey = "";

    /**
     * Grows by one entry for each request started; stop() is the only place that cancels and
     * empties it.
     */
    private List<Subscription> subscriptions = new ArrayList<>();

    /**
     * Set only by the one-argument constructor and used only by sendCommentWithImages.
     */
    private UserOperateContract.FeedBackView feedBackView;

    /**
     * Builds a presenter for submitFeedback and likeComment only. The like, favourite and feedback
     * views stay null, yet loadCommits, favoriteItem and sendCommentWithImages call them.
     */
    public UserOperateControlPresenter(UserOperateContract.CommitView commitView,
                                       UserOperateContract.CommitListView commitListView) {
        this.commitView = commitView;
        this.commitListView = commitListView;
        userInfoService = RetrofitManager.getInstance().getRetrofit().create(UserInfoService.class);
    }


    /**
     * Adds the like and favourite views, so loadCommits and favoriteItem can also be used.
     * feedBackView stays null, so sendCommentWithImages still needs the one-argument constructor.
     */
    public UserOperateControlPresenter(UserOperateContract.CommitView commitView,
                                       UserOperateContract.CommitListView commitListView,
                                       UserOperateContract.NewLikeView newLikeView,
                                       UserOperateContract.NewFavView newFavView) {
        this.commitView = commitView;
        this.commitListView = commitListView;
        this.newLikeView = newLikeView;
        this.newFavView = newFavView;
        userInfoService = RetrofitManager.getInstance().getRetrofit().create(UserInfoService.class);
    }

    /**
     * Only sendCommentWithImages can be used here, because every other method reports to views
     * this constructor leaves null.
     */
    public UserOperateControlPresenter(UserOperateContract.FeedBackView feedBackView) {
        this.feedBackView = feedBackView;
        userInfoService = RetrofitManager.getInstance().getRetrofit().create(UserInfoService.class);
    }

    /**
     * Puts the caller's credentials into the given map, posts it with addPostComment, and appends
     * the returned comments to commitView. Map.put overwrites any login_name or access_token the
     * caller had already set, and the caller's own map is changed.
     */
    @Override
    public void submitFeedback(Map<String, String> commitBody) {
        commitBody.put("login_name", UserInfoControlPresenter.getUserPhone());
        commitBody.put("access_token", UserInfoControlPresenter.getAccessToken());
        // The CallMe receives the response data and a page key. This one ignores the key and
        // passes on only getComments(), so nextPageKey is left untouched here.
        Subscription subscription = userInfoService.addPostComment(commitBody)
                .subscribeOn(Schedulers.io())
                .map(new ResponseFunc<>(new ResponseFunc.CallMe<List<InfoNewsDetailCommitBean>, CommitBean>() {
                    @Override
                    public List<InfoNewsDetailCommitBean> call(CommitBean data, String nextPageKey) {
                        return data.getComments();
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribers<List<InfoNewsDetailCommitBean>>(commitView) {
                    // Success needs nothing after onNext, so completion is a no-op.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Code 110110 clears the stored user info and shows the re-login message
                        // on commitView. Any other code shows the maintenance message on
                        // commitListView only when its message contains the request-error text;
                        // otherwise nothing is shown.
                        switch (e.code) {
                            case 110110:
                                UserInfoControlPresenter.clearUserInfo();
                                commitView.showMessage("你的账号异常，请重新登录，谢谢!");
                                break;
                            default:
                                if (e.message.contains("请求错误")) {
                                    commitListView.showMessage("评论维护中...");
                                }
                        }
                        // Runs after every failure, whatever the code, while the success path
                        // never calls it.
                        commitView.onCommitSubmitted();
                    }

                    @Override
                    public void onNext(List<InfoNewsDetailCommitBean> data) {
                        commitView.appendCommits(data);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Sends userId, page and the credentials to setPostFav and reports the outcome to newFavView.
     * page is handed back to showFavResult unchanged on success.
     */
    @Override
    public void loadCommits(int userId, final int page) {
        Subscription subscription = userInfoService.setPostFav(userId, page, UserInfoControlPresenter.getUserPhone(), UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return s;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>(newFavView) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                            newFavView.showMessage("当前网络不可用");
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // The body must carry a code field, since getInteger's Integer is unboxed
                        // to int. Code 0 means success. Code 2, or a message containing "Token",
                        // clears user info. Example: {"code":5,"message":"Token expired"} clears
                        // user info and shows the re-login message; {"code":5,"message":"busy"}
                        // shows "busy".
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        if (code == 0) {
                            newFavView.showFavResult(page);
                        } else if (2 == code || jsonObject.getString("message").contains("Token")) {
                            UserInfoControlPresenter.clearUserInfo();
                            newFavView.showMessage("你的账号异常，请重新登录，谢谢!");
                        } else {
                            newFavView.showMessage(jsonObject.getString("message"));
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Loads one page of comments for commentId, sending the page key left by the previous
     * response. isRefresh chooses between full-screen loading and error views on one side and
     * refresh or load-more calls on the other.
     */
    @Override
    public void likeComment(int commentId, final int page, final boolean isRefresh) {
        // A non-refresh load calls showLoading before the request and hideLoading once a page
        // arrives.
        if (!isRefresh) {
            commitListView.showLoading();
        }
        Subscription subscription = userInfoService.getPostComments(commentId, page, nextPageKey)
                .subscribeOn(Schedulers.io())
                .map(new ResponseFunc<>(new ResponseFunc.CallMe<List<InfoNewsDetailCommitBean>, List<InfoNewsDetailCommitBean>>() {
                    @Override
                    public List<InfoNewsDetailCommitBean> call(List<InfoNewsDetailCommitBean> data, String nextPageKey) {
                        // Runs on the io thread and stores the key from this response, which the
                        // next likeComment call then sends.
                        UserOperateControlPresenter.this.nextPageKey = nextPageKey;
                        return data;
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribers<List<InfoNewsDetailCommitBean>>(commitListView) {
                    @Override
                    public void onCompleted() {
                        // Only refresh mode touches the indicator. Page 1 hides it and any other
                        // page calls showRefreshing; for example, isRefresh true with page 3 calls
                        // showRefreshing.
                        if (isRefresh) {
                            if (1 == page) {
                                commitListView.hideRefreshing();
                            } else
                                commitListView.showRefreshing();
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Both the account message for code 110110 and the maintenance message go
                        // to commitListView here.
                        switch (e.code) {
                            case 110110:
                                UserInfoControlPresenter.clearUserInfo();
                                commitListView.showMessage("你的账号异常，请重新登录，谢谢!");
                                break;
                            default:
                                if (e.message.contains("请求错误")) {
                                    commitListView.showMessage("评论维护中...");
                                }
                        }

                        if (!isRefresh) {
                            commitListView.onNetworkError();
                        } else
                            commitListView.finishRefresh();
                        // Called by hand so the refresh indicator handling in onCompleted also
                        // runs after a failure.
                        onCompleted();
                    }

                    @Override
                    public void onNext(List<InfoNewsDetailCommitBean> data) {
                        // A null list counts as a network error. An empty list shows the empty
                        // state in normal mode, or calls onPageLoaded(page) in refresh mode.
                        // Example: page 2, isRefresh true, ten items calls only showCommitList;
                        // page 1, isRefresh false calls finishLoadMore, showCommitList, then
                        // hideLoading.
                        if (data == null) {
                            if (!isRefresh) {
                                commitListView.onNetworkError();
                            } else
                                commitListView.finishRefresh();
                        } else if (data.size() < 1) {
                            if (!isRefresh) {
                                commitListView.hideLoading();
                                commitListView.showEmpty();
                            } else {
                                commitListView.onPageLoaded(page);
                            }
                        } else {
                            if (1 == page) {
                                commitListView.finishLoadMore();
                                commitListView.showCommitList(data);
                            } else {
                                commitListView.showCommitList(data);
                            }
                            if (!isRefresh)
                                commitListView.hideLoading();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Sends id, type and the credentials to likePost and reports to newLikeView, passing type back
     * to showLikeResult on success. Response and error handling match loadCommits.
     */
    @Override
    public void favoriteItem(int id, final int type) {
        Subscription subscription = userInfoService.likePost(id, type, UserInfoControlPresenter.getUserPhone(), UserInfoControlPresenter.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return s;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>(newLikeView) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null && e.getMessage().contains("当前网络不可用")) {
                            newLikeView.showMessage("当前网络不可用");
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // Code 0 is success. Code 2, or a message containing "Token", clears user
                        // info. Any other code shows the server's message.
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        if (code == 0) {
                            newLikeView.showLikeResult(type);
                        } else if (2 == code || jsonObject.getString("message").contains("Token")) {
                            UserInfoControlPresenter.clearUserInfo();
                            newLikeView.showMessage("你的账号异常，请重新登录，谢谢!");
                        } else {
                            newLikeView.showMessage(jsonObject.getString("message"));
                        }
                    }
                });
        subscriptions.add(subscription);
    }


    @Override
    public void stop() {
        // Skips null entries and subscriptions that have already finished, and unsubscribes the
        // rest, so their callbacks no longer reach the views.
        for (int i = 0; i < subscriptions.size(); i++) {
            if (subscriptions.get(i) != null && !subscriptions.get(i).isUnsubscribed()) {
                subscriptions.get(i).unsubscribe();
            }
        }
        // Emptying the list lets the presenter be reused; any request made after stop() is tracked
        // again.
        subscriptions.clear();
    }

    /**
     * Sends content and images to submitFeedback. showLoading runs before the request, and
     * hideLoading runs in onCompleted, which failures also reach.
     */
    @Override
    public void sendCommentWithImages(String content, String[] image) {
        feedBackView.showLoading();
        // The CallMe returns the data unchanged and ignores the page key. Any value that
        // ResponseFunc lets through counts as success.
        Subscription subscription = userInfoService.submitFeedback(UserInfoControlPresenter.getUserPhone(), UserInfoControlPresenter.getAccessToken(), content, image)
                .subscribeOn(Schedulers.io())
                .map(new ResponseFunc<>(new ResponseFunc.CallMe<Object, Object>() {
                    @Override
                    public Object call(Object o, String nextPageKey) {
                        return o;
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribers<Object>(feedBackView) {
                    @Override
                    public void onCompleted() {
                        feedBackView.hideLoading();
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Code 110110 clears user info and shows the re-login message. Every other
                        // code shows the exception's own message.
                        switch (e.code) {
                            case 110110:
                                UserInfoControlPresenter.clearUserInfo();
                                feedBackView.showMessage("你的账号异常，请重新登录，谢谢!");
                                break;
                            default:
                                feedBackView.showMessage(e.message);
                        }
                        onCompleted();
                    }

                    @Override
                    public void onNext(Object o) {
                        // Success shows the thank-you message first and then calls
                        // showFeedbackSuccess.
                        feedBackView.showMessage("多谢反馈！");
                        feedBackView.showFeedbackSuccess();

                    }
                });
        subscriptions.add(subscription);
    }
}
