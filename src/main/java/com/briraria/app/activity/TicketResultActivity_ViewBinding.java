/*
 * Binds the four status views of TicketResultActivity from a root view and clears them on unbind.
 * Each lookup throws if its id is missing or its view has the wrong type, and a second unbind
 * throws because the target is already null.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class TicketResultActivity_ViewBinding<T extends TicketResultActivity> implements Unbinder {
  /**
   * Null after unbind, which is how repeated unbind calls are detected.
   */
  protected T target;

  @UiThread
  public TicketResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.atr_statusImg = Utils.findRequiredViewAsType(source, R.id.atr_statusImg, "field 'atr_statusImg'", ImageView.class);
    target.atr_statusTv = Utils.findRequiredViewAsType(source, R.id.atr_statusTv, "field 'atr_statusTv'", TextView.class);
    target.atr_statusTip = Utils.findRequiredViewAsType(source, R.id.atr_statusTip, "field 'atr_statusTip'", TextView.class);
    target.atr_goTicket = Utils.findRequiredViewAsType(source, R.id.atr_goTicket, "field 'atr_goTicket'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atr_statusImg = null;
    target.atr_statusTv = null;
    target.atr_statusTip = null;
    target.atr_goTicket = null;
  }
}
