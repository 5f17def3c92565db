/*
 * Connects a city row holder's single title text to its view by id when constructed, and nulls
 * that field and the target in unbind; calling unbind twice throws because target is then null.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class CityAdapter$ViewHolderOne_ViewBinding<T extends CityAdapter.ViewHolderOne>
        implements Unbinder {
    /**
     * 目标
     */
    protected T target;

    @UiThread
    public CityAdapter$ViewHolderOne_ViewBinding(T target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.cai_titleTv, "field 'titleTv'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only the first unbind passes this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.titleTv = null;


        this.target = null;
    }
}
