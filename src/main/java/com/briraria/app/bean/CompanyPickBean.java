/*
 * Holds one company row of the pick list as four strings filled by JSON key. Missing keys stay
 * null, and no field is checked.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

/**
 * One company in the company-pick list.
 */
@NotProguard
public class CompanyPickBean {

    private String flag;
    /**
     * Spelled like the JSON key, with the underscore, so the binding finds it.
     */
    private String short_name;
    private String logo;
    private String intro;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
