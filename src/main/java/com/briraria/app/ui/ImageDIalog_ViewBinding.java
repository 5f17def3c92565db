/*
 * ButterKnife binding that fills ImageDIalog's three view fields from a source view and clears
 * them on unbind. Each lookup requires the view to exist with the stated type, and otherwise fails
 * with a message naming the field.
 */
package com.briraria.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class ImageDIalog_ViewBinding<T extends ImageDIalog> implements Unbinder {
    protected T target;

    @UiThread
    public ImageDIalog_ViewBinding(T target, View source) {
        this.target = target;

        target.cancel_btn = Utils.findRequiredViewAsType(source, R.id.image_cancel_btn,
                "field 'cancel_btn'", Button.class);
        target.screenshot = Utils.findRequiredViewAsType(source, R.id.image_screenshot,
                "field 'screenshot'", TextView.class);
        target.camerar = Utils.findRequiredViewAsType(source, R.id.image_camerar, "field 'camerar'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cancel_btn = null;
        target.screenshot = null;
        target.camerar = null;

        this.target = null;
    }
}
