/*
 * Holds a city, its banners and one info list of ShenBaoBean items, the single-list counterpart of
 * ShenBaoHome. getBannersImg maps the banners to their thumbpath values, and the other methods
 * only store and return fields.
 */
package com.briraria.app.bean;

import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.anotation.NotProguard;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class ShenBaoList extends BaseMulDataModel {

    private String city;
    private List<BannersBean> banners;
    private List<ShenBaoBean> info;

    public String getCity() {
        return city;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<ShenBaoBean> getInfo() {
        return info;
    }

    /**
     * Returns a fresh list of thumbpath values in banner order; banners must already be set, and
     * an empty banner list yields an empty list.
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

    public void setInfo(List<ShenBaoBean> info) {
        this.info = info;
    }

    /**
     * A separate type from ShenBaoHome.BannersBean and without its is_match flag, so the two
     * cannot be used interchangeably.
     */
    @NotProguard
    public static class BannersBean {

        private String name;
        private String url;
        private String thumbpath;
        private String tag;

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
