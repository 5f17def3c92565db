/*
 * Holds a type code, a title, city and region text, register city and region ids, and arrays of
 * choice labels and ids, each read and written through plain accessors.
 */
package com.briraria.app.bean;

import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.anotation.NotProguard;

@NotProguard
public class SmartMatchBean extends BaseMulDataModel {

    /**
     * Defaults to 0 when setType is never called.
     */
    private int type = 0;
    private String title;
    private String city;
    private String city_region;
    private String[] choiceItem;
    private Integer[] id;
    private int register_region_id;
    private int register_city_id;

    public String[] getChoiceItem() {
        return choiceItem;
    }

    public String getCity() {
        return city;
    }

    public Integer[] getId() {
        return id;
    }

    public int getRegister_city_id() {
        return register_city_id;
    }

    public int getRegister_region_id() {
        return register_region_id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * The setters store the given array references and the getters return them, so changing an
     * element through a caller's array also changes this bean's data.
     */
    public void setChoiceItem(String[] choiceItem) {
        this.choiceItem = choiceItem;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setId(Integer[] id) {
        this.id = id;
    }

    public void setRegister_city_id(int register_city_id) {
        this.register_city_id = register_city_id;
    }

    public void setRegister_region_id(int register_region_id) {
        this.register_region_id = register_region_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

}
