/*
 * Wires a ContentViewHolder's three view fields to views found by id in its row layout, and later
 * clears them so the holder no longer references those views.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CompanyPickFragmentAdapter$ContentViewHolder_ViewBinding<T extends CompanyPickFragmentAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyPickFragmentAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    // The target is kept so unbind can null this same holder's fields; while it is non-null the
    // binding counts as live.
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fcp_titleTv, "field 'titleTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.fcp_introTv, "field 'introTv'", TextView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.fcp_posterIv, "field 'logoIv'", RoundedImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.introTv = null;
    target.logoIv = null;

    this.target = null;
  }
}
