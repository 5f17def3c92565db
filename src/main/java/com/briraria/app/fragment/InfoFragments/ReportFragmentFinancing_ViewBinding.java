/*
 * Looks up the fragment's WebView by id in the given root and assigns it to reportFinance; unbind
 * sets it back to null. The constructor throws if the view is missing or not a WebView, and a
 * second unbind throws IllegalStateException.
 */
package com.briraria.app.fragment.InfoFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class ReportFragmentFinancing_ViewBinding<T extends ReportFragmentFinancing> implements Unbinder {
    /**
     * Non-null until unbind, which uses its null value to detect a repeated call.
     */
    protected T target;

    @UiThread
    public ReportFragmentFinancing_ViewBinding(T target, View source) {
        this.target = target;

        target.reportFinance = Utils.findRequiredViewAsType(source, R.id.frp_reportFinance, "field 'reportFinance'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.reportFinance = null;

        this.target = null;
    }
}
