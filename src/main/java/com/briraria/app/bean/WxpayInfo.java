/*
 * Reuses WeixinInfo.WeixinBean for the order_info object of a ticket order's pay reply, so its
 * "package" key is mapped the same way.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

/**
 * WeChat pay parameters of a ticket order.
 */
@NotProguard
public class WxpayInfo {

    private WeixinInfo.WeixinBean order_info;

    public WeixinInfo.WeixinBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(WeixinInfo.WeixinBean order_info) {
        this.order_info = order_info;
    }
}
