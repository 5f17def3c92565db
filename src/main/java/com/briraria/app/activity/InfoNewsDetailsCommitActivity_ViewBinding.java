/*
 * Binds the six view fields of InfoNewsDetailsCommitActivity from its layout and later clears
 * them. The constructor looks up each aindc_ id in source and type-checks it, throwing
 * IllegalStateException naming the field if a view is missing or of another class. unbind nulls
 * the same six fields and the target, and throws if it is called a second time.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfoNewsDetailsCommitActivity_ViewBinding<T extends InfoNewsDetailsCommitActivity> implements Unbinder {
    /**
     * Non-null only while bound. Its null state is what makes a repeated unbind fail.
     */
    protected T target;

    @UiThread
    public InfoNewsDetailsCommitActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.aindc_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
        target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.aindc_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
        target.detailBack = Utils.findRequiredViewAsType(source, R.id.aindc_detailBack, "field 'detailBack'", ImageView.class);
        target.commentEt = Utils.findRequiredViewAsType(source, R.id.aindc_commentEt, "field 'commentEt'", EditText.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.aindc_parent, "field 'parent'", FrameLayout.class);
        target.noDataCover = Utils.findRequiredViewAsType(source, R.id.aindc_noDataCover, "field 'noDataCover'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.smartrefreshLayout = null;
        target.xrerecycleView = null;
        target.detailBack = null;
        target.commentEt = null;
        target.parent = null;
        target.noDataCover = null;

        // Cleared after the fields, so the check above rejects any later call.
        this.target = null;
    }
}
