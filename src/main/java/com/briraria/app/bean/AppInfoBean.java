/*
 * Holds version data: a download URL, a detail text, a numeric new version and a bIsforce flag,
 * each with a plain getter and setter.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class AppInfoBean {
    private String apk_url;
    private String detail;
    /**
     * Stored as a double, so versions compare numerically: 1.10 reads as 1.1 and is smaller than
     * 1.2.
     */
    private double new_version;
    /**
     * Starts out false, so isbIsforce reports false until setbIsforce(true) is called.
     */
    private boolean bIsforce=false;

    public String getApk_url() {
        return apk_url;
    }

    public String getDetail() {
        return detail;
    }

    public double getNew_version() {
        return new_version;
    }


    public boolean isbIsforce() {
        return bIsforce;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setNew_version(double new_version) {
        this.new_version = new_version;
    }

    public void setbIsforce(boolean bIsforce) {
        this.bIsforce = bIsforce;
    }
}
