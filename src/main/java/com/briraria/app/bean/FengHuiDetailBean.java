/*
 * Flat holder of one event's detail reply. Fields and accessors follow the JSON keys, so renaming
 * either changes which value the reply fills in. Every field except the ticket flag is a String
 * and stays null when its key is missing.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

/**
 * Event detail shown by ActivityDetailActivity.
 */
@NotProguard
public class FengHuiDetailBean {

    private String url;
    /**
     * A boolean, so a missing key reads as false. The getter is isIs_have_ticket because the
     * is-prefix rule for boolean getters is applied to a field that already starts with is_.
     */
    private boolean is_have_ticket;
    private String status;
    private String flag;
    private String title;
    /**
     * The start time as the server's text, shown without parsing.
     */
    private String stime;
    private String address;
    private String guest_count;
    private String link;
    private String share_url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isIs_have_ticket() {
        return is_have_ticket;
    }

    public void setIs_have_ticket(boolean is_have_ticket) {
        this.is_have_ticket = is_have_ticket;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGuest_count() {
        return guest_count;
    }

    public void setGuest_count(String guest_count) {
        this.guest_count = guest_count;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
