/*
 * Connects the four TextViews and the poster ImageView of a
 * TicketFragmentAdapter.ContentViewHolder to their ids in a row view. Unbind later nulls them
 * together with the holder reference.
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

public class TicketFragmentAdapter$ContentViewHolder_ViewBinding<T extends TicketFragmentAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TicketFragmentAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Field and id names differ here: titleTv is looked up by ftap_titleTv. The quoted field name
    // appears in the error if the view is missing or of the wrong type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.ftap_titleTv, "field 'titleTv'", TextView.class);
    target.postionTv = Utils.findRequiredViewAsType(source, R.id.ftap_postionTv, "field 'postionTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.ftap_timeTv, "field 'timeTv'", TextView.class);
    // The poster is the only lookup that expects an ImageView rather than a TextView.
    target.posterIv = Utils.findRequiredViewAsType(source, R.id.ftap_posterIv, "field 'posterIv'", ImageView.class);
    target.ftap_statusTipTv = Utils.findRequiredViewAsType(source, R.id.ftap_statusTipTv, "field 'ftap_statusTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.postionTv = null;
    target.timeTv = null;
    target.posterIv = null;
    target.ftap_statusTipTv = null;

    this.target = null;
  }
}
