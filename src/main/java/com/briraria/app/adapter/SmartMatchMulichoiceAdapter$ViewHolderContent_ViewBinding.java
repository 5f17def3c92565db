/*
 * Assigns the choiceCb field of a SmartMatchMulichoiceAdapter.ViewHolderContent from the row view
 * by id. unbind clears it, leaving target null so that a further unbind throws.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class SmartMatchMulichoiceAdapter$ViewHolderContent_ViewBinding<T extends SmartMatchMulichoiceAdapter.ViewHolderContent> implements Unbinder {
  protected T target;

  @UiThread
  public SmartMatchMulichoiceAdapter$ViewHolderContent_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row layout has no CheckBox with this id.
    target.choiceCb = Utils.findRequiredViewAsType(source, R.id.smatmi_choiceCb, "field 'choiceCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.choiceCb = null;

    this.target = null;
  }
}
