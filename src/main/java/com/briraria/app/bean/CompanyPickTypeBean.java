/*
 * Holds two lists of id/name items and derives name-only lists from them for display. names builds
 * a fresh list on every call, so changing a returned list does not change the items.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

import java.util.ArrayList;
import java.util.List;

/**
 * Category and province filters of the company-pick list. getCategoryList and getProvinceList
 * give the names in the order of getCategorys and getProvinces, so an index picks both.
 */
@NotProguard
public class CompanyPickTypeBean {

    private List<ItemBean> categorys;
    private List<ItemBean> provinces;

    public List<String> getCategoryList() {
        return names(categorys);
    }

    public List<String> getProvinceList() {
        return names(provinces);
    }

    /**
     * Copies names in list order. For example, items [{3, "A"}, {7, "B"}] give ["A", "B"], and
     * index 1 maps back to id 7 through getCategorys().get(1). A null list throws
     * NullPointerException, so call this only after both lists are set.
     */
    private static List<String> names(List<ItemBean> items) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            list.add(items.get(i).getName());
        }
        return list;
    }

    public List<ItemBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<ItemBean> categorys) {
        this.categorys = categorys;
    }

    public List<ItemBean> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<ItemBean> provinces) {
        this.provinces = provinces;
    }

    @NotProguard
    public static class ItemBean {
        /**
         * Kept as the string sent; it is never parsed.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
