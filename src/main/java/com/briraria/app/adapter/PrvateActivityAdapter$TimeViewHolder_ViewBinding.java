/*
 * Connects a PrvateActivityAdapter.TimeViewHolder to its time-row layout for ButterKnife, filling
 * the holder's single timename TextView from source by id and clearing it again in unbind.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class PrvateActivityAdapter$TimeViewHolder_ViewBinding<T extends PrvateActivityAdapter.TimeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PrvateActivityAdapter$TimeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.timename = Utils.findRequiredViewAsType(source, R.id.pta_timename, "field 'timename'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timename = null;

    this.target = null;
  }
}
