/*
 * Models the detail of one ticket in two parts: the event it belongs to and the ticket order
 * itself. The outer bean only links the two nested beans. Those are plain getter and setter
 * holders with no checks, and either reference may be null until set. Values that look numeric,
 * such as prices, coordinates and times, are kept as strings, so callers must parse them before
 * doing arithmetic or comparisons.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class TicketDetailBean {

    /**
     * Both references stay null until their setters run, so readers should check before
     * dereferencing.
     */
    private FenghuiInfoBean fenghui_info;

    private TicketInfoBean ticket_info;

    public FenghuiInfoBean getFenghui_info() {
        return fenghui_info;
    }

    public TicketInfoBean getTicket_info() {
        return ticket_info;
    }

    public void setFenghui_info(FenghuiInfoBean fenghui_info) {
        this.fenghui_info = fenghui_info;
    }

    public void setTicket_info(TicketInfoBean ticket_info) {
        this.ticket_info = ticket_info;
    }

    /**
     * Shares its simple name with TicketListBean.FenghuiInfoBean but is a different class with
     * different fields. Code that touches both must use the qualified names.
     */
    @NotProguard
    public static class FenghuiInfoBean {
        private String id;
        private String title;
        private String address;
        /**
         * Longitude and latitude are kept as text. Converting with Double.parseDouble throws
         * NumberFormatException on empty or non-numeric input.
         */
        private String lng;
        private String lat;
        private String url;
        private String poster;
        private String time;
        /**
         * status and status_html are independent strings and nothing here keeps them consistent,
         * so set both together.
         */
        private String status;
        private String status_html;

        public String getAddress() {
            return address;
        }

        public String getId() {
            return id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getPoster() {
            return poster;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_html() {
            return status_html;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatus_html(String status_html) {
            this.status_html = status_html;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Holds the ticket order. Its int fields read 0 until a setter runs, so a 0 cannot be told
     * apart from a value that was never set.
     */
    @NotProguard
    public static class TicketInfoBean {
        private int id;
        /**
         * Statuses come as pairs of an int code and a text: check_status with check_status_text,
         * and status with status_text. The class never derives one from the other.
         */
        private int check_status;
        private String check_status_text;
        private int status;
        private String status_text;
        private String ticket_name;
        /**
         * ticket_price, total_price and final_total_price are strings, so they must be parsed
         * before comparing. Compared as text, "9" sorts after "10".
         */
        private String ticket_price;
        /**
         * by_name and by_mobile repeat two field names of TicketBuyerInfo, but the classes are
         * unrelated types and nothing here links their values.
         */
        private String by_name;
        private String by_mobile;
        private String total_price;
        /**
         * end_at and created_at are stored as the strings given; no date parsing or ordering
         * happens here.
         */
        private String end_at;
        private String refund_intro;
        private String created_at;
        private String qr_code;
        private String final_total_price;
        /**
         * total_num is an int while the price totals beside it are strings, so any figure
         * combining them needs a parse step first.
         */
        private int total_num;
        private String seal_img;
        private String ticket_no;

        public String getBy_mobile() {
            return by_mobile;
        }

        public String getBy_name() {
            return by_name;
        }

        public int getCheck_status() {
            return check_status;
        }

        public String getCheck_status_text() {
            return check_status_text;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public String getFinal_total_price() {
            return final_total_price;
        }

        public int getId() {
            return id;
        }

        public String getQr_code() {
            return qr_code;
        }

        public String getRefund_intro() {
            return refund_intro;
        }

        public String getSeal_img() {
            return seal_img;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getTicket_name() {
            return ticket_name;
        }

        public String getTicket_no() {
            return ticket_no;
        }

        public String getTicket_price() {
            return ticket_price;
        }

        public int getTotal_num() {
            return total_num;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setBy_mobile(String by_mobile) {
            this.by_mobile = by_mobile;
        }

        public void setBy_name(String by_name) {
            this.by_name = by_name;
        }

        public void setCheck_status(int check_status) {
            this.check_status = check_status;
        }

        public void setCheck_status_text(String check_status_text) {
            this.check_status_text = check_status_text;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public void setFinal_total_price(String final_total_price) {
            this.final_total_price = final_total_price;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public void setRefund_intro(String refund_intro) {
            this.refund_intro = refund_intro;
        }

        public void setSeal_img(String seal_img) {
            this.seal_img = seal_img;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public void setTicket_name(String ticket_name) {
            this.ticket_name = ticket_name;
        }

        public void setTicket_no(String ticket_no) {
            this.ticket_no = ticket_no;
        }

        public void setTicket_price(String ticket_price) {
            this.ticket_price = ticket_price;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }
}
