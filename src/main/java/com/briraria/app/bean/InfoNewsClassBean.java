/*
 * Plain holder pairing a class name with two integer ids: a class id and a view id.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class InfoNewsClassBean {
    private String className;
    private int    classId;
    private int    classViewId;

    /**
     * Parameter order is view id, name, class id, which differs from the field order; both ints
     * share a type, so swapping them still compiles.
     */
    public InfoNewsClassBean(int classViewId, String className, int classId) {
        this.classViewId = classViewId;
        this.className = className;
        this.classId = classId;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getClassViewId() {
        return classViewId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassViewId(int classViewId) {
        this.classViewId = classViewId;
    }
}
