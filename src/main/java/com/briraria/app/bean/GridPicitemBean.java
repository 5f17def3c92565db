/*
 * Wraps a single untyped Object, which callers must cast back to its real type.
 */
package com.briraria.app.bean;

public class GridPicitemBean {
    public GridPicitemBean(Object item) {
        this.item = item;
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    private Object item;
}
