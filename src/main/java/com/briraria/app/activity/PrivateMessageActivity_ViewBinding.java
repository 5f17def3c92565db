/*
 * Binds PrivateMessageActivity's refresh layout and list into its public fields by id, failing
 * fast if either is missing or has the wrong type. unbind nulls both fields and the stored target,
 * and calling it twice throws IllegalStateException.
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

public class PrivateMessageActivity_ViewBinding<T extends PrivateMessageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PrivateMessageActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.apm_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
        target.allPagesRv = Utils.findRequiredViewAsType(source, R.id.apm_allPagesRv, "field 'allPagesRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.smartrefreshLayout = null;
        target.allPagesRv = null;

        this.target = null;
    }
}
