/*
 * Looks up the six views of PureEarlyProjectFragment in the given root view and assigns them to
 * its public fields; unbind sets them back to null. The constructor throws if any id is missing or
 * has the wrong type, because findRequiredViewAsType requires each view. unbind may run only once.
 */
package com.briraria.app.fragment.InfoFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PureEarlyProjectFragment_ViewBinding<T extends PureEarlyProjectFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind. Its null value is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public PureEarlyProjectFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.earlyRoot = Utils.findRequiredViewAsType(source, R.id.aep_earlyRoot, "field 'earlyRoot'", ConstraintLayout.class);
        target.contentRoot = Utils.findRequiredViewAsType(source, R.id.aep_contentRoot, "field 'contentRoot'", ConstraintLayout.class);
        target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.aep_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
        target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.aep_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
        target.coverRoot = Utils.findRequiredViewAsType(source, R.id.aep_coverRoot, "field 'coverRoot'", ConstraintLayout.class);
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.aep_coverIv, "field 'coverIv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.earlyRoot = null;
        target.contentRoot = null;
        target.smartrefreshLayout = null;
        target.xrerecycleView = null;
        target.coverRoot = null;
        target.coverIv = null;

        this.target = null;
    }
}
