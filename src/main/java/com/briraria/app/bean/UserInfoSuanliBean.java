/*
 * Gathers a user's points data: nickname, recommendation code, avatar, today's and yesterday's
 * figures, several task sections, banners and a lock message. Each task section (recommend,
 * centify, regist, sign, share, attitude) is a progress string, and most also carry description
 * and button text strings. Only is_centified and is_today_signed are ints. Instances come from the
 * 26-argument constructor because the no-argument one is private. Each banners item is an inner
 * object tied to an outer instance.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

import java.util.List;

@NotProguard
public class UserInfoSuanliBean {

    private String nickname;
    private String recommend_code;
    private String user_avatar;
    /**
     * Calculation and points values are all strings, so sums or comparisons need parsing first. As
     * text, "100" compares lower than "99".
     */
    private String today_calculating;
    private String total_points;
    private String yesterday_calculating;
    private String yesterday_points;
    /**
     * Progress values are strings that this class neither parses nor checks for any format.
     */
    private String recommend_progress;

    private String centify_progress;
    /**
     * is_centified and is_today_signed are ints rather than booleans. The class does not limit
     * them to 0 and 1, so callers should not assume other values are impossible.
     */
    private int is_centified;
    private String regist_progress;
    private String regist_desc;
    private String regist_btn_desc;

    private String sign_progress;
    private int is_today_signed;
    private String sign_desc;
    private String sign_btn_desc;

    private String share_progress;
    private String share_desc;
    private String share_btn_desc;

    private String attitude_progress;
    private String attitude_desc;
    private String attitude_btn_desc;

    private String user_info;
    /**
     * The field and the inner class share the name banners. Java keeps type names and field names
     * apart, so List<banners> refers to the class.
     */
    private List<banners> banners;
    private String lock_msg;

    public String getAttitude_btn_desc() {
        return attitude_btn_desc;
    }

    public String getAttitude_desc() {
        return attitude_desc;
    }

    public String getAttitude_progress() {
        return attitude_progress;
    }

    /**
     * Returns the stored list itself, so changes made through the result are seen by this object
     * and by whoever passed the list in.
     */
    public List<banners> getBanners() {
        return banners;
    }

    public String getCentify_progress() {
        return centify_progress;
    }

    public int getIs_centified() {
        return is_centified;
    }

    public int getIs_today_signed() {
        return is_today_signed;
    }

    public String getLock_msg() {
        return lock_msg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRecommend_code() {
        return recommend_code;
    }

    public String getRecommend_progress() {
        return recommend_progress;
    }

    public String getRegist_btn_desc() {
        return regist_btn_desc;
    }

    public String getRegist_desc() {
        return regist_desc;
    }

    public String getRegist_progress() {
        return regist_progress;
    }

    public String getShare_btn_desc() {
        return share_btn_desc;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_progress() {
        return share_progress;
    }

    public String getSign_btn_desc() {
        return sign_btn_desc;
    }

    public String getSign_desc() {
        return sign_desc;
    }

    public String getSign_progress() {
        return sign_progress;
    }

    public String getToday_calculating() {
        return today_calculating;
    }

    public String getTotal_points() {
        return total_points;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_info() {
        return user_info;
    }

    public String getYesterday_calculating() {
        return yesterday_calculating;
    }

    public String getYesterday_points() {
        return yesterday_points;
    }

    public void setAttitude_btn_desc(String attitude_btn_desc) {
        this.attitude_btn_desc = attitude_btn_desc;
    }

    public void setAttitude_desc(String attitude_desc) {
        this.attitude_desc = attitude_desc;
    }

    public void setAttitude_progress(String attitude_progress) {
        this.attitude_progress = attitude_progress;
    }

    public void setCentify_progress(String centify_progress) {
        this.centify_progress = centify_progress;
    }

    public void setIs_centified(int is_centified) {
        this.is_centified = is_centified;
    }

    public void setIs_today_signed(int is_today_signed) {
        this.is_today_signed = is_today_signed;
    }

    public void setLock_msg(String lock_msg) {
        this.lock_msg = lock_msg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRecommend_code(String recommend_code) {
        this.recommend_code = recommend_code;
    }

    public void setRecommend_progress(String recommend_progress) {
        this.recommend_progress = recommend_progress;
    }

    public void setRegist_btn_desc(String regist_btn_desc) {
        this.regist_btn_desc = regist_btn_desc;
    }

    public void setRegist_desc(String regist_desc) {
        this.regist_desc = regist_desc;
    }

    public void setRegist_progress(String regist_progress) {
        this.regist_progress = regist_progress;
    }

    public void setShare_btn_desc(String share_btn_desc) {
        this.share_btn_desc = share_btn_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public void setShare_progress(String share_progress) {
        this.share_progress = share_progress;
    }

    public void setSign_btn_desc(String sign_btn_desc) {
        this.sign_btn_desc = sign_btn_desc;
    }

    public void setSign_desc(String sign_desc) {
        this.sign_desc = sign_desc;
    }

    public void setSign_progress(String sign_progress) {
        this.sign_progress = sign_progress;
    }

    public void setToday_calculating(String today_calculating) {
        this.today_calculating = today_calculating;
    }

    public void setTotal_points(String total_points) {
        this.total_points = total_points;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_info(String user_info) {
        this.user_info = user_info;
    }

    public void setYesterday_calculating(String yesterday_calculating) {
        this.yesterday_calculating = yesterday_calculating;
    }

    public void setYesterday_points(String yesterday_points) {
        this.yesterday_points = yesterday_points;
    }



    /**
     * Stores the reference given, with no copy and no null check.
     */
    public void setBanners(List<banners> banners) {
        this.banners = banners;
    }

    /**
     * Kept private so other classes must supply every field through the long constructor.
     */
    private UserInfoSuanliBean() {
    }

    /**
     * Not static, so each banners object holds a reference to an enclosing UserInfoSuanliBean.
     * From outside it must be created as outer.new banners(img, url).
     */
    @NotProguard
    public class banners {
        private String img;
        private String url;

        /**
         * Private, so outside code has only the two-argument constructor.
         */
        private banners() {
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Stores both strings as given. Because the class is inner, the enclosing instance is
         * captured implicitly at construction.
         */
        public banners(String img, String url) {
            this.img = img;
            this.url = url;
        }
    }

    /**
     * Parameters follow the field order above, and most are adjacent Strings. Swapping two of
     * them, such as sign_desc and sign_btn_desc, still compiles and silently puts text in the
     * wrong field. The two ints sit at positions 10 and 15 of 26.
     */
    public UserInfoSuanliBean(String nickname, String recommend_code, String user_avatar, String today_calculating, String total_points, String yesterday_calculating, String yesterday_points, String recommend_progress,
                              String centify_progress, int is_centified, String regist_progress, String regist_desc, String regist_btn_desc,
                              String sign_progress, int is_today_signed, String sign_desc, String sign_btn_desc,
                              String share_progress, String share_desc, String share_btn_desc,
                              String attitude_progress, String attitude_desc, String attitude_btn_desc,
                              String user_info, List<banners> banners, String lock_msg) {
        // Each parameter goes into the field of the same name. No argument is checked, so nulls
        // pass through, and the banners list is kept by reference.
        this.nickname = nickname;
        this.recommend_code = recommend_code;
        this.user_avatar = user_avatar;
        this.today_calculating = today_calculating;
        this.total_points = total_points;
        this.yesterday_calculating = yesterday_calculating;
        this.yesterday_points = yesterday_points;
        this.recommend_progress = recommend_progress;
        this.centify_progress = centify_progress;
        this.is_centified = is_centified;
        this.regist_progress = regist_progress;
        this.regist_desc = regist_desc;
        this.regist_btn_desc = regist_btn_desc;
        this.sign_progress = sign_progress;
        this.is_today_signed = is_today_signed;
        this.sign_desc = sign_desc;
        this.sign_btn_desc = sign_btn_desc;
        this.share_progress = share_progress;
        this.share_desc = share_desc;
        this.share_btn_desc = share_btn_desc;
        this.attitude_progress = attitude_progress;
        this.attitude_desc = attitude_desc;
        this.attitude_btn_desc = attitude_btn_desc;
        this.user_info = user_info;
        this.banners = banners;
        this.lock_msg = lock_msg;
    }

}
