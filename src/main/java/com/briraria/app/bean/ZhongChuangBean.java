/*
 * One space row of five strings filled by JSON key. price stays text, so an empty or range value
 * is kept as sent, and missing keys stay null.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

/**
 * One co-working space in the space list.
 */
@NotProguard
public class ZhongChuangBean {

    private String id;
    private String name;
    /**
     * detail_address and thumbpath are spelled like the JSON keys so the binding finds them.
     */
    private String detail_address;
    private String price;
    private String thumbpath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getThumbpath() {
        return thumbpath;
    }

    public void setThumbpath(String thumbpath) {
        this.thumbpath = thumbpath;
    }
}
