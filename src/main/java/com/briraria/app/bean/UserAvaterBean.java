/*
 * Pairs an int type with an avatar string. With the no-argument constructor private, other classes
 * must use the two-argument one, though the setters can change both fields later.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class UserAvaterBean {

    private int type;
    private String avater;

    public String getAvater() {
        return avater;
    }

    public int getType() {
        return type;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public void setType(int type) {
        this.type = type;
    }

    private UserAvaterBean() {
    }

    public UserAvaterBean(int type, String avater) {
        this.type = type;
        this.avater = avater;
    }
}
