/*
 * Connects the fields of an ActivityFragmentAdapter type-A row holder to the views of its layout,
 * and releases them again. The constructor looks up each view by id in source and assigns it
 * straight to the target's field. unbind reverses this by nulling every field and then the target
 * reference, so binding and unbinding each happen once, in that order.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityFragmentAdapter$ContentViewHolderTypeA_ViewBinding<T extends ActivityFragmentAdapter.ContentViewHolderTypeA>
        implements Unbinder {
    /**
     * 目标
     */
    protected T target;

    @UiThread
    public ActivityFragmentAdapter$ContentViewHolderTypeA_ViewBinding(T target, View source) {
        this.target = target;

        target.posterIv = Utils.findRequiredViewAsType(source, R.id.fllita_posterIv, "field 'posterIv'",RoundedImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.fllita_titleTv, "field 'titleTv'",TextView.class);
        target.fllita_postionTv = Utils.findRequiredViewAsType(source, R.id.fllita_postionTv, "field 'fllita_postionTv'",TextView.class);
        target.fllita_timeTv = Utils.findRequiredViewAsType(source, R.id.fllita_timeTv, "field 'fllita_timeTv'",TextView.class);
        target.fllita_joinTv = Utils.findRequiredViewAsType(source, R.id.fllita_joinTv, "field 'fllita_joinTv'",TextView.class);

        // The two divider lines are bound as plain View, so no widget type is checked for them.
        target.fllita_joinLeftLine = Utils.findRequiredView(source, R.id.fllita_joinLeftLine, "field 'fllita_joinLeftLine'");
        target.fllita_joinRightLine = Utils.findRequiredView(source, R.id.fllita_joinRightLine, "field 'fllita_joinRightLine'");

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call fails here instead of
        // passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.posterIv = null;
        target.titleTv = null;
        target.fllita_postionTv = null;
        target.fllita_timeTv = null;
        target.fllita_joinTv = null;

        target.fllita_joinLeftLine = null;
        target.fllita_joinRightLine = null;


        this.target = null;
    }
}
