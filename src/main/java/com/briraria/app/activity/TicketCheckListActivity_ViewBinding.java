/*
 * Links TicketCheckListActivity's refresh layout and recycler fields to views found by id, and
 * clears both on unbind.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TicketCheckListActivity_ViewBinding<T extends TicketCheckListActivity> implements Unbinder {
    /**
     * Kept until unbind; null means the bindings were already cleared.
     */
    protected T target;

    @UiThread
    public TicketCheckListActivity_ViewBinding(T target, View source) {
        this.target = target;
        // The lookup fails with the quoted field name if the id is missing or its view is not a
        // SmartRefreshLayout.
        target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.atcl_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
        target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.atcl_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.smartrefreshLayout = null;
        target.xrerecycleView = null;

        this.target = null;
    }
}
