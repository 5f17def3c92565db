/*
 * Connects the three views of the list's section-title row holder to that holder's fields: the
 * title text, the more text and its arrow image. unbind clears them again, and a second unbind
 * throws because target is then null.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class ActivityFragmentAdapter$ContentViewTitle_ViewBinding<T extends ActivityFragmentAdapter.ContentViewTitle>
        implements Unbinder {
    /**
     * 目标
     */
    protected T target;

    @UiThread
    public ActivityFragmentAdapter$ContentViewTitle_ViewBinding(T target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.fllt_titleName, "field 'titleName'",TextView.class);
        target.muchMore = Utils.findRequiredViewAsType(source, R.id.fllt_muchMore, "field 'muchMore'",TextView.class);
        // The arrow is looked up as an ImageView while the two other views are TextViews, so the
        // layout must use matching types for these ids.
        target.fllt_muchMoreIv = Utils.findRequiredViewAsType(source, R.id.fllt_muchMoreIv, "field 'fllt_muchMoreIv'",ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.titleName = null;
        target.muchMore = null;
        target.fllt_muchMoreIv = null;

        this.target = null;
    }
}
