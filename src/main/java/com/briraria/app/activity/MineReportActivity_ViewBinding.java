/*
 * Binds the report screen's two views. The constructor looks up each id in the source view and
 * assigns the result into the activity's public fields, failing if a view is missing or has
 * another type. unbind nulls those fields and drops the target, so a second unbind throws.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.briraria.app.R;

public class MineReportActivity_ViewBinding<T extends MineReportActivity> implements Unbinder {

    protected T target;

    @UiThread
    public MineReportActivity_ViewBinding(T target, View source) {

        this.target = target;

        target.infosSegemTabLayout = Utils.findRequiredViewAsType(source, R.id.amr_infosSegemTabLayout, "field 'infosSegemTabLayout'", SegmentTabLayout.class);
        target.infosViewPaper = Utils.findRequiredViewAsType(source, R.id.amr_infosViewPaper, "field 'infosViewPaper'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        T target = this.target;
        // A null target means unbind already ran; the binding cannot be reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.infosSegemTabLayout = null;
        target.infosViewPaper = null;

        // Cleared last, so the guard above catches any later call.
        this.target = null;
    }

}
