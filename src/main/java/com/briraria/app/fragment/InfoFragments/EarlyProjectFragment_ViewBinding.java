/*
 * Binds the fragment's six layout views by id into its public fields, and clears them again on
 * unbind. The constructor looks each view up in source as a required view of the given type, so a
 * missing id or a wrong type makes binding fail. unbind sets every field and its own target to
 * null, and a second call throws IllegalStateException.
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

public class EarlyProjectFragment_ViewBinding<T extends EarlyProjectFragment> implements Unbinder {
    protected T target;

    /**
     * Runs on the UI thread with the inflated fragment layout as source. target is kept so that
     * unbind can clear the same fields.
     */
    @UiThread
    public EarlyProjectFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.earlyRoot = Utils.findRequiredViewAsType(source, R.id.aep_earlyRoot, "field 'earlyRoot'", ConstraintLayout.class);
        target.contentRoot = Utils.findRequiredViewAsType(source, R.id.aep_contentRoot, "field 'contentRoot'", ConstraintLayout.class);
        target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.aep_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
        target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.aep_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
        target.coverRoot = Utils.findRequiredViewAsType(source, R.id.aep_coverRoot, "field 'coverRoot'", ConstraintLayout.class);
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.aep_coverIv, "field 'coverIv'", ImageView.class);
    }

    /**
     * Subclasses that override this must call super so that the bindings are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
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
