/*
 * Binds a holder's time and count text views by id from the inflated row, and nulls them and the
 * target on unbind.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class InfoSuanliDetailAdapter$MyViewHoleder_ViewBinding<T extends InfoSuanliDetailAdapter.MyViewHoleder> implements Unbinder {
  protected T target;

  @UiThread
  public InfoSuanliDetailAdapter$MyViewHoleder_ViewBinding(T target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.isia_time, "field 'time'", TextView.class);
    // Each lookup throws if source lacks its id, and the message names the field.
    target.count = Utils.findRequiredViewAsType(source, R.id.isia_count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.count = null;

    this.target = null;
  }
}
