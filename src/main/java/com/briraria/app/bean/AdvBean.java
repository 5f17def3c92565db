/*
 * Two nested holders filled from one JSON reply: start_ad for the start-up advert's image, data
 * and type, and coupon. Either may be missing from the reply and then stays null; HomeActivity's
 * showCoupon checks the coupon for null.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

/**
 * Start-up advert and coupon of the adv endpoint.
 */
@NotProguard
public class AdvBean {

    private StartAdBean start_ad;
    private CouponBean coupon;

    public StartAdBean getStart_ad() {
        return start_ad;
    }

    public void setStart_ad(StartAdBean start_ad) {
        this.start_ad = start_ad;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    @NotProguard
    public static class StartAdBean {
        private String img;
        private String data;
        /**
         * An int, so a missing key leaves 0, while the String fields stay null.
         */
        private int type;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    @NotProguard
    public static class CouponBean {
        /**
         * showCoupon uses this id as the key that records a coupon was already offered. A missing
         * id reads as 0.
         */
        private int id;
        private String poster;
        private String url;
        private String coupon;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }
    }
}
