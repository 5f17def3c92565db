/*
 * Carries a single day string, exposed through getTitle and setTitle, together with a draw type
 * stored in the drawType field inherited from BaseMulDataModel.
 */
package com.briraria.app.bean;

import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.anotation.NotProguard;

@NotProguard
public class InfoFlashTitleBean  extends BaseMulDataModel {

    private String day;

    public InfoFlashTitleBean(String day, int drawType) {
        this.day = day;
        this.drawType = drawType;
    }


    public String getTitle() {
        return day;
    }

    public void setTitle(String day) {
        this.day = day;
    }
}
