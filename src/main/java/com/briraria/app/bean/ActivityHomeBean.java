/*
 * Groups four separate lists of ActivityBean under one object: collaborate, contest, fenghui and
 * lieyun. Each list has its own getter and setter, and no logic links them.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

import java.util.List;

@NotProguard
public class ActivityHomeBean {
    /**
     * Each list stays null until its setter runs. The getters return the stored reference itself,
     * so callers must null-check before iterating.
     */
    private List<ActivityBean> collaborate;
    private List<ActivityBean> contest;
    private List<ActivityBean> fenghui;
    private List<ActivityBean> lieyun;

    public List<ActivityBean> getCollaborate() {
        return collaborate;
    }

    public List<ActivityBean> getContest() {
        return contest;
    }

    public List<ActivityBean> getFenghui() {
        return fenghui;
    }

    public List<ActivityBean> getLieyun() {
        return lieyun;
    }

    public void setCollaborate(List<ActivityBean> collaborate) {
        this.collaborate = collaborate;
    }

    public void setContest(List<ActivityBean> contest) {
        this.contest = contest;
    }

    public void setFenghui(List<ActivityBean> fenghui) {
        this.fenghui = fenghui;
    }

    public void setLieyun(List<ActivityBean> lieyun) {
        this.lieyun = lieyun;
    }
}
