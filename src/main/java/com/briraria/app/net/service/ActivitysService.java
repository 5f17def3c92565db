/*
 * Declares the Retrofit endpoints for activity listings, sign-up, contests, ticket checking and
 * the fenghui order and payment flow. Each returns an RxJava Observable, so no request is sent
 * until a caller subscribes. Every result is typed as String, and the caller parses it. Nearly
 * every call carries login_name and access_token, so a caller needs the user's credentials first;
 * getActivityFenghuiSearchData is the only call without them. The order flow is a set of separate
 * calls keyed by an int order id: add-fenghui-order, the pre-code check, the Ali and WeChat pay
 * calls, and the order info and ticket info lookups. The list filters and the order maps come from
 * the caller as Strings or HashMaps, so the server sees exactly what the caller supplies.
 */
package com.briraria.app.net.service;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 活动
 */

public interface ActivitysService {
    /**
     * Paged activity list filtered by type. Both ints are primitives, so they are always sent. A
     * null login_name or access_token is simply left out of the query by Retrofit rather than sent
     * empty.
     */
    @GET("activitys")
    Observable<String> getActivitys(
            @Query("type") int type,
            @Query("page") int page,
            @Query("login_name") String login_name,
            @Query("access_token") String access_token);

    /**
     * Fetches the payment details for joining one activity. The Java parameter is named
     * activity_id, but it goes out under the query key id.
     */
    @GET("activity-join-pay")
    Observable<String> getJoinActivityPay(
            @Query("id") int activity_id,
            @Query("login_name") String login_name,
            @Query("access_token") String access_token);

    /**
     * Ticket list for checking, filtered by type and keyword. A null keyword is dropped from the
     * query string, which differs from sending an empty keyword.
     */
    @GET("fenghui-ticket-check-list")
    Observable<String> getFenghuiTicketCheckList(
            @Query("type") int type,
            @Query("keyword") String keyword,
            @Query("login_name") String login_name,
            @Query("access_token") String access_token);

    /**
     * Paged contest list. The parameter user_login_name still maps to the same login_name query
     * key the other calls use.
     */
    @GET("activity-contest")
    Observable<String> getActivityContest(
            @Query("page") int page,
            @Query("login_name") String user_login_name,
            @Query("access_token") String access_token);

    // 获取订单详情
    @GET("get-fenghui-order-info")
    Observable<String> getFenghuiOrderInfo(
            @Query("id") int orderId,
            @Query("login_name") String login_name,
            @Query("access_token") String access_token);

    // 蜂汇-获取门票信息
    @FormUrlEncoded
    @POST("get-fenghui-ticket-info")
    Observable<String> getFenghuiTicketInfo(
            @Field("flag") String flag,
            @Field("type") String type,
            @Field("login_name") String login_name,
            @Field("access_token") String access_token);

    // 活动列表
    @GET("activity-fenghui")
    Observable<String> getActivityFenghui(
            @Query("page") int page,
            @Query("city_id") String city_id,
            @Query("category_id") String category_id,
            @Query("login_name") String login_name,
            @Query("access_token") String access_token);

    // 验票
    @FormUrlEncoded
    @POST("fenghui-ticket-check")
    Observable<String> checkFenghuiTicket(
            @Field("id") int ticketId,
            @Field("login_name") String login_name,
            @Field("access_token") String access_token);

    // 蜂汇-活动列表-搜索页面数据
    @GET("activity-fenghui-search-data")
    Observable<String> getActivityFenghuiSearchData();

    // 获取参加的活动
    @GET("get-join-activitys")
    Observable<String> getJoinActivitys(
            @Query("login_name") String login_name,
            @Query("access_token") String access_token,
            @Query("page") int page);

    /**
     * Single activity looked up by id, with the credentials sent as query parameters rather than
     * form fields.
     */
    @GET("activity")
    Observable<String> getActivity(
            @Query("id") int id,
            @Query("login_name") String login_name,
            @Query("access_token") String access_token);

    /**
     * Form-encoded sign-up, so all ten values go in the POST body, not the URL. Any null String
     * field is omitted from the body, so the server sees a missing key rather than an empty value.
     * ticket is an int and is always sent.
     */
    @FormUrlEncoded
    @POST("activity-signup")
    Observable<String> signUpActivity(
            @Field("activity_id") int activity_id,
            @Field("ticket") int ticket,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("email") String email,
            @Field("wechat") String wechat,
            @Field("company") String company,
            @Field("position") String position,
            @Field("login_name") String login_name,
            @Field("access_token") String access_token);

    // 按手机号获取订单
    @GET("get-fenghui-order-by-mobile")
    Observable<String> getFenghuiOrderByMobile(
            @Query("mobile") String mobile,
            @Query("login_name") String login_name,
            @Query("access_token") String access_token);

    // 蜂汇-支付宝支付
    @FormUrlEncoded
    @POST("fenghui-ali-pay")
    Observable<String> payFenghuiByAli(
            @Field("id") int order_id,
            @Field("login_name") String login_name,
            @Field("access_token") String access_token);

    // 订单预校验码
    @FormUrlEncoded
    @POST("fenghui-order-pre-code")
    Observable<String> preCheckFenghuiOrder(
            @Field("id") int order_id,
            @Field("code") String code,
            @Field("login_name") String login_name,
            @Field("access_token") String access_token);

    // 获取活动详情
    @GET("activity-fenghui-view")
    Observable<String> getActivityFenghuiView(
            @Query("id") int activityId,
            @Query("type") String type,
            @Query("device") String device,
            @Query("login_name") String login_name,
            @Query("access_token") String access_token);

    // 蜂汇-首页数据
    @GET("activity-home")
    Observable<String> getActivityHome(
            @Query("login_name") String login_name,
            @Query("access_token") String access_token);

    // 获取常用联系人
    @GET("get-fenghui-order-contact")
    Observable<String> getFenghuiOrderContact(
            @Query("login_name") String login_name,
            @Query("access_token") String access_token);

    // 获取订单列表
    @GET("get-fenghui-order-list")
    Observable<String> getFenghuiOrderList(
            @QueryMap HashMap<String, String> qMap,
            @Query("login_name") String login_name,
            @Query("access_token") String access_token);

    // 添加订单
    @FormUrlEncoded
    @POST("add-fenghui-order")
    Observable<String> addFenghuiOrder(
            @FieldMap HashMap<String, String> submitInfo,
            @FieldMap HashMap<String, String> postInfo,
            @Field("login_name") String login_name,
            @Field("access_token") String access_token);

    // 蜂汇-微信支付
    @FormUrlEncoded
    @POST("fenghui-wechat-pay")
    Observable<String> payFenghuiByWechat(
            @Field("id") int order_id,
            @Field("login_name") String login_name,
            @Field("access_token") String access_token
    );

    // 获取订单门票信息
    @GET("fenghui-order-ticket-info")
    Observable<String> getFenghuiOrderTicketInfo(
            @Query("id") int order_id,
            @Query("login_name") String login_name,
            @Query("access_token") String access_token);


    // 编辑常用联系人
    @FormUrlEncoded
    @POST("edit-fenghui-order-contact")
    Observable<String> editFenghuiOrderContact(
            @FieldMap HashMap<String, String> qMap,
            @Field("login_name") String login_name,
            @Field("access_token") String access_token);


}
