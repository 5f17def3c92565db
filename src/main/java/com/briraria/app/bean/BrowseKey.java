/*
 * Row of the browse-history table. The only constructor takes all six values, so every instance is
 * built fully.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

/**
 * One viewed article in the browse history (table BROWSE_KEY): page id, title, poster, type tag
 * and the time text shown.
 */
@NotProguard
public class BrowseKey {

    /**
     * A boxed Long, so a row can exist with a null id.
     */
    private Long id;
    /**
     * The article's own id as text, separate from the row id.
     */
    private String pageId;
    private String title;
    private String img;
    private String tag;
    /**
     * Display text, not a timestamp, so comparing it compares strings.
     */
    private String time;

    public BrowseKey(Long id, String pageId, String title, String img, String tag, String time) {
        this.id = id;
        this.pageId = pageId;
        this.title = title;
        this.img = img;
        this.tag = tag;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
