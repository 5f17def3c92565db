/*
 * Connects the category row holder's name field to its view by id, and nulls it on unbind. The row
 * layout must contain that view, and a second unbind call throws because the target is already
 * null.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class InfoClassrAdapter$ClassViewHoler_ViewBinding<T extends InfoClassrAdapter.ClassViewHoler> implements Unbinder {
  protected T target;

  @UiThread
  public InfoClassrAdapter$ClassViewHoler_ViewBinding(T target, View source) {
    this.target = target;

    target.className = Utils.findRequiredViewAsType(source, R.id.aica_className, "field 'className'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means this binding was already cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.className = null;

    this.target = null;
  }
}
