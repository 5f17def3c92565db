/*
 * Holds two lists of ClassBean, category and domain. Each is null until set and is returned by
 * reference.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

import java.util.List;

@NotProguard
public class ClassAllBean {
    private List<ClassBean> category;
    private List<ClassBean> domain;

    public List<ClassBean> getCategory() {
        return category;
    }

    public List<ClassBean> getDomain() {
        return domain;
    }

    public void setCategory(List<ClassBean> category) {
        this.category = category;
    }

    public void setDomain(List<ClassBean> domain) {
        this.domain = domain;
    }
}
