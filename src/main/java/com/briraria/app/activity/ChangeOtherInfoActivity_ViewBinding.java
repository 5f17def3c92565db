/*
 * ButterKnife binding that assigns ChangeOtherInfoActivity's four view fields from the inflated
 * root and nulls them on unbind.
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

public class ChangeOtherInfoActivity_ViewBinding<T extends ChangeOtherInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeOtherInfoActivity_ViewBinding(T target, View view) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent or the view has another
    // type.
    target.newChangeTip = Utils.findRequiredViewAsType(view, R.id.acoi_newChangeTip, "field 'newChangeTip'", TextView.class);
    target.newChange = Utils.findRequiredViewAsType(view, R.id.acoi_newChange, "field 'newChange'", EditText.class);
    target.cancelSave = Utils.findRequiredViewAsType(view, R.id.acoi_cancelSave, "field 'cancelSave'", TextView.class);
    target.saveSave = Utils.findRequiredViewAsType(view, R.id.acoi_saveSave, "field 'saveSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks the binding as spent, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.newChangeTip = null;
    target.newChange = null;
    target.cancelSave = null;
    target.saveSave = null;

    this.target = null;
  }
}
