/*
 * Holds a list of CityListBean entries and derives a list of their Mc strings. setData prepends an
 * extra "全部" entry with an empty id before storing, so index 0 of the stored list is always that
 * added entry.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class BaseCityBean {

    private List<CityListBean> data;

    /**
     * Builds a new list of each entry's Mc in order. It throws NullPointerException if setData was
     * never called. Example: after setData([A, B]) the result is ["全部", A's Mc, B's Mc].
     */
    public List<String> getCityList() {
        List<String>list=new ArrayList<>();

        for(int i=0;i<data.size();i++){

            list.add(data.get(i).getMc());

        }
        return list;
    }

    public List<CityListBean> getData() {
        return data;
    }

    /**
     * Inserts into the caller's own list, so that list changes too. Calling this twice with the
     * same list adds two "全部" entries. A null argument throws, and so does an unmodifiable list.
     */
    public void setData(List<CityListBean> data) {
        CityListBean t=new CityListBean();
        t.setMc("全部");
        t.setId("");
        data.add(0,t);
        this.data = data;
    }

    @NotProguard
    public static class CityListBean {
        private String Mc;
        private String id;

        public String getId() {
            return id;
        }

        public String getMc() {
            return Mc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMc(String Mc) {
            this.Mc = Mc;
        }


    }
}
