/*
 * Binds the header row's title TextView into a ViewHolderOne and clears it again. The constructor
 * looks the view up by id in the inflated row, and unbind nulls the field and then drops the
 * target.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class InfoFragmentFlashSearchAdapter$ViewHolderOne_ViewBinding<T extends InfoFragmentFlashSearchAdapter.ViewHolderOne> implements Unbinder {
    protected T target;

    @UiThread
    public InfoFragmentFlashSearchAdapter$ViewHolderOne_ViewBinding(T target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.fifah_titleTv, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;

        this.target = null;
    }
}
