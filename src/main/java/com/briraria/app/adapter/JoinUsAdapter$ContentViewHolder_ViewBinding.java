/*
 * Finds a job row's title and place text views by id, assigns them to the holder, and nulls them
 * and the target on unbind.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class JoinUsAdapter$ContentViewHolder_ViewBinding<T extends JoinUsAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public JoinUsAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.aja_titleTv, "field 'titleTv'", TextView.class);
    target.placeTv = Utils.findRequiredViewAsType(source, R.id.aja_placeTv, "field 'placeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.placeTv = null;

    this.target = null;
  }
}
