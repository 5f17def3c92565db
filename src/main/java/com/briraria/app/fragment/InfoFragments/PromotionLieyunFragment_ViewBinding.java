/*
 * Binds and releases the two views that PromotionLieyunFragment marks with @BindView: the
 * constructor looks each one up by id in source and writes it into the target's public field,
 * failing if a view is missing or of another type, and unbind clears both fields and its own
 * target.
 */
package com.briraria.app.fragment.InfoFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromotionLieyunFragment_ViewBinding<T extends PromotionLieyunFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PromotionLieyunFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The string names the field in the exception thrown when the view cannot be found.
        target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.fpl_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
        target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.fpl_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null after a first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.smartrefreshLayout = null;
        target.xrerecycleView = null;

        this.target = null;
    }
}
