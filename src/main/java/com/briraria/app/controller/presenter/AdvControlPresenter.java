/*
 * Fetches the start-up advert, downloads its image and caches the outcome in shared preferences,
 * where the static getters read it. loadAdvert parses the reply on an io thread. On the main
 * thread it shows the coupon and, when the advert has both jump data and an image URL, passes the
 * URL and the whole bean to a DownloadPicControlPresenter. That presenter calls back
 * onPicDownloaded, which stores type, file path, jump data, a show flag of 1 and a time of 5. A
 * show flag other than 1 makes getAdvImagePath return an empty string.
 */
package com.briraria.app.controller.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.AdvBean;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.AdvControlContract;
import com.briraria.app.controller.DownloadPicControlContract;
import com.briraria.app.net.BaseSubscriber;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.AdvService;
import com.briraria.app.tools.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the download presenter's view so that onPicDownloaded comes back here; the other view
 * callbacks below are empty.
 */
public class AdvControlPresenter implements AdvControlContract.Presenter,DownloadPicControlContract.View {

    /**
     * Every loadAdvert call adds one entry; stop cancels and clears them all.
     */
    private List<Subscription> subscriptions = new ArrayList<>();
    private AdvControlContract.View view;
    private AdvService advService;
    private DownloadPicControlContract.Presenter downloadPicPresenter;

    public AdvControlPresenter(AdvControlContract.View view) {
        this.view = view;
        this.advService = RetrofitManager.getInstance().getRetrofit().create(AdvService.class);
        this.downloadPicPresenter = new DownloadPicControlPresenter(this);
    }

    @Override
    public void loadAdvert() {

        Subscription subscription = advService.getStartAd()
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, AdvBean>() {
                    @Override
                    public AdvBean call(String json) {
                        JSONObject js = JSON.parseObject(json);
                        // Any code other than 0 returns null, and onNext does nothing with a null
                        // bean, so the stored advert stays as it was.
                        if(js.getInteger("code") == 0){
                            JSON content = (JSON) js.getJSONObject("data");
                            if(content == null){
                               // 清空广告显示
                                SharedPreferencesUtil.getInstance(MyApplication.getContext()).putInt(UserInfoBean.get_adv_show_key(),0);
                                // After the flag is cleared, returning null also stops onNext from
                                // showing a coupon.
                                return null;
                            }
                            return JSON.parseObject(content.toJSONString(), new TypeReference<AdvBean>(){});
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AdvBean>(this.view) {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("adv" , "onError e=" + e.getMessage());
                        }

                        @Override
                        public void onNext(AdvBean bean) {
                            if(bean != null){
                                view.showCoupon(bean.getCoupon());
                                // Three outcomes: non-empty jump data and a non-empty image start
                                // a download; empty jump data clears the show flag; jump data
                                // present but an empty image changes nothing stored.
                                if(bean.getStart_ad() != null && bean.getStart_ad().getData() != null && !bean.getStart_ad().getData().equals("")){
                                    if(bean.getStart_ad().getImg() != null && !bean.getStart_ad().getImg().equals("")){
                                        // 下载广告图片
                                        downloadPicPresenter.downloadPic(bean.getStart_ad().getImg(),bean);
                                    }
                                } else {
                                    // 清空广告
                                    SharedPreferencesUtil.getInstance(MyApplication.getContext()).putInt(UserInfoBean.get_adv_show_key(),0);
                                }
                                view.showCoupon(bean.getCoupon());
                            }
                        }

                });
        subscriptions.add(subscription);

    }

    @Override
    public void onPicDownloaded(String filePath, Object obj) {
        // obj is the bean passed to downloadPic in loadAdvert, so the cast holds for downloads
        // started there.
        AdvBean advBean = (AdvBean) obj;
        saveAdvCache(filePath,advBean);
    }

    /**
     * Writing the show flag as 1 is what lets getAdvImagePath return the path; the time is always
     * stored as 5.
     */
    private static void saveAdvCache(String filePath,AdvBean advBean){
        // 记住广告图片
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putInt(UserInfoBean.get_adv_tpe_key(),advBean.getStart_ad().getType());
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_adv_url_key(),filePath);
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(UserInfoBean.get_adv_jump_key(),advBean.getStart_ad().getData());
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putInt(UserInfoBean.get_adv_show_key(),1);
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putInt(UserInfoBean.get_adv_time_key(),5);
    }

    /**
     * Zeroes only the show flag and type; path and jump data stay stored but are ignored while the
     * flag is 0.
     */
    public static void clearAdvCache(){
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putInt(UserInfoBean.get_adv_show_key(),0);
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).putInt(UserInfoBean.get_adv_tpe_key(),0);
    }

    /**
     * Reads back the type saved by saveAdvCache; clearAdvCache sets it to 0.
     */
    public static int getAdvType(){
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getInt(UserInfoBean.get_adv_tpe_key());
    }

    /**
     * Returns the stored time, which saveAdvCache always sets to 5.
     */
    public static int getAdvTime(){
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getInt(UserInfoBean.get_adv_time_key());
    }

    public static String getAdvJumpUrl(){
        return SharedPreferencesUtil.getInstance(MyApplication.getContext()).getString(UserInfoBean.get_adv_jump_key());
    }

    /**
     * Returns the path only when the show flag is 1, a path is stored and that file still exists.
     * For example, flag 1 with the file deleted gives an empty string, and so does flag 0 with a
     * valid file.
     */
    public static String getAdvImagePath(){
        int showAdv = SharedPreferencesUtil.getInstance(MyApplication.getContext()).getInt(UserInfoBean.get_adv_show_key());
        if(1 != showAdv){
            // 不需要显示广告
            return "";
        }
        String path = SharedPreferencesUtil.getInstance(MyApplication.getContext()).getString(UserInfoBean.get_adv_url_key());
        if(path == null || path.equals("")) return "";

        File file = new File(path);
        if(!file.exists()){
            return "";
        }
        return path;

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void stop() {
        // Unsubscribes every live request, empties the list, then
        // forwards to the download presenter.
        for(int i = 0;i < subscriptions.size();i++){
            if(subscriptions.get(i) != null && !subscriptions.get(i).isUnsubscribed()){
                subscriptions.get(i).unsubscribe();
            }
        }
        subscriptions.clear();
        this.downloadPicPresenter.stop();
    }

}
