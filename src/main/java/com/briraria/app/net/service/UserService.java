/*
 * Retrofit endpoints for sign-in and account setup. They cover code, password and third-party
 * login, mobile verification codes, captchas, registration and password reset, all as POSTs
 * returning an RxJava Observable of String.
 */
package com.briraria.app.net.service;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 用户相关
 */
public interface UserService {
    @FormUrlEncoded
    @POST("login-with-code")
    Observable<String> loginWithCode(@Field("phone") String phone,
                                     @Field("verifycode") String verifycode);

    @FormUrlEncoded
    @POST("get-mobile-code")
    Observable<String> getMobileCode(@Field("type") int type,
                                     @Field("mobile") String mobile);

    /**
     * Same login-with-code path as loginWithCode, adding the int coupon_id field, which is always
     * sent.
     */
    @FormUrlEncoded
    @POST("login-with-code")
    Observable<String> loginWithCodeAndCoupon(@Field("phone") String phone,
                                              @Field("verifycode") String verifycode,
                                              @Field("coupon_id") int coupon_id);

    /**
     * Same get-mobile-code path as getMobileCode, adding coupon_id.
     */
    @FormUrlEncoded
    @POST("get-mobile-code")
    Observable<String> getMobileCodeWithCoupon(@Field("type") int type,
                                               @Field("mobile") String mobile,
                                               @Field("coupon_id") int coupon_id);

    /**
     * Not form-encoded and has no parameters, so Retrofit sends the POST with an empty body.
     */
    @POST("captcha-servlet")
    Observable<String> getCaptcha();

    /**
     * Map-based form; a null key or value makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("reset-pwd")
    Observable<String> resetPassword(@FieldMap Map<String, String> qMap);

    @FormUrlEncoded
    @POST("login")
    Observable<String> login(@Field("login_name") String login_name,
                             @Field("password") String password);

    /**
     * Third-party login identified only by type and uid strings.
     */
    @FormUrlEncoded
    @POST("third-login")
    Observable<String> thirdLogin(@Field("type") String type,
                                  @Field("uid") String uid);

    /**
     * As with resetPassword, every map entry becomes a form field.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<String> register(@FieldMap Map<String, String> qMap);

    @FormUrlEncoded
    @POST("captcha-validate")
    Observable<String> validateCaptcha(@FieldMap Map<String, String> qMap);
}
