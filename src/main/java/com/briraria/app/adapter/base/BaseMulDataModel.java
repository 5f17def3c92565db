package com.briraria.app.adapter.base;

/**
 * Base of the models shown in multi-type lists; drawType selects the row layout.
 */
public class BaseMulDataModel {
    protected int drawType;

    public int getDrawType() {
        return drawType;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }
}
