/*
 * A plain ScrollView subclass that adds only the two-argument constructor used when it is inflated
 * from a layout.
 */
package com.briraria.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollerView extends ScrollView {

    public MyScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
