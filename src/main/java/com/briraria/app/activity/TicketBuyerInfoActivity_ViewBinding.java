/*
 * Binds the nine view fields of a TicketBuyerInfoActivity, seven text inputs and the cancel and
 * confirm buttons, to views found by id in a source view, and releases them in unbind. The
 * constructor sets every field at once. unbind nulls each field and then the target, so a second
 * unbind throws IllegalStateException.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class TicketBuyerInfoActivity_ViewBinding<T extends TicketBuyerInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TicketBuyerInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source or the view is not of the stated
    // class; the quoted text names the field in that error.
    target.ati_nameEt = Utils.findRequiredViewAsType(source, R.id.ati_nameEt, "field 'ati_nameEt'", EditText.class);
    target.ati_phoneEt = Utils.findRequiredViewAsType(source, R.id.ati_phoneEt, "field 'ati_phoneEt'", EditText.class);
    target.ati_emailEt = Utils.findRequiredViewAsType(source, R.id.ati_emailEt, "field 'ati_emailEt'", EditText.class);
    target.ati_webchatEt = Utils.findRequiredViewAsType(source, R.id.ati_webchatEt, "field 'ati_webchatEt'", EditText.class);
    target.ati_hangyeEt = Utils.findRequiredViewAsType(source, R.id.ati_hangyeEt, "field 'ati_hangyeEt'", EditText.class);
    target.ati_companyEt = Utils.findRequiredViewAsType(source, R.id.ati_companyEt, "field 'ati_companyEt'", EditText.class);
    target.ati_jobEt = Utils.findRequiredViewAsType(source, R.id.ati_jobEt, "field 'ati_jobEt'", EditText.class);
    target.ati_cancel = Utils.findRequiredViewAsType(source, R.id.ati_cancel, "field 'ati_cancel'", TextView.class);
    target.ati_sure = Utils.findRequiredViewAsType(source, R.id.ati_sure, "field 'ati_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so this check catches a repeated unbind before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ati_nameEt = null;
    target.ati_phoneEt = null;
    target.ati_emailEt = null;
    target.ati_webchatEt = null;
    target.ati_hangyeEt = null;
    target.ati_companyEt = null;
    target.ati_jobEt = null;
    target.ati_cancel = null;
    target.ati_sure = null;

    this.target = null;
  }
}
