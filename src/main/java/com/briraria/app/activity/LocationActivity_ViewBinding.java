/*
 * Connects LocationActivity's sideView and cityRv fields to the views with ids al_sideView and
 * al_cityRv inside a given root view, and clears both fields again on unbind.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.solart.wave.WaveSideBarView;

import com.briraria.app.R;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LocationActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that message.
        target.sideView = Utils.findRequiredViewAsType(source, R.id.al_sideView, "field 'sideView'", WaveSideBarView.class);
        target.cityRv = Utils.findRequiredViewAsType(source, R.id.al_cityRv, "field 'cityRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sideView = null;
        target.cityRv = null;

        this.target = null;
    }
}
