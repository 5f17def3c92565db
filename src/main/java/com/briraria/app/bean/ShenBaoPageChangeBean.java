/*
 * Carries a name and a title, both required by the only constructor and changeable later through
 * setters, plus the constant FOUND_FRAGMENT_TAG.
 */
package com.briraria.app.bean;

public class ShenBaoPageChangeBean {
    public static final String FOUND_FRAGMENT_TAG = "found_fragment";

    private String name;
    private String title;

    public ShenBaoPageChangeBean(String name, String title) {
        this.name = name;
        this.title = title;
    }


    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }
}
