/*
 * GridView that reports the full height of all its rows, so it can sit inside a scrolling parent
 * without scrolling on its own.
 */
package com.briraria.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an effectively unbounded height so every row is shown
        int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift keeps the size within the 30 bits a MeasureSpec leaves after its two mode
        // bits, and AT_MOST lets the grid choose its full content height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
    }

}
