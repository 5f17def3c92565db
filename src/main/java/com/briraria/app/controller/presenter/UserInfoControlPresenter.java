/*
 * Keeps the logged-in user's profile, access token and various boolean flags in the app's shared
 * preferences through static accessors, and talks to UserInfoService through instance methods.
 * Each request runs on the io scheduler, and its JSON reply is read on the main thread, where an
 * integer "code" of 0 means success. Each constructor sets only one of the three view fields:
 * requestUserInfo, logout and loadAppInfo use view, updateUserInfo uses updateView, and
 * loadUserInfoData uses userInfoView, so an instance serves only the calls matching its view.
 * Login state is just whether the stored token is non-empty. clearUserInfo resets it, and is
 * reached through logout (called by requestUserInfo on a rejected token) and through
 * loadUserInfoData on code 2.
 */
package com.briraria.app.controller.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.AppInfoBean;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.UserInfoControlContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.UserInfoService;
import com.briraria.app.tools.AppUtils;
import com.briraria.app.tools.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 用户信息控制器实现
 */
public class UserInfoControlPresenter implements UserInfoControlContract.Presenter {

    /**
     * Every request started here is added to this list, so that stop() can cancel those still
     * running.
     */
    private List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Set only by the View constructor; the other two view fields stay null in such an instance.
     */
    private UserInfoControlContract.View view;
    /**
     * Set only by the UpdateView constructor; updateUserInfo needs it.
     */
    private UserInfoControlContract.UpdateView updateView;
    /**
     * Set only by the UserInfoView constructor; loadUserInfoData needs it.
     */
    private UserInfoControlContract.UserInfoView userInfoView;
    private UserInfoService service;

    public UserInfoControlPresenter(UserInfoControlContract.View view) {
        this.view = view;
        service = RetrofitManager.getInstance().getRetrofit()
                .create(UserInfoService.class);
    }

    public UserInfoControlPresenter(UserInfoControlContract.UpdateView view) {
        this.updateView = view;
        service = RetrofitManager.getInstance().getRetrofit()
                .create(UserInfoService.class);
    }

    public UserInfoControlPresenter(UserInfoControlContract.UserInfoView view) {
        this.userInfoView = view;
        service = RetrofitManager.getInstance().getRetrofit()
                .create(UserInfoService.class);
    }


    //========================================工具方法==========================================================

    public static boolean isPushStatus() {
        // Each flag accessor reads or writes one boolean under a key supplied by UserInfoBean,
        // through the shared preferences helper and the application context.
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getBoolean(UserInfoBean.get_push_status_key());
    }

    public static void setPushStatus(boolean status) {
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean(UserInfoBean.get_push_status_key(), status);
    }

    public static boolean isPingdao() {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getBoolean(UserInfoBean.get_is_pingdao());
    }

    public static void setSecrete(boolean status) {
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean(UserInfoBean.get_is_secrete(), status);
    }

    public static boolean isSecrete() {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getBoolean(UserInfoBean.get_is_secrete());
    }

    public static void setTicket(boolean status) {
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean(UserInfoBean.get_is_ticket(), status);
    }

    public static boolean isTicket() {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getBoolean(UserInfoBean.get_is_ticket());
    }


    public static void setPingdao(boolean status) {
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean(UserInfoBean.get_is_pingdao(), status);
    }

    public static boolean isMineInfoUpdated() {
        // This flag uses a literal key, not one from UserInfoBean; setMineInfoUpdated must write
        // the same literal.
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getBoolean("mineinfo_update");
    }

    public static void setMineInfoUpdated(boolean updated) {
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean("mineinfo_update", updated);
    }

    public static void setFirst(boolean isFirst) {
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean(UserInfoBean.get_is_first(), isFirst);
    }

    public static void setFirstReward(int postId, boolean isFirst) {
        // The key is the get_is_first_reward() prefix followed by the decimal postId, so each post
        // has its own flag; isFirstReward must build the key the same way.
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean(UserInfoBean.get_is_first_reward() + postId, isFirst);
    }

    public static boolean isFirstReward(int postId) {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getBoolean(UserInfoBean.get_is_first_reward() + postId);
    }

    public static boolean isFirst() {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getBoolean(UserInfoBean.get_is_first());
    }

    public static void setCategoryFirst(boolean isFirst) {
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean(UserInfoBean.get_is_categoryfirst(), isFirst);
    }

    public static void setHangyeFirst(boolean isFirst) {
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean(UserInfoBean.get_is_hangyefirst(), isFirst);
    }

    public static boolean isCategoryFirst() {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getBoolean(UserInfoBean.get_is_categoryfirst());
    }

    public static boolean isHangyeFirst() {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getBoolean(UserInfoBean.get_is_hangyefirst());
    }

    public static void setCanCheck(boolean can) {
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean(UserInfoBean.get_is_can_check_key(), can);
    }

    public static boolean isCanCheck() {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getBoolean(UserInfoBean.get_is_can_check_key());
    }

