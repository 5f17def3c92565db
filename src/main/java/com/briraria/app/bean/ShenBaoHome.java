/*
 * Holds the home page data for a city: banner entries and three separate ShenBaoBean lists,
 * policys, aptitude and intell_prop. getBannersImg derives the banners' image paths, so a caller
 * gets just the thumbnails in banner order. The other methods only store and return the fields as
 * given.
 */
package com.briraria.app.bean;

import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.anotation.NotProguard;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class ShenBaoHome extends BaseMulDataModel {

    private String city;
    private List<BannersBean> banners;
    private List<ShenBaoBean> policys;
    private List<ShenBaoBean> aptitude;
    private List<ShenBaoBean> intell_prop;

    public String getCity() {
        return city;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<ShenBaoBean> getPolicys() {
        return policys;
    }

    public List<ShenBaoBean> getAptitude() {
        return aptitude;
    }

    public List<ShenBaoBean> getIntell_prop() {
        return intell_prop;
    }

    /**
     * Builds a new list with each banner's thumbpath in the same order, so two banners give two
     * paths. banners must be non-null, an empty list gives an empty result, and null thumbpaths
     * are copied as null entries.
     */
    public List<String> getBannersImg() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            list.add(banners.get(i).getThumbpath());
        }
        return list;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public void setPolicys(List<ShenBaoBean> policys) {
        this.policys = policys;
    }

    public void setAptitude(List<ShenBaoBean> aptitude) {
        this.aptitude = aptitude;
    }

    public void setIntell_prop(List<ShenBaoBean> intell_prop) {
        this.intell_prop = intell_prop;
    }

    @NotProguard
    public static class BannersBean {

        private String name;
        private String url;
        private String thumbpath;
        private String tag;
        /**
         * Starts false and changes only through setIs_match; it is the one field this banner type
         * has beyond the ShenBaoList banner.
         */
        private boolean is_match = false;

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public String getThumbpath() {
            return thumbpath;
        }

        public String getUrl() {
            return url;
        }

        public boolean isIs_match() {
            return is_match;
        }

        public void setIs_match(boolean is_match) {
            this.is_match = is_match;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setThumbpath(String thumbpath) {
            this.thumbpath = thumbpath;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
