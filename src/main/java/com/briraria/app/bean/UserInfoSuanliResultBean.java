/*
 * Holds a type as both text and an int, a reward count, and optionally totals of points and
 * calculation, with no checks on any value.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class UserInfoSuanliResultBean {

    private String type;
    private int type_val;
    private int reward_num;
    /**
     * total_points is a string but total_calculating is an int, so the two totals need different
     * handling.
     */
    private String total_points;
    private int total_calculating;

    public int getReward_num() {
        return reward_num;
    }

    public int getTotal_calculating() {
        return total_calculating;
    }

    public String getTotal_points() {
        return total_points;
    }

    public String getType() {
        return type;
    }

    public int getType_val() {
        return type_val;
    }

    public void setReward_num(int reward_num) {
        this.reward_num = reward_num;
    }

    public void setTotal_calculating(int total_calculating) {
        this.total_calculating = total_calculating;
    }

    public void setTotal_points(String total_points) {
        this.total_points = total_points;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_val(int type_val) {
        this.type_val = type_val;
    }

    /**
     * The short form sets total_points to an empty string instead of null and total_calculating to
     * 0, so readers get non-null defaults. Those defaults cannot be told apart from real empty or
     * zero totals.
     */
    public UserInfoSuanliResultBean(String type, int type_val, int reward_num) {
        this.type = type;
        this.type_val = type_val;
        this.reward_num = reward_num;
        this.total_points = "";
        this.total_calculating = 0;
    }

    public UserInfoSuanliResultBean(String type, int type_val, int reward_num, String total_points, int total_calculating) {
        this.type = type;
        this.type_val = type_val;
        this.reward_num = reward_num;
        this.total_points = total_points;
        this.total_calculating = total_calculating;
    }

    /**
     * Private, so outside code must pick one of the two public constructors.
     */
    private UserInfoSuanliResultBean() {
    }
}
