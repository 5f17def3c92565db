/*
 * Fetches feed, search, job, seminar, topic-list and favourite data through a Retrofit-built
 * InformationService and passes the results to whichever contract view the presenter was built
 * with. Each request is an RxJava chain: it subscribes on Schedulers.io(), parses the JSON body
 * with fastjson inside map, and hands the result to a BaseSubscriber on the Android main thread.
 * The parsed beans are tagged with drawType: 1 for a banner row, 2 for a zaobao row, 3 for post
 * rows, and 0 for a seminar header. The sessionId, requestTime and loadMode fields are shared by
 * all methods, so one call's response shapes the next call's request. Every subscription is kept
 * until stop() cancels it.
 */
package com.briraria.app.controller.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.bean.InfoNewsDetailBean;
import com.briraria.app.bean.JoinBean;
import com.briraria.app.bean.SeninarBean;
import com.briraria.app.bean.TopicListBean;
import com.briraria.app.controller.InfoNewsControlContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.InformationService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Each constructor fills one of the five view fields. A request method that reports to a different
 * view therefore finds that field null, so callers must pair each constructor with the methods
 * that use its view.
 */
public class InfoNewsControlPresenter implements InfoNewsControlContract.Presenter {

    /**
     * Only the field matching the constructor that was used is set; the other view fields stay
     * null for the presenter's whole life.
     */
    private InfoNewsControlContract.View view;
    private InfoNewsControlContract.JoinView joinView;
    private InfoNewsControlContract.LiveView liveView;
    private InfoNewsControlContract.SeminarView seminarView;
    private InfoNewsControlContract.TopicView topicView;

    /**
     * Starts as the plain Retrofit service. The paging branches of loadNewsByTag, loadTopicDetail
     * and loadNewsDetail replace it before each request, with either a session-bound or a plain
     * instance. Calls that do not reassign it reuse whichever instance was stored last: page 0,
     * loadNewsHome, loadLiveStatus, loadJoinList and loadSeminarList.
     */
    private InformationService informationService;
    /**
     * Every request adds its subscription here. The list only shrinks when stop() cancels and
     * clears it.
     */
    private List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Starts empty. It is overwritten from the top-level "request_time" of responses handled by
     * loadTopicDetail, loadNewsDetail, loadLiveStatus and loadSeminarList. Most list requests send
     * the current value back, so the time returned by one response goes into the next request,
     * even one made by a different method.
     */
    private String requestTime = "";
    /**
     * Written only by loadNewsList, searchNews and loadTopicList before they delegate.
     * loadTopicDetail reads it to pick an endpoint and to choose its refresh callbacks. The value
     * persists until the next of those three calls.
     */
    private int loadMode = 0;
    /**
     * Emptied at the start of every page 1 request and refilled from data.session_id of a page 1
     * response. The write happens inside map, before the hop to the main thread. A later page
     * finds it non-empty and goes through the session Retrofit keyed by that id.
     */
    private String sessionId = "";

    /**
     * Each constructor builds the same plain service from RetrofitManager.getInstance(). A call
     * can therefore be made before any session id is known.
     */
    public InfoNewsControlPresenter(InfoNewsControlContract.SeminarView seminarView) {
        this.seminarView = seminarView;
        informationService = RetrofitManager.getInstance()
                .getRetrofit()
                .create(InformationService.class);

    }

    public InfoNewsControlPresenter(InfoNewsControlContract.TopicView topicView) {
        this.topicView = topicView;
        informationService = RetrofitManager.getInstance()
                .getRetrofit()
                .create(InformationService.class);

    }

    public InfoNewsControlPresenter(InfoNewsControlContract.LiveView liveView) {
        this.liveView = liveView;
        informationService = RetrofitManager.getInstance()
                .getRetrofit()
                .create(InformationService.class);

    }

    /**
     * The list methods loadNewsByTag, loadTopicDetail and the methods that delegate to it,
     * loadNewsDetail and loadSeminarList report to the view set here.
     */
    public InfoNewsControlPresenter(InfoNewsControlContract.View view) {
        this.view = view;
        informationService = RetrofitManager.getInstance()
                .getRetrofit()
                .create(InformationService.class);

    }

    public InfoNewsControlPresenter(InfoNewsControlContract.JoinView joinView) {
        this.joinView = joinView;
        informationService = RetrofitManager.getInstance()
                .getRetrofit()
                .create(InformationService.class);

    }

    /**
     * The mode goes into the shared field rather than a parameter because loadTopicDetail reads
     * the field. For example, loadMode 0 with page 2 ends in getPostsWithTopic(2, requestTime,
     * type, biz_name).
     */
    @Override
    public void loadNewsList(int page, String type, String biz_name, boolean isClearData, int loadMode) {
        this.loadMode = loadMode;
        loadTopicDetail(page, type, biz_name, isClearData);

    }

