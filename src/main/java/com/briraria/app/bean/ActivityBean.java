/*
 * Data holder for one event row: every field is a String filled by JSON key, and drawType from the
 * base class chooses the row layout. @NotProguard keeps the field and accessor names that this
 * binding matches.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;
import com.briraria.app.adapter.base.BaseMulDataModel;

/**
 * One event in the event lists (activity-fenghui, activity-home).
 */
@NotProguard
public class ActivityBean extends BaseMulDataModel {

    /**
     * Kept as text, so ids are compared as strings and never parsed here.
     */
    private String id;
    private String type;
    private String flag;
    private String status;
    private String status_html;
    /**
     * The start time as sent by the server; no parsing or time-zone handling happens in this
     * class.
     */
    private String stime;
    private String title;
    private String address;
    private String city;
    private String city_name;
    private String cover;
    private String poster;
    private String url;
    /**
     * Counts are kept as strings, so an empty or non-numeric value passes through unchanged. A
     * caller that does arithmetic must parse it and handle failure.
     */
    private String guest_count;
    private String post_count;

    /**
     * The accessors are plain and do no validation: a key missing from the reply leaves its field
     * null, and a setter stores null as given.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_html() {
        return status_html;
    }

    public void setStatus_html(String status_html) {
        this.status_html = status_html;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public String getGuest_count() {
        return guest_count;
    }

    public void setGuest_count(String guest_count) {
        this.guest_count = guest_count;
    }

    public String getPost_count() {
        return post_count;
    }

    public void setPost_count(String post_count) {
        this.post_count = post_count;
    }
}
