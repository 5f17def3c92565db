/*
 * Holds a list of category entries and a list of ZhongChuangTypeBean.CityListBean. It derives
 * display names from the categories, with a "全部" label first.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class FengHuiTypeBean {
    private List<CategorysBean> categorys;
    private List<ZhongChuangTypeBean.CityListBean> citys;

    /**
     * Builds a fresh list on each call and leaves categorys unchanged. Example: categories named X
     * and Y give ["全部", "X", "Y"]. It throws NullPointerException if categorys is null.
     */
    public List<String> getCategoryList() {
      List<String>list=new ArrayList<>();
        list.add("全部");

        for(int i=0;i<categorys.size();i++){

            list.add(categorys.get(i).getName());

        }
        return list;
    }

    public List<CategorysBean> getCategorys() {
        return categorys;
    }

    public List<ZhongChuangTypeBean.CityListBean> getCitys() {
        return citys;
    }

    public void setCategorys(List<CategorysBean> categorys) {
        this.categorys = categorys;
    }

    public void setCitys(List<ZhongChuangTypeBean.CityListBean> citys) {
        this.citys = citys;
    }

    /**
     * One category, identified by an int id and a name.
     */
    @NotProguard
    public static class CategorysBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
