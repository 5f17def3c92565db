/*
 * One policy row. type is an int code and amount a string, so an empty or non-numeric amount is
 * kept as sent. drawType from the base class picks the row layout.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;
import com.briraria.app.adapter.base.BaseMulDataModel;

import java.util.List;

/**
 * One policy item (type 1 subsidy, 2 qualification, 3 IP; amount in 10k CNY).
 */
@NotProguard
public class ShenBaoBean extends BaseMulDataModel {

    private String id;
    private String title;
    /**
     * Values other than 1 to 3 are not rejected here, and a missing key leaves 0.
     */
    private int type;
    private String amount;
    /**
     * Null when the key is absent, not an empty list.
     */
    private List<String> tags;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
