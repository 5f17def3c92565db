/*
 * Attaches the reset screen's eight views to the activity's public fields and detaches them again.
 * The constructor finds each id under the given root, checks its type and assigns the field.
 * Utils.findRequiredViewAsType throws if a view is missing or of the wrong type, quoting the field
 * name. unbind nulls all eight fields and then the target, so calling it twice throws
 * IllegalStateException.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.briraria.app.ui.KeyboardLayout;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  protected T target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.postcode = Utils.findRequiredViewAsType(source, R.id.arp_postcode, "field 'postcode'", Button.class);
    target.postinput = Utils.findRequiredViewAsType(source, R.id.arp_postinput, "field 'postinput'", EditText.class);
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.arp_usernameEt, "field 'usernameEt'", EditText.class);
    target.pasword = Utils.findRequiredViewAsType(source, R.id.arp_password, "field 'pasword'", EditText.class);
    target.findpassBtn = Utils.findRequiredViewAsType(source, R.id.arp_findpassBtn, "field 'findpassBtn'", Button.class);
    target.loginKeyLayout = Utils.findRequiredViewAsType(source, R.id.arp_rsKeyLayout, "field 'loginKeyLayout'", KeyboardLayout.class);
    target.loginScroll = Utils.findRequiredViewAsType(source, R.id.arp_rsScroll, "field 'loginScroll'", ScrollView.class);
    // userRoot is bound last here but cleared last in unbind too; the order has no effect, since
    // each lookup is independent.
    target.userRoot = Utils.findRequiredViewAsType(source, R.id.arp_userRoot, "field 'userRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.postcode = null;
    target.postinput = null;
    target.usernameEt = null;
    target.pasword = null;
    target.findpassBtn = null;
    target.loginKeyLayout = null;
    target.loginScroll = null;
    target.userRoot = null;

    this.target = null;
  }
}
