/*
 * A stored search keyword: a nullable Long row id and the keyword text in tag, both set by the
 * only constructor.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

/**
 * One stored search keyword (table SEARCH_HIS_KEY).
 */
@NotProguard
public class SearchHisKey {

    private Long id;
    private String tag;

    public SearchHisKey(Long id, String tag) {
        this.id = id;
        this.tag = tag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
