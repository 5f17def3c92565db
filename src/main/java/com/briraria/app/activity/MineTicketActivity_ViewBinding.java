/*
 * Binds the ticket screen's ViewPager and tab bar. The constructor looks up each id in the source
 * view and writes it into the activity's public fields, failing if a view is missing or has
 * another type. unbind nulls both fields and drops the target, so a second unbind throws.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.briraria.app.R;

public class MineTicketActivity_ViewBinding<T extends MineTicketActivity> implements Unbinder {

    protected T target;

    @UiThread
    public MineTicketActivity_ViewBinding(T target, View source) {

        this.target = target;

        target.infosViewPaper = Utils.findRequiredViewAsType(source, R.id.amt_infosViewPaper, "field 'infosViewPaper'", ViewPager.class);
        target.infosSegemTabLayout = Utils.findRequiredViewAsType(source, R.id.amt_infosSegemTabLayout, "field 'infosSegemTabLayout'", SegmentTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        T target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.infosViewPaper = null;
        target.infosSegemTabLayout = null;

        // Cleared last, so the guard above rejects any later call.
        this.target = null;
    }

}
