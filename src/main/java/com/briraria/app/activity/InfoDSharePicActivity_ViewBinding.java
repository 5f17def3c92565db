/*
 * Connects the share preview activity to its layout. The constructor looks up five views by id,
 * checks their type and stores them in the activity's public fields, and unbind clears those
 * fields again. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class InfoDSharePicActivity_ViewBinding<T extends InfoDSharePicActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InfoDSharePicActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent from
        // source or the view has a different type.
        target.savnimg = Utils.findRequiredViewAsType(source, R.id.aidpsingle_savnimg, "field 'savnimg'", ImageView.class);
        target.savnimg_tv = Utils.findRequiredViewAsType(source, R.id.aidpsingle_savnimg_tv, "field 'savnimg_tv'", TextView.class);
        target.shareimg = Utils.findRequiredViewAsType(source, R.id.aidpsingle_shareimg, "field 'shareimg'", ImageView.class);
        target.sharetv = Utils.findRequiredViewAsType(source, R.id.aidpsingle_sharetv, "field 'sharetv'", TextView.class);
        target.picFromWeb = Utils.findRequiredViewAsType(source, R.id.aidpsingle_picfromweb, "field 'picFromWeb'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.savnimg = null;
        target.savnimg_tv = null;
        target.shareimg = null;
        target.sharetv = null;
        target.picFromWeb = null;

        this.target = null;
    }
}
