/*
 * Holds one sign-up record for an activity: the nested activity data, the record id, payment and
 * activity status codes and the paid amount, each read and written through a plain getter and
 * setter.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class PromotionListBean {

    //活动
    private PromotionBean activity;
    //报名id
    private int id;
    //支付状态
    private int paystatus;
    //活动状态
    private int status;
    //支付金额
    private String amount;

    /**
     * Private, so other classes cannot create instances with new.
     */
    private PromotionListBean() {
    }

    public PromotionBean getActivity() {
        return activity;
    }

    public String getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    public int getPaystatus() {
        return paystatus;
    }

    public int getStatus() {
        return status;
    }

    public void setActivity(PromotionBean activity) {
        this.activity = activity;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPaystatus(int paystatus) {
        this.paystatus = paystatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
