/*
 * Holds one entry made of string fields (id, name, city, address, duty, require, html) plus an
 * integer displayorder, and extends BaseMulDataModel. Every member is a plain getter or setter,
 * with no derived values.
 */
package com.briraria.app.bean;

import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.anotation.NotProguard;

@NotProguard
public class JoinBean extends BaseMulDataModel {
    /**
     * id here is a String, so comparisons between entries must use equals rather than ==.
     */
    private String id;
    private String name;
    private String city;
    private String address;
    private String duty;
    private String require;
    /**
     * Stored as given; nothing in this class escapes or parses the markup.
     */
    private String html;
    /**
     * As a primitive int it reads 0 when never set, so unset entries cannot be told apart from a
     * real order of 0.
     */
    private int displayorder;  //排序id

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public String getDuty() {
        return duty;
    }

    public String getHtml() {
        return html;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRequire() {
        return require;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequire(String require) {
        this.require = require;
    }
}