    /**
     * Page 0 reads getHomeData and any other page reads getPosts filtered by tags. Unlike
     * loadTopicDetail, this method sends requestTime but never writes it, and it does not stamp a
     * total on its posts.
     */
    @Override
    public void loadNewsByTag(final int page, String tags, final boolean isClearData) {
        // Non-clearing requests call showLoading here and hideLoading once results arrive.
        // Clearing requests end through finishRefresh or the refresh calls in onCompleted.
        if (!isClearData) {
            view.showLoading();
        }
        Observable<String> observable;
        // Page 0 skips the session reset and the service swap, so it runs on whichever service
        // instance the previous call left.
        if (0 == page) {
            observable = informationService.getHomeData();
        } else {
            // Clearing the id makes every first page start on the plain Retrofit. That page's
            // response then provides the new session id.
            if (1 == page) {
                sessionId = "";
            }
            // Pages after 1 go through the session Retrofit keyed by the id stored from page 1
            // while one is held. Page 1 uses the plain instance, and page 0 keeps whatever
            // service the last call left in the field.
            if (sessionId != null && !sessionId.equals("")) {
                informationService = RetrofitManager.getSessionInstance(sessionId).getSessionRetrofit(sessionId).create(InformationService.class);
            } else {
                informationService = RetrofitManager.getInstance().getRetrofit().create(InformationService.class);
            }
            observable = informationService.getPosts(page, requestTime, tags);
        }

        // Both the network call and the parsing in map sit upstream of observeOn, so only the
        // subscriber callbacks below run on the main thread.
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .map(new Func1<String, List<InfoNewsBean>>() {
                    @Override
                    public List<InfoNewsBean> call(String s) {
                        // A null parse result becomes a null list. onNext reports that as a
                        // network error, but only for non-clearing requests.
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (null == jsonObject) return null;
                        JSONArray posts = null;
                        List<InfoNewsBean> infoNewsBeen = new ArrayList<>();
                        // Only page 1 reads banners, zaobao and session_id. Pages 0 and 2 and
                        // later read data.posts alone, so their lists contain only drawType 3
                        // rows.
                        if (1 == page) {
                            //处理轮播图
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (null == data) return null;
                            posts = data.getJSONArray("posts");
                            JSONArray banners = data.getJSONArray("banners");
                            List<InfoNewsBean> banList = null;
                            InfoNewsBean infoNewsBeanBan = null;
                            // All banners collapse into one row. For example, three banner objects
                            // become a single bean with drawType 1 whose bannerList has three
                            // entries.
                            if (banners != null && banners.size() > 0) {
                                //有轮播图
                                banList = JSON.parseObject(banners.toJSONString(), new TypeReference<List<InfoNewsBean>>() {
                                });
                                if (banList.size() > 0) {
                                    infoNewsBeanBan = new InfoNewsBean();
                                    infoNewsBeanBan.setDrawType(1);
                                    infoNewsBeanBan.setBannerList(banList);
                                }
                            }
                            //处理每日早报
                            InfoNewsBean zaobaoModel = null;
                            JSONObject zaobao = data.getJSONObject("zaobao");
                            if (zaobao != null) {
                                // Each zaobao_desc element is copied into a list of strings. That
                                // list is stored on the bean parsed from the whole zaobao object,
                                // which is tagged drawType 2.
                                JSONArray zaobao_desc = zaobao.getJSONArray("zaobao_desc");
                                if (zaobao_desc != null && !zaobao_desc.equals("")) {
                                    List<String> listDesc = new ArrayList<>();
                                    for (int i = 0; i < zaobao_desc.size(); i++) {
                                        String descString = zaobao_desc.getString(i);
                                        listDesc.add(descString);
                                    }
                                    zaobaoModel = JSON.parseObject(zaobao.toJSONString(), new TypeReference<InfoNewsBean>() {
                                    });
                                    zaobaoModel.setZaobao_descHandler(listDesc);
                                    zaobaoModel.setDrawType(2);
                                }
                            }

                            // Header rows always come first: the banner row, then the zaobao row,
                            // then the posts. A page 1 response with banners, a zaobao and ten
                            // posts gives twelve items.
                            if (null != infoNewsBeanBan) {
                                infoNewsBeen.add(infoNewsBeanBan);
                            }

                            if (null != zaobaoModel) {
                                infoNewsBeen.add(zaobaoModel);
                            }
                            // The id is stored before the result reaches the view, so a next page
                            // requested afterwards sees it and takes the session branch.
                            sessionId = jsonObject.getJSONObject("data").getString("session_id");
                            RetrofitManager
                                    .getSessionInstance(sessionId).getSessionRetrofit(sessionId).create(InformationService.class);
                            // The new id is also registered on the session instance that
                            // RetrofitManager keys by it.
                            RetrofitManager.getSessionInstance(sessionId).saveSessionId(sessionId);
                        } else {
                            posts = jsonObject.getJSONObject("data").getJSONArray("posts");
                        }


                        // Posts are appended after any header rows, each tagged drawType 3. With
                        // no posts, the list holds only the header rows, which may mean it is
                        // empty.
                        if (posts != null && posts.size() > 0) {
                            List<InfoNewsBean> infoNewsBeanList = JSON.parseObject(posts.toJSONString(), new TypeReference<List<InfoNewsBean>>() {
                            });
                            if (null != infoNewsBeanList && infoNewsBeanList.size() > 0) {
                                for (int i = 0; i < infoNewsBeanList.size(); i++) {
                                    infoNewsBeanList.get(i).setDrawType(3);
                                }
                            }
                            infoNewsBeen.addAll(infoNewsBeanList);
                        }


                        // An empty list is not an error here: onNext shows it and the fixed
                        // message in its empty-result branch.
                        return infoNewsBeen;

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<InfoNewsBean>>(view) {
                    // Only clearing requests touch refresh state here: page 0 hides the refresh
                    // indicator and any other page calls showRefreshing. Non-clearing requests
                    // leave it alone.
                    @Override
                    public void onCompleted() {
                        if (isClearData) {
                            if (0 == page) {
                                view.hideRefreshing();
                            } else {
                                view.showRefreshing();
                            }
                        }
                    }

                    // RxJava never calls onCompleted after onError, so it is called by hand to run
                    // the same refresh handling on failure. A clearing request also shows a
                    // message, but only when the exception text contains the fixed network phrase.
                    @Override
                    public void onError(Throwable throwable) {
                        if (!isClearData) {
                            view.onNetworkError();
                        } else {
                            view.finishRefresh();
                            if (throwable.getMessage() != null && throwable.getMessage().contains("当前网络不可用")) {
                                view.showMessage("当前网络不可用");
                            }
                        }
                        onCompleted();
                    }

                    // Handles three outcomes: a null list (a failed parse), an empty list, and a
                    // list with items. For a page 0 result with items, finishLoadMore runs before
                    // the list is shown.
                    @Override
                    public void onNext(List<InfoNewsBean> infoNewsBeen) {
                        if (null == infoNewsBeen) {
                            if (!isClearData) {
                                view.onNetworkError();
                            }
                        } else if (infoNewsBeen.size() < 1) {
                            // The search screen takes the empty result too: it unlocks its box.
                            view.showNewsList(infoNewsBeen);
                            view.showMessage("我们正努力为您编辑更多资讯!");
                            if (!isClearData) {
                                view.hideLoading();
                            } else {
                                view.finishRefresh();
                            }
                        } else {
                            if (0 == page) {
                                view.finishLoadMore();
                                view.showNewsList(infoNewsBeen);
                            } else {
                                view.showNewsList(infoNewsBeen);
                            }
                            if (!isClearData) {
                                view.hideLoading();
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Shared by loadNewsList, searchNews and loadTopicList. The endpoint comes from the loadMode
     * field, not a parameter. Every response updates requestTime, and page 1 responses also update
     * sessionId.
     */
    @Override
    public void loadTopicDetail(final int page, String type, String biz_name, final boolean isClearData) {
        if (!isClearData) {
            view.showLoading();
        }
        Observable<String> observable;
        if (0 == page) {
            observable = informationService.getHomeData();
        } else {
            // Resetting on page 1 sends the first page through the plain Retrofit. Later pages
            // then use the id that page returned.
            if (1 == page) {
                sessionId = "";
            }
            if (sessionId == null || sessionId.equals("")) {
                informationService = RetrofitManager.getInstance().getRetrofit().create(InformationService.class);
            } else {
                informationService = RetrofitManager.getSessionInstance(sessionId).getSessionRetrofit(sessionId).create(InformationService.class);
                // Registers the stored id on its session instance each time a later page uses it.
                RetrofitManager.getSessionInstance(sessionId).saveSessionId(sessionId);
            }
            // Mode 3 filters by tag, mode 0 by topic and biz_name, and every other value by
            // domain.
            if (3 == loadMode) {
                observable = informationService.getPostsByTag(page, requestTime, type);
            } else if (0 == loadMode) {
                observable = informationService.getPostsWithTopic(page, requestTime, type, biz_name);
            } else {
                // biz_name is cut at its first '#': "abc#12" is sent as "abc", and a name without
                // '#' is sent whole. The fourth argument is always empty, and the empty biz_name
                // given by searchNews and loadTopicList passes through as "".
                observable = informationService.getPostsByDomain(page, requestTime, type, "", biz_name.contains("#")?biz_name.split("#")[0]:biz_name);
            }

        }
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .map(new Func1<String, List<InfoNewsBean>>() {
                    @Override
                    public List<InfoNewsBean> call(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (null == jsonObject) return null;
                        JSONArray posts = null;
                        List<InfoNewsBean> infoNewsBeen = new ArrayList<>();
                        InfoNewsBean Model = null;
                        // The page 1 header is built from banners plus either the zaobao or the
                        // topic object. It never contains both.
                        if (1 == page) {
                            //处理轮播图
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (null == data) return null;
                            posts = data.getJSONArray("posts");
                            JSONArray banners = data.getJSONArray("banners");
                            List<InfoNewsBean> banList = null;
                            InfoNewsBean infoNewsBeanBan = null;
                            if (banners != null && banners.size() > 0) {
                                //有轮播图
                                banList = JSON.parseObject(banners.toJSONString(), new TypeReference<List<InfoNewsBean>>() {
                                });
                                if (banList.size() > 0) {
                                    infoNewsBeanBan = new InfoNewsBean();
                                    infoNewsBeanBan.setDrawType(1);
                                    infoNewsBeanBan.setBannerList(banList);
                                }
                            }
                            //处理每日早报
                            JSONObject zaobao = data.getJSONObject("zaobao");
                            // Without a zaobao, the topic object becomes the header bean with type
                            // 3 and drawType 3, so it is drawn with the same row type as posts.
                            // With a zaobao, the zaobao becomes the header bean instead, tagged
                            // drawType 2.
                            if (null == zaobao) {
                                JSONObject topic = data.getJSONObject("topic");
                                if (topic != null) {
                                    Model = JSON.parseObject(topic.toJSONString(), new TypeReference<InfoNewsBean>() {
                                    });
                                    Model.setType(3);
                                    Model.setDrawType(3);
                                }
                            } else if (zaobao != null) {
                                JSONArray zaobao_desc = zaobao.getJSONArray("zaobao_desc");
                                if (zaobao_desc != null && !zaobao_desc.equals("")) {
                                    List<String> listDesc = new ArrayList<>();
                                    for (int i = 0; i < zaobao_desc.size(); i++) {
                                        String descString = zaobao_desc.getString(i);
                                        listDesc.add(descString);
                                    }
                                    Model = JSON.parseObject(zaobao.toJSONString(), new TypeReference<InfoNewsBean>() {
                                    });
                                    Model.setZaobao_descHandler(listDesc);
                                    Model.setDrawType(2);
                                }
                            }

                            if (null != infoNewsBeanBan) {
                                infoNewsBeen.add(infoNewsBeanBan);
                            }

                            if (null != Model) {
                                infoNewsBeen.add(Model);
                            }
                            sessionId = jsonObject.getJSONObject("data").getString("session_id");
                        } else {
                            posts = jsonObject.getJSONObject("data").getJSONArray("posts");
                        }
                        // data.total is read on every page and unboxed into an int. A response
                        // without data or total therefore throws inside map, and the request ends
                        // in onError.
                        int totle = jsonObject.getJSONObject("data").getInteger("total");

                        // Written on every successful parse. The next page request, from this or
                        // another method, sends the stored value back.
                        requestTime = jsonObject.getString("request_time");

                        if (posts != null && posts.size() > 0) {
                            List<InfoNewsBean> infoNewsBeanList = JSON.parseObject(posts.toJSONString(), new TypeReference<List<InfoNewsBean>>() {
                            });
                            if (null != infoNewsBeanList && infoNewsBeanList.size() > 0) {
                                for (int i = 0; i < infoNewsBeanList.size(); i++) {
                                    // Only post rows carry the total; the banner and header rows
                                    // added above keep their default value.
                                    infoNewsBeanList.get(i).setTotal(totle);
                                    infoNewsBeanList.get(i).setDrawType(3);
                                }
                            }
                            infoNewsBeen.addAll(infoNewsBeanList);
                        }


                        return infoNewsBeen;

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<InfoNewsBean>>(view) {
                    // Clearing requests hide the refresh indicator on page 1 and call
                    // showRefreshing on any other page.
                    @Override
                    public void onCompleted() {
                        if (isClearData) {
                            if (1 == page) {
                                view.hideRefreshing();
                            } else if (1 == page && (loadMode == 1 || loadMode == 2 || loadMode == 3)) {
                                view.hideRefreshing();
                            } else {
                                view.showRefreshing();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isClearData) {
                            view.onNetworkError();
                        } else {
                            view.finishRefresh();
                            if (throwable.getMessage() != null && throwable.getMessage().contains("当前网络不可用")) {
                                view.showMessage("当前网络不可用");
                            }
                        }
                        onCompleted();
                    }

                    // An empty list shows the "no more" message only when page is above 1. An
                    // empty first page just ends its loading or refresh state.
                    @Override
                    public void onNext(List<InfoNewsBean> infoNewsBeen) {
                        if (null == infoNewsBeen) {
                            if (!isClearData) {
                                view.onNetworkError();
                            }
                        } else if (infoNewsBeen.size() < 1) {
                            if (page > 1) {
                                view.showMessage("没有更多了");
                            }
                            if (!isClearData) {
                                view.hideLoading();
                            } else {
                                view.finishRefresh();
                            }
                        } else {
                            // A first page with items calls finishLoadMore before showing the
                            // list. Later pages only pass their items to showNewsList.
                            if (1 == page) {
                                view.finishLoadMore();
                                view.showNewsList(infoNewsBeen);
                            } else if (1 == page && (loadMode == 1 || loadMode == 2 || loadMode == 3)) {
                                view.finishLoadMore();
                                view.showNewsList(infoNewsBeen);
                            } else {
                                view.showNewsList(infoNewsBeen);
                            }
                            if (!isClearData) {
                                view.hideLoading();
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * The keywords travel in the type argument and biz_name is empty. For example, loadMode 3
     * gives getPostsByTag(page, requestTime, keywords), and loadMode 1 gives
     * getPostsByDomain(page, requestTime, keywords, "", "").
     */
    @Override
    public void searchNews(final int page, String keywords, final boolean isClearData, int loadMode) {
        this.loadMode = loadMode;
        loadTopicDetail(page, keywords, "", isClearData);
    }

    /**
     * Always calls getPostsByDomain with parent_id as the fourth argument and empty strings for
     * type and the last argument. Page 0 gets no special case here.
     */
    @Override
    public void loadNewsDetail(final int page, String parent_id, final boolean isClearData) {
        if (!isClearData) {
            view.showLoading();
        }
        if (1 == page) {
            sessionId = "";
        }
        if (sessionId == null || sessionId.equals("")) {
            informationService = RetrofitManager.getInstance().getRetrofit().create(InformationService.class);
        } else {
            informationService = RetrofitManager.getSessionInstance(sessionId).getSessionRetrofit(sessionId).create(InformationService.class);
            RetrofitManager.getSessionInstance(sessionId).saveSessionId(sessionId);
        }
        Subscription subscription = informationService.getPostsByDomain(page, requestTime, "", parent_id, "").subscribeOn(Schedulers.io())
                .map(new Func1<String, List<InfoNewsBean>>() {
                    @Override
                    public List<InfoNewsBean> call(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (null == jsonObject) return null;
                        JSONArray posts = null;
                        List<InfoNewsBean> infoNewsBeen = new ArrayList<>();
                        InfoNewsBean Model = null;
                        // Page 1 never reads data.total, so its posts keep -1. Later pages
                        // overwrite this with the response's total before stamping posts.
                        int totle = -1;
                        if (1 == page) {
                            //处理轮播图
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (null == data) return null;
                            posts = data.getJSONArray("posts");
                            JSONArray banners = data.getJSONArray("banners");
                            List<InfoNewsBean> banList = null;
                            InfoNewsBean infoNewsBeanBan = null;
                            if (banners != null && banners.size() > 0) {
                                //有轮播图
                                banList = JSON.parseObject(banners.toJSONString(), new TypeReference<List<InfoNewsBean>>() {
                                });
                                if (banList.size() > 0) {
                                    infoNewsBeanBan = new InfoNewsBean();
                                    infoNewsBeanBan.setDrawType(1);
                                    infoNewsBeanBan.setBannerList(banList);
                                }
                            }
                            //处理每日早报
                            JSONObject zaobao = data.getJSONObject("zaobao");
                            if (zaobao != null) {
                                JSONArray zaobao_desc = zaobao.getJSONArray("zaobao_desc");
                                if (zaobao_desc != null && !zaobao_desc.equals("")) {
                                    List<String> listDesc = new ArrayList<>();
                                    for (int i = 0; i < zaobao_desc.size(); i++) {
                                        String descString = zaobao_desc.getString(i);
                                        listDesc.add(descString);
                                    }

                                    Model = JSON.parseObject(zaobao.toJSONString(), new TypeReference<InfoNewsBean>() {
                                    });
                                    Model.setZaobao_descHandler(listDesc);
                                    Model.setDrawType(2);
                                }
                            }

                            if (null != infoNewsBeanBan) {
                                infoNewsBeen.add(infoNewsBeanBan);
                            }

                            if (null != Model) {
                                infoNewsBeen.add(Model);
                            }
                            // Stores the session id from the first page, just as loadTopicDetail
                            // does. The next call on this presenter, by whichever method, uses it.
                            sessionId = jsonObject.getJSONObject("data").getString("session_id");
                        } else {
                            totle = jsonObject.getJSONObject("data").getInteger("total");
                            posts = jsonObject.getJSONObject("data").getJSONArray("posts");
                        }

                        // Read from the top level of the response, so it is updated on every page,
                        // including page 1.
                        requestTime = jsonObject.getString("request_time");


                        if (posts != null && posts.size() > 0) {
                            List<InfoNewsBean> infoNewsBeanList = JSON.parseObject(posts.toJSONString(), new TypeReference<List<InfoNewsBean>>() {
                            });
                            if (null != infoNewsBeanList && infoNewsBeanList.size() > 0) {
                                for (int i = 0; i < infoNewsBeanList.size(); i++) {
                                    infoNewsBeanList.get(i).setTotal(totle);
                                    infoNewsBeanList.get(i).setDrawType(3);
                                }
                            }
                            infoNewsBeen.addAll(infoNewsBeanList);
                        }


                        return infoNewsBeen;

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<InfoNewsBean>>(view) {
                    // Clearing requests hide the refresh indicator on page 1 and call
                    // showRefreshing otherwise.
                    @Override
                    public void onCompleted() {
                        if (isClearData) {
                            if (1 == page) {
                                view.hideRefreshing();
                            } else {
                                view.showRefreshing();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isClearData) {
                            view.onNetworkError();
                        } else {
                            view.finishRefresh();
                            if (throwable.getMessage() != null && throwable.getMessage().contains("当前网络不可用")) {
                                view.showMessage("当前网络不可用");
                            }
                        }
                        onCompleted();
                    }

                    // An empty list always shows the fixed message, whatever the page. A non-empty
                    // page 1 calls finishLoadMore before the list is shown.
                    @Override
                    public void onNext(List<InfoNewsBean> infoNewsBeen) {
                        if (null == infoNewsBeen) {
                            if (!isClearData) {
                                view.onNetworkError();
                            }
                        } else if (infoNewsBeen.size() < 1) {
                            view.showMessage("我们正努力为您编辑更多资讯!");
                            if (!isClearData) {
                                view.hideLoading();
                            } else {
                                view.finishRefresh();
                            }
                        } else {
                            if (1 == page) {
                                view.finishLoadMore();
                                view.showNewsList(infoNewsBeen);
                            } else {
                                view.showNewsList(infoNewsBeen);
                            }
                            if (!isClearData) {
                                view.hideLoading();
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Reports to joinView and runs on the current informationService. That may be a session-bound
     * instance if a paging call replaced it.
     */
    @Override
    public void loadNewsHome(boolean isClearData) {
        if (!isClearData) {
            joinView.showLoading();
        }

        Subscription subscription = informationService.getHrJoin().subscribeOn(Schedulers.io())
                .map(new Func1<String, List<JoinBean>>() {
                    @Override
                    public List<JoinBean> call(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (null == jsonObject) return null;
                        // The map returns null when data is missing and when data.list is missing
                        // or empty. Only a list with items reaches showJoinList.
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (null != data) {
                            JSONArray list = data.getJSONArray("list");
                            if (list != null && list.size() > 0) {
                                return JSON.parseObject(list.toJSONString(), new TypeReference<List<JoinBean>>() {
                                });
                            }
                        }

                        return null;

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<JoinBean>>(joinView) {
                    // Clearing requests always hide the refresh indicator, whatever the result.
                    @Override
                    public void onCompleted() {
                        if (isClearData) {
                            joinView.hideRefreshing();
                        }
                    }

                    // A failed clearing request gets no error call on the view; only the refresh
                    // indicator is hidden, through onCompleted.
                    @Override
                    public void onError(Throwable throwable) {
                        if (!isClearData) {
                            joinView.onNetworkError();
                        }
                        onCompleted();
                    }

                    @Override
                    public void onNext(List<JoinBean> infoNewsBeen) {
                        // A null result calls finishRefresh even for a non-clearing request.
                        if (null == infoNewsBeen) {
                            joinView.finishRefresh();
                        } else if (infoNewsBeen.size() < 1) {
                            if (!isClearData) {
                                joinView.hideLoading();
                                joinView.showEmpty();
                            }
                        } else {
                            joinView.showJoinList(infoNewsBeen);
                            if (!isClearData) {
                                joinView.hideLoading();
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }


    /**
     * Unsubscribing stops pending requests from delivering further callbacks to their views. Null
     * and already-finished entries are skipped. After the list is cleared, the presenter can start
     * new requests, and they are tracked again.
     */
    @Override
    public void stop() {
        for (int i = 0; i < subscriptions.size(); i++) {
            if (null != subscriptions.get(i) && !subscriptions.get(i).isUnsubscribed()) {
                subscriptions.get(i).unsubscribe();
            }
        }
        subscriptions.clear();
    }

    /**
     * Reports to seminarView. The header bean from data.topic comes first, followed by the inner
     * items of every module. For example, one topic and two modules holding three and four items
     * give eight entries.
     */
    @Override
    public void loadLiveStatus(int topicId, final boolean isClearData) {
        if (!isClearData) {
            seminarView.showLoading();
        }


        Subscription subscription = informationService.getTopicWithPic(topicId).subscribeOn(Schedulers.io())
                .map(new Func1<String, List<SeninarBean>>() {
                    @Override
                    public List<SeninarBean> call(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (null == jsonObject) return null;
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Updates the shared requestTime even though this request does not send
                        // it; later paging calls do.
                        requestTime = jsonObject.getString("request_time");
                        List<SeninarBean> alldata = new ArrayList<>();
                        SeninarBean infoModel = null;
                        if (null != data) {
                            JSON topic = data.getJSONObject("topic");
                            if (topic != null) {
                                infoModel = JSON.parseObject(topic.toJSONString(), new TypeReference<SeninarBean>() {
                                });
                                // A topic type of "1" gives showtime_type 1, and any other value
                                // gives 0. drawType 0 marks the header row.
                                infoModel.setShowtime_type(infoModel.getType().equals("1") ? 1 : 0);
                                infoModel.setDrawType(0);
                                alldata.add(infoModel);
                            }
                            JSONArray modules = data.getJSONArray("modules");
                            if (modules != null && modules.size() > 0) {
                                List<SeninarBean> list = JSON.parseObject(modules.toJSONString(), new TypeReference<List<SeninarBean>>() {
                                });

                                // Each module inherits the header's showtime_type when a topic
                                // exists. Only the module's inner list is added to the result,
                                // never the module bean itself.
                                for (int i = 0; i < list.size(); i++) {
                                    if (infoModel != null) {
                                        list.get(i).setShowtime_type(infoModel.getShowtime_type());
                                    }
                                    alldata.addAll(list.get(i).getInfoNewsBeanList());
                                }
                                list.clear();
                            }


                        }


                        return alldata;

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<SeninarBean>>(seminarView) {
                    @Override
                    public void onCompleted() {
                        if (isClearData) {
                            seminarView.hideRefreshing();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isClearData) {
                            seminarView.onNetworkError();
                        }
                        onCompleted();
                    }

                    @Override
                    public void onNext(List<SeninarBean> infoNewsBeen) {
                        if (null == infoNewsBeen) {
                            seminarView.finishRefresh();
                        } else if (infoNewsBeen.size() < 1) {
                            if (!isClearData) {
                                seminarView.hideLoading();
                                seminarView.showEmpty();
                            }
                        } else {
                            seminarView.showSeminarList(infoNewsBeen);
                            if (!isClearData) {
                                seminarView.hideLoading();
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadJoinList(final int page, final boolean isClearData) {
        if (!isClearData) {
            topicView.showLoading();
        }
        Subscription subscription = informationService.getTopicList(page).subscribeOn(Schedulers.io())
                .map(new Func1<String, List<TopicListBean>>() {
                    @Override
                    public List<TopicListBean> call(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (null == jsonObject) return null;
                        // Code 2 clears the stored user info, but parsing still continues. The
                        // code is unboxed for the comparison, so a body without "code" throws and
                        // ends in onError.
                        Integer code = jsonObject.getInteger("code");
                        if (2 == code) {
                            //用户信息过期
                            UserInfoControlPresenter.clearUserInfo();
                        }
                        // Here data is a top-level array, not an object. A missing or empty array
                        // yields an empty list rather than null.
                        JSONArray data = jsonObject.getJSONArray("data");
                        List<TopicListBean> topicListBeen = new ArrayList<>();
                        if (data != null && data.size() > 0) {
                            topicListBeen = JSON.parseObject(data.toJSONString(), new TypeReference<List<TopicListBean>>() {
                            });

                        }

                        return topicListBeen;

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<TopicListBean>>(topicView) {
                    // Clearing requests hide the refresh indicator on page 1 and call
                    // showRefreshing on later pages.
                    @Override
                    public void onCompleted() {
                        if (isClearData) {
                            if (1 == page) {
                                topicView.hideRefreshing();
                            } else {
                                topicView.showRefreshing();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isClearData) {
                            topicView.onNetworkError();
                        } else {
                            topicView.finishRefresh();
                            if (throwable.getMessage() != null && throwable.getMessage().contains("当前网络不可用")) {
                                topicView.showMessage("当前网络不可用");
                            }
                        }
                        onCompleted();
                    }

                    // An empty list on a non-clearing request shows the empty state. On a clearing
                    // request it shows the "no more" message and finishes the refresh.
                    @Override
                    public void onNext(List<TopicListBean> topicListBeen) {
                        if (null == topicListBeen) {
                            if (!isClearData) {
                                topicView.onNetworkError();
                            } else {
                                topicView.finishRefresh();
                            }
                        } else if (topicListBeen.size() < 1) {
                            if (!isClearData) {
                                topicView.hideLoading();
                                topicView.showEmpty();
                            } else {
                                topicView.showMessage("没有更多了!");
                                topicView.finishRefresh();
                            }
                        } else {
                            if (1 == page) {
                                topicView.finishLoadMore();
                                topicView.showTopicList(topicListBeen);
                            } else {
                                topicView.showTopicList(topicListBeen);
                            }
                            if (!isClearData) {
                                topicView.hideLoading();
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Sends the stored user phone and access token with the page and requestTime. It reports to
     * the same view as the news lists.
     */
    @Override
    public void loadSeminarList(final int page, final boolean isClearData) {
        if (!isClearData) {
            view.showLoading();
        }
        Subscription subscription = informationService.getFavPosts(UserInfoControlPresenter.getUserPhone(),
                UserInfoControlPresenter.getAccessToken(), page, requestTime).subscribeOn(Schedulers.io())
                .map(new Func1<String, List<InfoNewsBean>>() {
                    @Override
                    public List<InfoNewsBean> call(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (null == jsonObject) return null;
                        Integer code = jsonObject.getInteger("code");
                        // As in loadJoinList, code 2 clears user info without stopping the parse,
                        // and a missing code throws during unboxing.
                        if (2 == code) {
                            //用户信息过期
                            UserInfoControlPresenter.clearUserInfo();
                        }
                        JSONArray posts = jsonObject.getJSONArray("data");
                        //保存请求更新时间
                        requestTime = jsonObject.getString("request_time");
                        List<InfoNewsBean> infoNewsBeen = new ArrayList<>();


                        // Each entry is a detail wrapper, and only its post goes into the list.
                        // For example, five entries with one null post give four drawType 3 rows.
                        if (posts != null && posts.size() > 0) {
                            List<InfoNewsDetailBean> infoNewsBeanList = JSON.parseObject(posts.toJSONString(), new TypeReference<List<InfoNewsDetailBean>>() {
                            });
                            if (null != infoNewsBeanList && infoNewsBeanList.size() > 0) {
                                for (int i = 0; i < infoNewsBeanList.size(); i++) {
                                    if (infoNewsBeanList.get(i).getPost() != null) {
                                        InfoNewsBean infoNewsBean = infoNewsBeanList.get(i).getPost();
                                        infoNewsBeen.add(infoNewsBean);
                                        infoNewsBean.setDrawType(3);
                                    }
                                }
                            }
                        }


                        return infoNewsBeen;

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<InfoNewsBean>>(view) {
                    // Clearing requests hide the refresh indicator on page 1 and call
                    // showRefreshing otherwise.
                    @Override
                    public void onCompleted() {
                        if (isClearData) {
                            if (1 == page) {
                                view.hideRefreshing();
                            } else {
                                view.showRefreshing();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isClearData) {
                            view.onNetworkError();
                        } else {
                            view.finishRefresh();
                            if (throwable.getMessage() != null && throwable.getMessage().contains("当前网络不可用")) {
                                view.showMessage("当前网络不可用");
                            }
                        }
                        onCompleted();
                    }

                    // An empty list gives the empty state for non-clearing requests. For clearing
                    // requests it gives the "no more favourites" message and finishRefresh.
                    @Override
                    public void onNext(List<InfoNewsBean> infoNewsBeen) {
                        if (null == infoNewsBeen) {
                            if (!isClearData) {
                                view.onNetworkError();
                            } else {
                                view.finishRefresh();
                            }
                        } else if (infoNewsBeen.size() < 1) {
                            if (!isClearData) {
                                view.hideLoading();
                                view.showEmpty();
                            } else {
                                view.showMessage("没有更多收藏了!");
                                view.finishRefresh();
                            }
                        } else {
                            if (1 == page) {
                                view.finishLoadMore();
                                view.showNewsList(infoNewsBeen);
                            } else {
                                view.showNewsList(infoNewsBeen);
                            }
                            if (!isClearData) {
                                view.hideLoading();
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }


    /**
     * Both type and biz_name are empty. For example, loadMode 1 with page 2 gives
     * getPostsByDomain(2, requestTime, "", "", "").
     */
    @Override
    public void loadTopicList(int page, boolean isClearData, int loadMode) {
        this.loadMode = loadMode;
        loadTopicDetail(page, "", "", isClearData);
    }


}
