/*
 * Connects ActivityRegistrationActivity to its layout. The constructor looks up each of the nine
 * views by id and stores it in the matching public field of the target. unbind clears those fields
 * and the target reference. Because the target is cleared, a second unbind throws an
 * IllegalStateException.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class ActivityRegistrationActivity_ViewBinding<T extends ActivityRegistrationActivity> implements Unbinder {
    protected T target;
    @UiThread
    public ActivityRegistrationActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Butter Knife's findRequiredViewAsType fails with the given field description if the view
        // is missing or has the wrong type.
        target.priceTypeRoot = Utils.findRequiredViewAsType(source, R.id.ar_priceTypeRoot, "field 'priceTypeRoot'", RadioGroup.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.ar_nameEt, "field 'nameEt'", EditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.ar_phoneEt, "field 'phoneEt'", EditText.class);
        target.emailEt = Utils.findRequiredViewAsType(source, R.id.ar_emailEt, "field 'emailEt'", EditText.class);
        target.weixinEt = Utils.findRequiredViewAsType(source, R.id.ar_weixinEt, "field 'weixinEt'", EditText.class);
        target.companyEt = Utils.findRequiredViewAsType(source, R.id.ar_companyEt, "field 'companyEt'", EditText.class);
        target.jobEt = Utils.findRequiredViewAsType(source, R.id.ar_jobEt, "field 'jobEt'", EditText.class);
        target.regCancel = Utils.findRequiredViewAsType(source, R.id.ar_regCancel, "field 'regCancel'", TextView.class);
        target.regOk = Utils.findRequiredViewAsType(source, R.id.ar_regOk, "field 'regOk'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.priceTypeRoot = null;
        target.nameEt = null;
        target.phoneEt = null;
        target.emailEt = null;
        target.weixinEt = null;
        target.companyEt = null;
        target.jobEt = null;
        target.regCancel = null;
        target.regOk = null;

        // Dropping the target is what makes a later unbind fail the check above.
        this.target = null;
    }
}
