/*
 * Holds the WeChat-pay reply: the int is_payment and the nested WeixinBean, whose seven strings
 * fill the payment request. Each value is bound by its JSON key.
 */
package com.briraria.app.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.briraria.app.anotation.NotProguard;

/**
 * Reply of the WeChat-pay endpoints: whether payment is due and the PayReq parameters.
 */
@NotProguard
public class WeixinInfo {

    /**
     * An int, so a missing key leaves 0.
     */
    private int is_payment;
    private WeixinBean weixin;
    private String requesTime;

    public int getIs_payment() {
        return is_payment;
    }

    public void setIs_payment(int is_payment) {
        this.is_payment = is_payment;
    }

    public WeixinBean getWeixin() {
        return weixin;
    }

    public void setWeixin(WeixinBean weixin) {
        this.weixin = weixin;
    }

    public void setRequesTime(String requesTime) {
        this.requesTime = requesTime;
    }

    /**
     * PayReq fields; packageX is the JSON key "package".
     */
    @NotProguard
    public static class WeixinBean {
        /**
         * All seven values are kept as the strings sent; none is checked, built or signed in this
         * class.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;
        /**
         * package is a Java keyword, so the field cannot have the JSON key's name.
         */
        private String packageX;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getPackageX() {
            return packageX;
        }

        /**
         * The annotation sits on the setter, which is what parsing calls to fill packageX from
         * "package".
         */
        @JSONField(name = "package")
        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }
    }
}
