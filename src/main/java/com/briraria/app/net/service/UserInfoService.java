/*
 * Retrofit endpoints for the user's profile, favourites, likes, sharing, feedback, comments,
 * logout, token checks and app-update checks, each returning an RxJava Observable. Most return the
 * raw String. The comment, feedback and test calls declare HttpResponse types instead, so the
 * Retrofit instance needs a converter able to build those as well as Strings. setUserInfo and
 * addPostComment send only the entries the caller puts in the map.
 */
package com.briraria.app.net.service;

import com.briraria.app.bean.CommitBean;
import com.briraria.app.bean.InfoNewsDetailCommitBean;
import com.briraria.app.net.HttpResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 用户相关
 */
public interface UserInfoService {
    /**
     * Credentials travel in the query string here, unlike the form POSTs that follow.
     */
    @GET("get-user-info")
    Observable<String> getUserInfo(@Query("login_name") String login_name,
                                   @Query("access_token") String access_token);

    /**
     * Sends access_token and code but no login_name.
     */
    @FormUrlEncoded
    @POST("shared")
    Observable<String> shareContent(@Field("id") int id,
                                    @Field("type") String type,
                                    @Field("access_token") String access_token,
                                    @Field("code") String code);

    /**
     * Each map entry becomes a form field. Retrofit throws on a null key or value, so the map must
     * hold no nulls.
     */
    @FormUrlEncoded
    @POST("set-user-info")
    Observable<String> setUserInfo(@FieldMap Map<String, String> qMap);

    /**
     * One endpoint, with the int is_fav carrying the requested state.
     */
    @FormUrlEncoded
    @POST("set-post-fav")
    Observable<String> setPostFav(@Field("post_id") int post_id,
                                  @Field("is_fav") int is_fav,
                                  @Field("login_name") String login_name,
                                  @Field("access_token") String access_token);

    @FormUrlEncoded
    @POST("logout")
    Observable<String> logout(@Field("login_name") String login_name,
                              @Field("access_token") String access_token);

    /**
     * Mirrors setPostFav, with is_like in place of is_fav.
     */
    @FormUrlEncoded
    @POST("like-post")
    Observable<String> likePost(@Field("post_id") int post_id,
                                @Field("is_like") int is_like,
                                @Field("login_name") String login_name,
                                @Field("access_token") String access_token);

    /**
     * Authenticated by access_token alone; no login_name is sent.
     */
    @FormUrlEncoded
    @POST("brief-news-support")
    Observable<String> supportBriefNews(@Field("id") int id,
                                        @Field("type") int type,
                                        @Field("access_token") String access_token);

    @GET("latest-apk")
    Observable<String> getLatestApk();

    /**
     * Token check keyed by user_phone rather than login_name.
     */
    @GET("check-access-token")
    Observable<String> checkAccessToken(@Query("user_phone") String user_phone,
                                        @Query("access_token") String access_token);

    /**
     * 文章评论，分页
     */
    @GET("post-comments")
    Observable<HttpResponse<List<InfoNewsDetailCommitBean>>> getPostComments(
            @Query("post_id") int post_id,
            @Query("page") int page,
            @Query("starttime") String starttime);

    /**
     * Description: 文章或要点-评论
     */
    @FormUrlEncoded
    @POST("add-post-comment")
    Observable<HttpResponse<CommitBean>> addPostComment(@FieldMap Map<String, String> qMap);


    /**
     * 反馈意见
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<HttpResponse<Object>> submitFeedback(@Field("login_name") String phone,
                                                    @Field("access_token") String access_token,
                                                    @Field("content") String content,
                                                    @Field("pics[]") String... pics
    );


    /**
     * 测试
     */
    @FormUrlEncoded
    @POST("test")
    Observable<HttpResponse<Object>> postTest(@Field("code") int id);
}
