/*
 * Plain data holder for one ticket entry in a check list, with identity, display text, contact
 * details, a can-check flag and a count. The accessors only store and return fields, with no
 * validation or derived values.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class TickeChecktListBean {

    private int id;
    private String ticket_name;
    private String ticket_no;
    /**
     * Exposed through isIs_can_check, which applies the boolean is-prefix to the full field name.
     */
    private boolean is_can_check;
    private String status_text;
    private String by_name;
    private String by_mobile;
    private String hint;
    private String title;
    /**
     * Like id, num defaults to 0 when never set, and nothing here checks its range.
     */
    private int num;

    public String getBy_mobile() {
        return by_mobile;
    }

    public String getBy_name() {
        return by_name;
    }

    public String getHint() {
        return hint;
    }

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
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

    public String getTitle() {
        return title;
    }

    /**
     * A false value is indistinguishable from a field that was never set, since boolean defaults
     * to false.
     */
    public boolean isIs_can_check() {
        return is_can_check;
    }

    public void setBy_mobile(String by_mobile) {
        this.by_mobile = by_mobile;
    }

    public void setBy_name(String by_name) {
        this.by_name = by_name;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_can_check(boolean is_can_check) {
        this.is_can_check = is_can_check;
    }

    public void setNum(int num) {
        this.num = num;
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

    public void setTitle(String title) {
        this.title = title;
    }
}
