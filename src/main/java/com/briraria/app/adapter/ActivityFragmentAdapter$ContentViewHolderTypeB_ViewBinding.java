/*
 * Connects the fields of a type-B activity row holder to the views of its layout and releases them
 * on unbind. The constructor stores target first and then assigns four views found by id in
 * source. unbind nulls the same four fields and then target.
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

public class ActivityFragmentAdapter$ContentViewHolderTypeB_ViewBinding<T extends ActivityFragmentAdapter.ContentViewHolderTypeB>
        implements Unbinder {
    /**
     * 目标
     */
    protected T target;

    @UiThread
    public ActivityFragmentAdapter$ContentViewHolderTypeB_ViewBinding(T target, View source) {
        this.target = target;

        target.posterIv = Utils.findRequiredViewAsType(source, R.id.fllitb_posterIv, "field 'posterIv'",RoundedImageView.class);
        // The title is looked up under R.id.fpark_titleTv, the same id its @BindView names.
        // Change both, and the layout, together.
        target.fllitb_titleTv = Utils.findRequiredViewAsType(source, R.id.fpark_titleTv, "field 'fllitb_titleTv'",TextView.class);
        target.fllitb_timeTv = Utils.findRequiredViewAsType(source, R.id.fllitb_timeTv, "field 'fllitb_timeTv'",TextView.class);
        target.fllitb_postionTv = Utils.findRequiredViewAsType(source, R.id.fllitb_postionTv, "field 'fllitb_postionTv'",TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws rather than nulling the
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.posterIv = null;
        target.fllitb_titleTv = null;
        target.fllitb_timeTv = null;
        target.fllitb_postionTv = null;


        // Clearing target last is what makes any later unbind call fail the check above.
        this.target = null;
    }
}
