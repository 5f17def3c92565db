/*
 * Holds one name-and-mobile pair as two strings. The setters store any value given, null included,
 * and the getters return it unchanged.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class TicketPhoneListBean {
    private String by_mobile;
    private String by_name;

    public String getBy_mobile() {
        return by_mobile;
    }

    public String getBy_name() {
        return by_name;
    }
    public void setBy_mobile(String by_mobile) {
        this.by_mobile = by_mobile;
    }public void setBy_name(String by_name) {
        this.by_name = by_name;
    }
}
