/*
 * Binds JoinUsActivity's refresh layout, list and title image from the source view by their aj_
 * ids and type-checks each one. unbind nulls those fields and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JoinUsActivity_ViewBinding<T extends JoinUsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public JoinUsActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.aj_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
        target.allPagesRv = Utils.findRequiredViewAsType(source, R.id.aj_allPagesRv, "field 'allPagesRv'", RecyclerView.class);
        target.titleIv = Utils.findRequiredViewAsType(source, R.id.aj_titleIv, "field 'titleIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy taken once. A null target means unbind has already run.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.smartrefreshLayout = null;
        target.allPagesRv = null;
        target.titleIv = null;
        // Cleared last, so any later call fails the check.
        this.target = null;
    }
}
