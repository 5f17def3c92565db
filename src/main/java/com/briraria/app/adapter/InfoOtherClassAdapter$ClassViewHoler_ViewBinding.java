/*
 * Finds a category row's marker image and name text by id in the inflated view and assigns them to
 * the holder; unbind nulls both fields and the target, and throws if called again.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class InfoOtherClassAdapter$ClassViewHoler_ViewBinding<T extends InfoOtherClassAdapter.ClassViewHoler> implements Unbinder {
  protected T target;

  @UiThread
  public InfoOtherClassAdapter$ClassViewHoler_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup throws when source lacks the id or the view is not of the requested type.
    target.classIv = Utils.findRequiredViewAsType(source, R.id.aioca_classIv, "field 'classIv'", ImageView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.aioca_className, "field 'className'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classIv = null;
    target.className = null;

    this.target = null;
  }
}
