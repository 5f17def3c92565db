/*
 * Holds one topic as id, name and poster strings filled by JSON key. All three stay null when
 * missing.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

/**
 * One topic in the topic list.
 */
@NotProguard
public class TopicListBean {

    private String id;
    private String name;
    private String poster;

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

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }
}
