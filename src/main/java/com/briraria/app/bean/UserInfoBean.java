/*
 * Holds a user's profile, access token, favourite count and order counters, and gathers fixed key
 * strings returned by static methods. The instance side is plain getters and setters, while the
 * nested FengHuiOrder bean carries the order counts and one flag. The static methods take no input
 * and return constant literals. Code that stores or looks up values under these names stays
 * consistent as long as it calls these methods instead of retyping the strings.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class UserInfoBean {

    private int id;
    private String access_token;
    /**
     * fav_num is a string while the counters in FengHuiOrder are ints, so it must be parsed before
     * any arithmetic.
     */
    private String fav_num;

    private FengHuiOrder fenghui_order;

    private String user_avatar;
    private String display_name;
    private String user_email;
    private String user_sign;
    private String user_occu;
    private String user_phone;


    public int getId() {
        return id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public FengHuiOrder getFenghui_order() {
        return fenghui_order;
    }

    public String getFav_num() {
        return fav_num;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_sign() {
        return user_sign;
    }

    public String getUser_occu() {
        return user_occu;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public static String get_commit_id_key() {
        return "commit_id";
    }

    public static String get_commit_content_key() {
        return "commit_content";
    }

    public static String get_thumup_id_key() {
        return "thumup_id";
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setUser_sign(String user_sign) {
        this.user_sign = user_sign;
    }

    public void setUser_occu(String user_occu) {
        this.user_occu = user_occu;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setFenghui_order(FengHuiOrder fenghui_order) {
        this.fenghui_order = fenghui_order;
    }

    public void setFav_num(String fav_num) {
        this.fav_num = fav_num;
    }


    public static String get_is_pingdao() {
        return "is_pingdao";
    }

    public static String get_is_secrete() {
        return "is_secrete";
    }

    public static String get_is_first() {
        return "is_first";
    }

    /**
     * The returned text does not match the method name letter for letter: an underscore is added,
     * giving "is_category_first". Search for the string value when tracing where a key is used.
     */
    public static String get_is_categoryfirst() {
        return "is_category_first";
    }

    public static String get_is_hangyefirst() {
        return "is_hangye_first";
    }

    public static String get_city_status_key() {
        return "city_status";
    }

    public static String get_is_ticket() {
        return "is_ticket";
    }


    @NotProguard
    public static class FengHuiOrder {
        /**
         * These fields are declared after the methods that use them, which Java allows. The
         * explicit 0 and false equal the defaults, so a counter the data never sets reads 0.
         */
        private int unpaid_num = 0;

        public int getTo_audit_num() {
            return to_audit_num;
        }

        public int getTo_used_num() {
            return to_used_num;
        }

        public int getUnpaid_num() {
            return unpaid_num;
        }

        public void setTo_audit_num(int to_audit_num) {
            this.to_audit_num = to_audit_num;
        }

        public void setTo_used_num(int to_used_num) {
            this.to_used_num = to_used_num;
        }

        public void setUnpaid_num(int unpaid_num) {
            this.unpaid_num = unpaid_num;
        }

        private int to_audit_num = 0;
        private int to_used_num = 0;
        private boolean is_can_check = false;

        public boolean isIs_can_check() {
            return is_can_check;
        }

        public void setIs_can_check(boolean is_can_check) {
            this.is_can_check = is_can_check;
        }
    }

    public static String get_access_token_key() {
        return "access_token";
    }

    public static String get_user_phone_key() {
        return "user_phone";
    }

    /**
     * Only the key name lives here; the class has no password field or accessor.
     */
    public static String get_password_key() {
        return "password";
    }

    public static String get_display_name_key() {
        return "display_name";
    }

    /**
     * Returns "user_id" rather than "id" like the field, so the key and the field name differ.
     */
    public static String get_id_key() {
        return  "user_id";
    }

    public static String get_user_avatar_key() {
        return "user_avatar";
    }

    public static String get_user_sign_key() {
        return "user_sign";
    }

    public static String get_is_can_check_key() {
        return "is_can_check";
    }

    public static String get_push_status_key() {
        return "push_open_status";
    }

    public static String get_adv_jump_key() {
        return "adv_jump";
    }

    /**
     * The method name reads tpe, but the returned key is "adv_type".
     */
    public static String get_adv_tpe_key() {
        return "adv_type";
    }

    public static String get_adv_url_key() {
        return "adv_url";
    }

    public static String get_adv_show_key() {
        return "adv_show";
    }

    public static String get_adv_time_key() {
        return "adv_time";
    }

    /**
     * Unlike the other keys, this one contains '/' and ends with '='. Any text a caller appends
     * therefore becomes part of the key itself.
     */
    public static String get_is_first_reward() {
        return "is_first_reward/coupon_id=";
    }

}
