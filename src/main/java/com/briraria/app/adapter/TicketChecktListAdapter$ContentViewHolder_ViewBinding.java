/*
 * Connects the nine TextView fields of a TicketChecktListAdapter.ContentViewHolder to the views
 * with matching ids inside a row view, and later clears them. The constructor fills every field at
 * once. Unbind nulls those same fields and drops the holder reference, so the two must run in that
 * order, with unbind called only once.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class TicketChecktListAdapter$ContentViewHolder_ViewBinding<T extends TicketChecktListAdapter.ContentViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. Unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  protected T target;

  @UiThread
  public TicketChecktListAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source and the view to be a TextView. If either
    // fails, the quoted field name goes into the error.
    target.ata_status = Utils.findRequiredViewAsType(source, R.id.ata_status, "field 'ata_status'", TextView.class);
    target.ata_tickeTitle = Utils.findRequiredViewAsType(source, R.id.ata_tickeTitle, "field 'ata_tickeTitle'", TextView.class);
    target.ata_userNameValue = Utils.findRequiredViewAsType(source, R.id.ata_userNameValue, "field 'ata_userNameValue'", TextView.class);
    target.ata_userPhoneValue = Utils.findRequiredViewAsType(source, R.id.ata_userPhoneValue, "field 'ata_userPhoneValue'", TextView.class);
    target.ata_userTicketValue = Utils.findRequiredViewAsType(source, R.id.ata_userTicketValue, "field 'ata_userTicketValue'", TextView.class);
    target.ata_ticketNameValue = Utils.findRequiredViewAsType(source, R.id.ata_ticketNameValue, "field 'ata_ticketNameValue'", TextView.class);
    target.ata_tickeNumberValue = Utils.findRequiredViewAsType(source, R.id.ata_tickeNumberValue, "field 'ata_tickeNumberValue'", TextView.class);
    target.ata_ticketStatusValue = Utils.findRequiredViewAsType(source, R.id.ata_ticketStatusValue, "field 'ata_ticketStatusValue'", TextView.class);
    target.ata_tickeCheckedGo = Utils.findRequiredViewAsType(source, R.id.ata_tickeCheckedGo, "field 'ata_tickeCheckedGo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ata_status = null;
    target.ata_tickeTitle = null;
    target.ata_userNameValue = null;
    target.ata_userPhoneValue = null;
    target.ata_userTicketValue = null;
    target.ata_ticketNameValue = null;
    target.ata_tickeNumberValue = null;
    target.ata_ticketStatusValue = null;
    target.ata_tickeCheckedGo = null;

    // Dropping the reference lets the holder be collected and arms the check above.
    this.target = null;
  }
}
