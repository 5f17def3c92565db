/*
 * Binds and releases the three views of the polymerization header: the tag title, the
 * article-count line and the share area whose taps reach the outer listener's onShareClick.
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

public class InfoFragmentNewsHeaderAdapter$ViewHolderHeaderP_ViewBinding<T extends InfoFragmentNewsHeaderAdapter.ViewHolderHeaderP> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragmentNewsHeaderAdapter$ViewHolderHeaderP_ViewBinding(T target, View source) {
    this.target = target;

    // All three ids must be present in that header's layout; any absent or wrongly typed view
    // aborts binding with an exception naming the quoted field.
    target.title = Utils.findRequiredViewAsType(source, R.id.finhp_title, "field 'title'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.finhp_number, "field 'number'", TextView.class);
    target.shareTvRoot = Utils.findRequiredViewAsType(source, R.id.finhp_shareTvRoot, "field 'shareTvRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.number = null;
    target.shareTvRoot = null;

    this.target = null;
  }
}
