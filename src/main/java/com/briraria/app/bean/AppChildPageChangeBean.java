/*
 * Carries a page type together with an extra string payload. The two constants are the page-type
 * values declared for the child pages.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class AppChildPageChangeBean {
    public static final String INFO_NEWS_PAGE="info_news_fragment";
    public static final String INFO_FLASH_PAGE="info_flash_fragment";
    private String pageType;
    private String externData;
    /**
     * Nothing checks that pageType equals either constant, and externData is stored as given,
     * including null.
     */
    public AppChildPageChangeBean(String pageType, String externData){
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
