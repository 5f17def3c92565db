/*
 * Connects an item holder of the Liezuan info list to its layout. The constructor looks up the
 * type, count and time labels by id and stores them in the holder, and unbind clears the three
 * fields and the kept holder.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class InfoLiezuanInfoAdapter$MyViewHoleder_ViewBinding<T extends InfoLiezuanInfoAdapter.MyViewHoleder> implements Unbinder {
  protected T target;

  @UiThread
  public InfoLiezuanInfoAdapter$MyViewHoleder_ViewBinding(T target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.ilia_type, "field 'type'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.ilia_count, "field 'count'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.ilia_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.type = null;
    target.count = null;
    target.time = null;

    this.target = null;
  }
}
