/*
 * Connects the title, dateSlect and datePic fields of a SmartMatchAdapter.ViewHolderFive to the
 * views with those ids under the item's root view, and unbind clears them again. ButterKnife.bind
 * on the holder runs this constructor, so the fields are usable only after that call.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class SmartMatchAdapter$ViewHolderFive_ViewBinding<T extends SmartMatchAdapter.ViewHolderFive> implements Unbinder {
  protected T target;

  @UiThread
  public SmartMatchAdapter$ViewHolderFive_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.smatt_title, "field 'title'", TextView.class);
    target.dateSlect = Utils.findRequiredViewAsType(source, R.id.smatt_dateSlect, "field 'dateSlect'", TextView.class);
    target.datePic = Utils.findRequiredViewAsType(source, R.id.smatt_datePic, "field 'datePic'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.dateSlect = null;
    target.datePic = null;

    this.target = null;
  }
}
