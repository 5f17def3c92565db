/*
 * Binds the six view fields of a SplashActivity to views found by id in a source view, and clears
 * them again. The constructor fills every field at once; unbind nulls them and then the target
 * reference, so a second unbind throws IllegalStateException.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class; the quoted text
    // names the field in that error.
    target.splash = Utils.findRequiredViewAsType(source, R.id.asp_splash, "field 'splash'", ConstraintLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.asp_logo, "field 'logo'", ImageView.class);
    target.advRootSB = Utils.findRequiredViewAsType(source, R.id.asp_advRootSB, "field 'advRootSB'", ConstraintLayout.class);
    target.advRoot = Utils.findRequiredViewAsType(source, R.id.asp_advRoot, "field 'advRoot'", ConstraintLayout.class);
    target.advIv = Utils.findRequiredViewAsType(source, R.id.asp_advIv, "field 'advIv'", ImageView.class);
    target.advJump = Utils.findRequiredViewAsType(source, R.id.asp_advJump, "field 'advJump'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splash = null;
    target.logo = null;
    target.advRootSB = null;
    target.advRoot = null;
    target.advIv = null;
    target.advJump = null;

    this.target = null;
  }
}
