/*
 * Resolves the five text views of a promotion row from the source view by id into the holder's
 * public fields. unbind sets them back to null so the holder stops referencing the row's views;
 * calling unbind a second time throws, since target has already been cleared.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class MyActvityActivityAdapter$ContentViewHolder_ViewBinding<T extends MyActvityActivityAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyActvityActivityAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or the wrong view class raises an error naming the
    // field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.amca_titleTv, "field 'titleTv'", TextView.class);
    target.postionTv = Utils.findRequiredViewAsType(source, R.id.amca_postionTv, "field 'postionTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.amca_timeTv, "field 'timeTv'", TextView.class);
    target.sponsorTv = Utils.findRequiredViewAsType(source, R.id.amca_sponsorTv, "field 'sponsorTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.amca_statusTv, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.postionTv = null;
    target.timeTv = null;
    target.sponsorTv = null;
    target.statusTv = null;

    this.target = null;
  }
}
