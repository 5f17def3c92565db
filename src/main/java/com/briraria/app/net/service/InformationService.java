/*
 * Retrofit endpoints for news content: posts, topics, brief news, live text, home data and
 * columns, plus a streamed file download. Each returns an RxJava Observable that sends its request
 * on subscription. Paged lists take an int page and, where present, a starttime String. The posts
 * path is shared by getPosts, getPostsByDomain, getPostsByTag and searchPosts. These differ only
 * in which query keys they add, so the server tells them apart by the parameters present.
 */
package com.briraria.app.net.service;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 资讯
 */
public interface InformationService {
    /**
     * Parameterless GET; the caller parses the String result.
     */
    @GET("hr-join")
    Observable<String> getHrJoin();

    /**
     * 参数  page=》页码
     * starttime=》用来实现分页查询的时间, 可以留空表示当前时间
     */
    @GET("get-fav-posts")
    Observable<String> getFavPosts(@Query("login_name") String login_name,
                                   @Query("access_token") String access_token,
                                   @Query("page") int page,
                                   @Query("starttime") String starttime);

    /**
     * Category list, fetched without parameters or credentials.
     */
    @GET("post-cats")
    Observable<String> getPostCats();


    /**
     * Same posts path as getPostsByDomain, getPostsByTag and searchPosts. A null keyword or
     * starttime is omitted from the query, so one endpoint serves both plain paging and keyword
     * search.
     */
    @GET("posts")
    Observable<String> getPosts(@Query("page") int page,
                                @Query("starttime") String starttime,
                                @Query("keyword") String keyword);

    /**
     * Null cat or author values are left out of the query, so callers can filter by either, both
     * or neither.
     */
    @GET("posts-with-topic")
    Observable<String> getPostsWithTopic(
            @Query("page") int page,
            @Query("starttime") String starttime,
            @Query("cat") String cat,
            @Query("author") String author
    );

    /**
     * 用于分享
     * id 要分享的内容ID
     * type 分享类型
     */
    @GET("share-image")
    Observable<String> getShareImage(
            @Query("id") int id,
            @Query("type") String type);

    /**
     * Hot keyword list, with no parameters.
     */
    @GET("get-hot-post-keywords")
    Observable<String> getHotPostKeywords();

    /**
     * 要点查看
     * id 要点id
     */
    @GET("brief-news")
    Observable<String> getBriefNews(
            @Query("id") int id);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * Goes to posts, not posts-with-topic, with cat, author and domain filters; any null filter is
     * omitted.
     */
    @GET("posts")
    Observable<String> getPostsByDomain(
            @Query("page") int page,
            @Query("starttime") String starttime,
            @Query("cat") String cat,
            @Query("author") String author,
            @Query("domain") String domain
    );

    /**
     * 首页数据
     */
    @GET("home-data")
    Observable<String> getHomeData();

    /**
     * 直播组
     */
    @GET("live-group")
    Observable<String> getLiveGroup(
            @Query("page") int page);

    /**
     * 按标签读取文章
     */
    @GET("posts")
    Observable<String> getPostsByTag(
            @Query("page") int page,
            @Query("starttime") String starttime,
            @Query("tag") String tag
    );


    /**
     * 专题推荐
     */
    @GET("topic-with-pic")
    Observable<String> getTopicWithPic(
            @Query("id") int cid
    );

    /**
     * 直播间的文字直播
     */
    @GET("live")
    Observable<String> getLive(
            @Query("page") int page,
            @Query("status") int status,
            @Query("group_id") String group_id);

    /**
     * Description: 获取文章专栏
     */
    @GET("category-domains")
    Observable<String> getCategoryDomains();

    /**
     * Description: 专题列表
     */
    @GET("topic-list")
    Observable<String> getTopicList(
            @Query("page") int page);

    /**
     * Description: 文章搜索接口
     */
    @GET("posts")
    Observable<String> searchPosts(
            @Query("page") int page,
            @Query("access_token") String access_token,
            @Query("keyword") String keyword);

    /**
     * Description: 要点列表
     */
    @GET("brief-news-list")
    Observable<String> getBriefNewsList(
            @Query("page") int page,
            @Query("starttime") String starttime,
            @Query("keyword") String keyword,
            @Query("hot") int hot,
            @Query("fa") int fa);

    /**
     * 文章列表－广告
     */
    @GET("posts-ad")
    Observable<String> getPostsAd(
            @Query("page") int tag,
            @Query("access_token") String access_token);

    /**
     * 文章详情
     */
    @GET("post")
    Observable<String> getPost(
            @Query("id") int id,
            @Query("device") int device,
            @Query("login_name") String login_name,
            @Query("access_token") String access_token
    );
}
