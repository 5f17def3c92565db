/*
 * Binds the WebView and request button of ShenBaoDetailActivity to its public fields by id; unbind
 * sets both back to null and drops the target.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class ShenBaoDetailActivity_ViewBinding<T extends ShenBaoDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ShenBaoDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups throw if the layout lacks the id or holds another view type there.
        target.detialWv = Utils.findRequiredViewAsType(source, R.id.asd_detailWv, "field 'detialWv'", WebView.class);
        target.accurateRequest = Utils.findRequiredViewAsType(source, R.id.asd_accurateRequest, "field 'accurateRequest'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.detialWv = null;
        target.accurateRequest = null;

        this.target = null;
    }
}
