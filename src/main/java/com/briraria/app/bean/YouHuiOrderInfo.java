/*
 * Holds an order's final_total_price and msg strings, plus a nested PreCodeInfoBean with a name
 * and a price string. The no-argument constructor leaves all three fields null, and the
 * one-argument constructor sets only msg.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class YouHuiOrderInfo {

    private String final_total_price;
    private String msg;
    private PreCodeInfoBean pre_code_info;

    public YouHuiOrderInfo(){}

    public String getFinal_total_price() {
        return final_total_price;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns null on an instance built with either constructor until setPre_code_info is called,
     * so check it before reading name or price.
     */
    public PreCodeInfoBean getPre_code_info() {
        return pre_code_info;
    }

    public void setFinal_total_price(String final_total_price) {
        this.final_total_price = final_total_price;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPre_code_info(PreCodeInfoBean pre_code_info) {
        this.pre_code_info = pre_code_info;
    }

    public YouHuiOrderInfo(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so it can be created without an outer instance; its implicit
     * constructor leaves name and price null.
     */
    @NotProguard
    public static class PreCodeInfoBean {

        private String name;
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
