/*
 * Connects the flash news detail activity to its layout. The constructor finds six views by id,
 * checks each one's type and writes it into the activity's public fields; unbind sets those fields
 * back to null and drops the target. A second unbind throws IllegalStateException because target
 * is already null by then.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class InfoFlashDetailsActivity_ViewBinding<T extends InfoFlashDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InfoFlashDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.detailTitle = Utils.findRequiredViewAsType(source, R.id.aifd_detailTitle, "field 'detailTitle'", TextView.class);
        target.detailTime = Utils.findRequiredViewAsType(source, R.id.aifd_detailTime, "field 'detailTime'", TextView.class);
        target.contentLinker = Utils.findRequiredViewAsType(source, R.id.aifd_contentLinker, "field 'contentLinker'", ImageView.class);
        target.conentShare = Utils.findRequiredViewAsType(source, R.id.aifd_contentShare, "field 'conentShare'", ImageView.class);
        target.detailContent = Utils.findRequiredViewAsType(source, R.id.aifd_detailContent, "field 'detailContent'", TextView.class);
        // The layout must hold a RecyclerView under this id; a missing or differently typed view
        // makes findRequiredViewAsType throw.
        target.detailRv = Utils.findRequiredViewAsType(source, R.id.aifd_detailRv, "field 'detailRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.detailTitle = null;
        target.detailTime = null;
        target.contentLinker = null;
        target.conentShare = null;
        target.detailContent = null;
        target.detailRv = null;

        this.target = null;
    }
}
