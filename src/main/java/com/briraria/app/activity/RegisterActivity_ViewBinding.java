/*
 * Attaches the sign-up screen's views to the activity's public fields and detaches them again. The
 * constructor looks up each of the nine ids under the given root view, checks its type and assigns
 * the matching field. A missing or wrongly typed view makes Utils.findRequiredViewAsType throw,
 * with the quoted field name in the error. unbind nulls every field and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.briraria.app.ui.KeyboardLayout;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  protected T target;

  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tologin = Utils.findRequiredViewAsType(source, R.id.ar_tologin, "field 'tologin'", TextView.class);
    target.postcode = Utils.findRequiredViewAsType(source, R.id.ar_postcode, "field 'postcode'", TextView.class);
    target.postinput = Utils.findRequiredViewAsType(source, R.id.ar_postinput, "field 'postinput'", EditText.class);
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.ar_usernameEt, "field 'usernameEt'", EditText.class);
    target.pasword = Utils.findRequiredViewAsType(source, R.id.ar_password, "field 'pasword'", EditText.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.ar_registerBtn, "field 'registerBtn'", TextView.class);
    target.exit = Utils.findRequiredViewAsType(source, R.id.ar_exit, "field 'exit'", ImageView.class);
    target.rgKeyLayout = Utils.findRequiredViewAsType(source, R.id.ar_rgKeyLayout, "field 'rgKeyLayout'", KeyboardLayout.class);
    target.rgScroll = Utils.findRequiredViewAsType(source, R.id.ar_rgScroll, "field 'rgScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tologin = null;
    target.postcode = null;
    target.postinput = null;
    target.usernameEt = null;
    target.pasword = null;
    target.registerBtn = null;
    target.exit = null;
    target.rgKeyLayout = null;
    target.rgScroll = null;

    this.target = null;
  }
}
