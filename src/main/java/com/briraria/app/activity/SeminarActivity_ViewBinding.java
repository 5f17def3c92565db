/*
 * Binds the three layout views of SeminarActivity to its public fields and clears them again. The
 * constructor resolves each id inside the given source view, and unbind resets the fields and
 * drops the target.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SeminarActivity_ViewBinding<T extends SeminarActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SeminarActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so the layout
        // must contain all three views.
        target.contentRoot = Utils.findRequiredViewAsType(source, R.id.aop_contentRoot, "field 'contentRoot'", ConstraintLayout.class);
        target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.aop_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
        target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.aop_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentRoot = null;
        target.smartrefreshLayout = null;
        target.xrerecycleView = null;

        this.target = null;
    }
}
