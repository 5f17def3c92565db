/*
 * A LinearLayoutManager that adds nothing: its one constructor passes the context straight to the
 * parent.
 */
package com.briraria.app.tools;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class AdvertiseLinearLayoutManager extends LinearLayoutManager {

    public AdvertiseLinearLayoutManager(Context context) {
        super(context);
    }
}
