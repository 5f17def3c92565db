/*
 * Carries a page type and an extra string, using two constants as the page-type values declared
 * here. The constructor fills both fields, and the setters can replace them later without any
 * check against the constants.
 */
package com.briraria.app.bean;

public class AppPageChangeBean {
    public static final String INFO_FRAGMENT="info_fragment";
    public static final String MINE_FRAGMENT="mine_fragment";
    private String pageType;
    private String externData;

    public AppPageChangeBean(String pageType, String externData){
        this.pageType =pageType;
        this.externData = externData;
    }
    public String getExternData() {
        return externData;
    }

    public String getPageType() {
        return pageType;
    }

    public void setExternData(String externData) {
        this.externData = externData;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
