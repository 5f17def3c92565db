/*
 * Connects the info and check TextViews of a TicketPhoneListAdapter.ContentViewHolder to their ids
 * in a row view. Unbind nulls both fields and the holder reference, and it throws if called twice.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class TicketPhoneListAdapter$ContentViewHolder_ViewBinding<T extends TicketPhoneListAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TicketPhoneListAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in source as TextViews, or the lookup fails with the quoted field name.
    target.atpa_phoneinfo = Utils.findRequiredViewAsType(source, R.id.atpa_phoneinfo, "field 'atpa_phoneinfo'", TextView.class);
    target.atpa_phoneCheck = Utils.findRequiredViewAsType(source, R.id.atpa_phoneCheck, "field 'atpa_phoneCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.atpa_phoneinfo = null;
    target.atpa_phoneCheck = null;

    this.target = null;
  }
}
