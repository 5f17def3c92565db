/*
 * Models one entry of a ticket list: a short summary of the event plus a short summary of the
 * order. The outer bean only pairs two nested holders. Each holder stores whatever its setters
 * receive, with no checks or derived values.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class TicketListBean {

    /**
     * Both references start null, so code rendering a list entry should check each one before use.
     */
    private FenghuiInfoBean fenghui_info;
    private OrderInfoBean order_info;

    public FenghuiInfoBean getFenghui_info() {
        return fenghui_info;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setFenghui_info(FenghuiInfoBean fenghui_info) {
        this.fenghui_info = fenghui_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    /**
     * A slimmer counterpart of TicketDetailBean.FenghuiInfoBean, with stime, etime and city
     * instead of id, address and coordinates. The two are separate types and cannot be assigned to
     * each other.
     */
    @NotProguard
    public static class FenghuiInfoBean {
        private String stime;
        private String etime;
        private String city;
        private String title;
        private String url;
        private String poster;

        public String getCity() {
            return city;
        }

        public String getEtime() {
            return etime;
        }

        public String getPoster() {
            return poster;
        }

        public String getStime() {
            return stime;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    @NotProguard
    public static class OrderInfoBean {
        /**
         * The int fields read 0 until set. status and status_text are stored separately and
         * nothing here keeps them in step, so they can disagree.
         */
        private int id;
        private int status;
        private String status_text;
        private String type_text;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getType_text() {
            return type_text;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public void setType_text(String type_text) {
            this.type_text = type_text;
        }
    }
}