    public static void saveThumup(int commentId, int numThumUp) {
        // The count is stored per comment under a key made of a fixed prefix string, the thumb-up
        // key and the comment id; getThumupCount must build exactly the same string to read it
        // back.
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putInt("https://www.lieyunpro.com/archives/" + UserInfoBean.get_thumup_id_key() + commentId, numThumUp);
    }

    public static int getThumupCount(int commentId) {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getInt("https://www.lieyunpro.com/archives/" + UserInfoBean.get_thumup_id_key() + commentId);
    }

    /**
     * Writes the same fields as saveUserInfo and also the password; the can-check flag is read
     * from the object returned by getFenghui_order(), so the bean must carry it.
     */
    public static void saveUserInfoWithPassword(UserInfoBean userInfoBean, String password) {
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_display_name_key(), userInfoBean.getDisplay_name());
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_user_phone_key(), userInfoBean.getUser_phone());
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_user_avatar_key(), userInfoBean.getUser_avatar());
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_access_token_key(), userInfoBean.getAccess_token());
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_user_sign_key(), userInfoBean.getUser_sign());
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_password_key(), password);
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putInt(UserInfoBean.get_id_key(), userInfoBean.getId());
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean(UserInfoBean.get_is_can_check_key(), userInfoBean.getFenghui_order().isIs_can_check());
    }

    /**
     * Unlike saveUserInfoWithPassword, this leaves any stored password as it is.
     */
    public static void saveUserInfo(UserInfoBean userInfoBean) {
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_display_name_key(), userInfoBean.getDisplay_name());
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_user_phone_key(), userInfoBean.getUser_phone());
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_user_avatar_key(), userInfoBean.getUser_avatar());
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_access_token_key(), userInfoBean.getAccess_token());
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_user_sign_key(), userInfoBean.getUser_sign());
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putInt(UserInfoBean.get_id_key(), userInfoBean.getId());
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean(UserInfoBean.get_is_can_check_key(), userInfoBean.getFenghui_order().isIs_can_check());
    }

    public static void saveCity(String cityName, int CityId) {
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_city_status_key(), cityName);
        // The city id goes under the city key with "id" appended, the key that getCityId reads.
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putInt(UserInfoBean.get_city_status_key() + "id", CityId);
    }

    public static int getCityId() {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getInt(UserInfoBean.get_city_status_key() + "id");
    }

    /**
     * Blanks name, phone, avatar, token and password, and resets id to 0 and can-check to false;
     * the sign, city and the other flags are kept.
     */
    public static void clearUserInfo() {
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_display_name_key(), "");
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_user_phone_key(), "");
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_user_avatar_key(), "");
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_access_token_key(), "");
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_password_key(), "");
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putInt(UserInfoBean.get_id_key(), 0);
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putBoolean(UserInfoBean.get_is_can_check_key(), false);
    }


    public static String getUserSign() {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getString(UserInfoBean.get_user_sign_key());
    }

    public static boolean isLoggedIn() {
        // Logged in means the stored token is anything other than the empty string that
        // clearUserInfo writes.
        return !SharedPreferencesUtil.getInstance(MyApplication.getContext()).getString(UserInfoBean.get_access_token_key()).equals("");
    }

    public static String getCityStatus() {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getString(UserInfoBean.get_city_status_key());
    }

    public static String getAccessToken() {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getString(UserInfoBean.get_access_token_key());
    }

    public static String getDisplayName() {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getString(UserInfoBean.get_display_name_key());
    }

    public static void setUserAvatar(String avatar) {
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_user_avatar_key(), avatar);
    }

    public static String getUserAvatar() {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getString(UserInfoBean.get_user_avatar_key());
    }

    public static int getUserId() {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getInt(UserInfoBean.get_id_key());
    }

    public static String getUserPhone() {
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getString(UserInfoBean.get_user_phone_key());
    }


    /**
     * 检查登录状态是否有效
     */
    @Override
    public void requestUserInfo() {
        // Checks the token only when both a token and a phone are stored; otherwise nothing is
        // sent.
        String access_token = getAccessToken();
        if (!access_token.equals("")) {
            String phone = getUserPhone();
            if (!phone.equals("")) {
                //检查token是否有变更或失效
                Subscription subscription = service.checkAccessToken(phone, access_token)
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<String, String>() {
                            @Override
                            public String call(String s) {
                                return s;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<String>(view) {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network errors are ignored, so a failed check keeps the user
                                // logged in.
                                onCompleted();
                            }

                            @Override
                            public void onNext(String s) {
                                JSONObject result = JSON.parseObject(s);
                                int code = result.getInteger("code");
                                // Any non-zero code counts as a rejected token: logout clears the
                                // local data and notifies the server.
                                if (code != 0) {
                                    //退出登录
                                    logout();
                                }
                            }
                        });
                subscriptions.add(subscription);
            }
        }
    }

    @Override
    public void logout() {
        // Phone and token must be read before clearUserInfo blanks them; otherwise the server call
        // would get empty values.
        String user_phone = getUserPhone();
        String access_token = getAccessToken();

        //清除保存内容
        clearUserInfo();

        //向服务器确认状态
        Subscription subscription = service.logout(user_phone, access_token)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return s;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>(view) {

                    @Override
                    public void onCompleted() {
                        // Runs on success and, through onError, on failure too, so the progress
                        // indicator is always hidden.
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        // The server reply is only logged; local data was already cleared before
                        // the request was made.
                        Log.e("user", "退出登录");
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 更新用户信息
     *
     * @param params 信息
     */
    @Override
    public void updateUserInfo(final Map<String, String> params) {
        // The caller's map is changed in place, so it must be mutable: login_name and access_token
        // are added, replacing any values already under those keys.
        params.put("login_name", getUserPhone());
        params.put("access_token", getAccessToken());
        Subscription subscription = service.setUserInfo(params)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String data) {
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>(updateView) {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure shows the same fixed text; onCompleted does nothing, so
                        // there is no loading state to reset.
                        updateView.showMessage("更新错误!");
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject result = JSON.parseObject(s);
                        if (result.getInteger("code") == 0) {
                            updateView.showMessage("更新成功!");
                            // Only after the server accepts the change, and only for non-null,
                            // non-empty values, are display_name, password and sign copied into
                            // preferences; other keys are only passed on to showUpdateResult.
                            if (params.get("display_name") != null && !params.get("display_name").equals("")) {
                                //写入shared preference
                                SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_display_name_key(), params.get("display_name"));
                            }
                            if (params.get("password") != null && !params.get("password").equals("")) {
                                SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_password_key(), params.get("password"));
                            }

                            if (params.get("sign") != null && !params.get("sign").equals("")) {
                                SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_user_sign_key(), params.get("sign"));
                            }

                            updateView.showUpdateResult(params);

                        } else {
                            updateView.showMessage(result.getString("message"));
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadUserInfoData(final boolean showProgress) {
        // showProgress sets whether loading is shown and whether failures reach onNetworkError;
        // without it the refresh runs with no visible state.
        if (showProgress) {
            userInfoView.showLoading();
        }
        Subscription subscription = service.getUserInfo(getUserPhone(), getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, UserInfoBean>() {
                    @Override
                    public UserInfoBean call(String result) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        // Runs on the io thread: code 0 turns "data" into a UserInfoBean, code 2
                        // also clears the stored user info before returning null, and any other
                        // code returns null.
                        int resultCode = jsonObject.getInteger("code");
                        if (resultCode == 0) {
                            return JSON.parseObject(jsonObject.getJSONObject("data").toJSONString(), new TypeReference<UserInfoBean>() {
                            });
                        } else {
                            if (2 == resultCode) {
                                //清除保存信息
                                clearUserInfo();
                            }
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UserInfoBean>(userInfoView) {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported only when progress was shown; a background refresh
                        // fails silently.
                        if (showProgress) {
                            userInfoView.onNetworkError();
                        }
                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        // With a bean, it is shown and loading hidden. With null, a progress call
                        // reports a network error, while a background call passes null to
                        // showUserInfo, so that view must accept null.
                        if (userInfoBean != null) {
                            userInfoView.showUserInfo(userInfoBean);
                            if (showProgress) {
                                userInfoView.hideLoading();
                            }
                        } else {
                            if (showProgress) {
                                userInfoView.onNetworkError();
                            } else {
                                userInfoView.showUserInfo(userInfoBean);
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void stop() {
        // Safe to call repeatedly: finished subscriptions are skipped, and the list is emptied
        // afterwards.
        for (int i = 0; i < subscriptions.size(); i++) {
            if (subscriptions.get(i) != null && !subscriptions.get(i).isUnsubscribed()) {
                subscriptions.get(i).unsubscribe();
            }
        }
        subscriptions.clear();
    }

    @Override
    public void loadAppInfo() {
        // Errors and completion are ignored, so nothing is shown unless an update bean arrives.
        Subscription subscription = service.getLatestApk()
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, AppInfoBean>() {
                    @Override
                    public AppInfoBean call(String s) {
                        JSONObject result = JSON.parseObject(s);
                        if (result.getInteger("code") == 0) {
                            JSONObject data = result.getJSONObject("data");
                            // The data is converted only when compareVersionNames returns exactly
                            // 1 for the server's new_version against the installed version name;
                            // every other result, and any non-zero code, yields null, which onNext
                            // ignores.
                            if (1 == AppUtils.compareVersionNames(data.getString("new_version"), AppUtils.getVersionName(MyApplication.getContext()))) {
                                return JSON.parseObject(data.toJSONString(), new TypeReference<AppInfoBean>() {
                                });
                            }
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AppInfoBean>(view) {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AppInfoBean appInfoBean) {
                        if (appInfoBean != null) {
                            view.showAppInfo(appInfoBean);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

}
