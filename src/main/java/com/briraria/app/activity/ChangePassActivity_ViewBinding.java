/*
 * ButterKnife binding that assigns ChangePassActivity's four view fields from the inflated root
 * and nulls them on unbind.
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

public class ChangePassActivity_ViewBinding<T extends ChangePassActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePassActivity_ViewBinding(T target, View view) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent or the view has another
    // type.
    target.phoneNumber = Utils.findRequiredViewAsType(view, R.id.acp_phoneNumber, "field 'phoneNumber'", TextView.class);
    target.newPass = Utils.findRequiredViewAsType(view, R.id.acp_newPass, "field 'newPass'", EditText.class);
    target.newPassAgain = Utils.findRequiredViewAsType(view, R.id.acp_newPassAgain, "field 'newPassAgain'", EditText.class);
    target.changePass = Utils.findRequiredViewAsType(view, R.id.ass_changePass, "field 'changePass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks the binding as spent, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.phoneNumber = null;
    target.newPass = null;
    target.newPassAgain = null;
    target.changePass = null;

    this.target = null;
  }
}
