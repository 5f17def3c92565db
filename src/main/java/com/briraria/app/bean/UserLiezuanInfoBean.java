/*
 * Holds one record of four strings (type, created_at, points, msg) with a getter and setter for
 * each. Outside code creates it through the four-argument constructor, because the empty
 * constructor is private.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class UserLiezuanInfoBean {
    private String type;
    private String created_at;
    private String points;
    private String msg;

    /**
     * Private, so an empty instance can only be made inside the class or through reflection.
     */
    private UserLiezuanInfoBean() {
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getMsg() {
        return msg;
    }

    public String getPoints() {
        return points;
    }

    public String getType() {
        return type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Arguments follow field order. points stays a String, so a caller that needs a number must
     * parse it itself.
     */
    public UserLiezuanInfoBean(String type, String created_at, String points, String msg) {
        this.type = type;
        this.created_at = created_at;
        this.points = points;
        this.msg = msg;
    }
}
