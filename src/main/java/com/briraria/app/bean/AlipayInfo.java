/*
 * Holds the single order_info string of an Alipay reply. A missing key leaves it null.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

/**
 * Alipay order string handed to PayTask.payV2.
 */
@NotProguard
public class AlipayInfo {

    private String order_info;

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }
}
