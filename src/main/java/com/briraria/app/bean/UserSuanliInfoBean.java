/*
 * Holds a calculating value and a created_at value, both as strings, with plain accessors.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class UserSuanliInfoBean {
    private String calculating;
    private String created_at;

    /**
     * Private, so plain code cannot create an empty instance.
     */
    private UserSuanliInfoBean(){}
    public String getCalculating() {
        return calculating;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCalculating(String calculating) {
        this.calculating = calculating;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * This is the only public way to create one; calculating comes first, then created_at.
     */
    public UserSuanliInfoBean(String calculating, String created_at) {
        this.calculating = calculating;
        this.created_at = created_at;
    }
}
