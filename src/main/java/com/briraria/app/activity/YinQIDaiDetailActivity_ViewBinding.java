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
    public YinQIDaiDetailActivity_ViewBinding(T t, View view) {
        this.value = t;
        t.detialWv=Utils.findRequiredViewAsType(view, R.id.ayd_detailWv, "field 'detialWv'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.value;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.detialWv = null;
        this.value = null;
    }

    protected T value;
}
