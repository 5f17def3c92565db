/*
 * Binds and unbinds the detail activity's WebView field. The constructor looks the view up by id
 * and fails if it is absent or not a WebView. unbind clears the field and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class YinQIDaiDetailActivity_ViewBinding<T extends YinQIDaiDetailActivity> implements Unbinder {

    @UiThread
    public YinQIDaiDetailActivity_ViewBinding(T target, View view) {
        this.target = target;
        target.detialWv=Utils.findRequiredViewAsType(view, R.id.ayd_detailWv, "field 'detialWv'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.detialWv = null;
        this.target = null;
    }

    protected T target;
}
