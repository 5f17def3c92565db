/*
 * Connects ActivitysListActivity to its layout. The constructor looks up the refresh layout, the
 * recycler view and the empty-data label by id and stores each in the target's public field.
 * unbind nulls those fields and the target, and a second unbind throws.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivitysListActivity_ViewBinding<T extends ActivitysListActivity> implements Unbinder {
    protected T target;
    @UiThread
    public ActivitysListActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with the given field description if a view is missing or
        // has the wrong type.
        target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.aal_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
        target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.aal_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
        target.emptyData = Utils.findRequiredViewAsType(source, R.id.aal_emptyData, "field 'emptyData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.smartrefreshLayout = null;
        target.xrerecycleView = null;
        target.emptyData = null;
        // Clearing the target makes any later unbind fail the check above.
        this.target = null;
    }
}
