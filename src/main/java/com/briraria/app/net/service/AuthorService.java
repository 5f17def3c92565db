/*
 * Retrofit endpoints for author profiles and private messaging, each returning an RxJava
 * Observable whose String result the caller parses. Messaging covers a conversation list, a paged
 * message list for one peer_name keyed by page and starttime, and sending and mark-read actions
 * sent as form POSTs. All messaging calls carry login_name and access_token.
 */
package com.briraria.app.net.service;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 作者与私信
 */
public interface AuthorService {
    /**
     * Author lookup takes only the numeric post_author and sends no credentials.
     */
    @GET("author")
    Observable<String> getAuthor(
            @Query("post_author") int post_author);

    // 私信列表
    @GET("private-messages")
    Observable<String> getPrivateMessages(
            @Query("login_name") String login_name,
            @Query("access_token") String access_token,
            @Query("peer_name") String peer_name,
            @Query("page") int page,
            @Query("starttime") String starttime);

    // 发送私信
    @FormUrlEncoded
    @POST("add-private-message")
    Observable<String> addPrivateMessage(
            @Field("login_name") String login_name,
            @Field("access_token") String access_token,
            @Field("peer_name") String peer_name,
            @Field("content") String content);

    // 会话列表
    @GET("private-message-conversations")
    Observable<String> getPrivateMessageConversations(
            @Query("login_name") String login_name,
            @Query("access_token") String access_token);

    // 私信标记已读
    @FormUrlEncoded
    @POST("private-message-readed")
    Observable<String> markPrivateMessageRead(
            @Field("login_name") String login_name,
            @Field("access_token") String access_token,
            @Field("id") int messageId);
}
