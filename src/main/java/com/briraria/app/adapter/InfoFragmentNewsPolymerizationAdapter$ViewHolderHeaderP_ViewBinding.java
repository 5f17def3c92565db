/*
 * Binds the four views of the polymerization header, namely title, count, description and share
 * area, into a ViewHolderHeaderP, and nulls them on unbind so the holder lets go of its views. The
 * source view must contain all four ids. Unbind throws if the bindings were already cleared.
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

public class InfoFragmentNewsPolymerizationAdapter$ViewHolderHeaderP_ViewBinding<T extends InfoFragmentNewsPolymerizationAdapter.ViewHolderHeaderP> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragmentNewsPolymerizationAdapter$ViewHolderHeaderP_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.finhp_title, "field 'title'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.finhp_number, "field 'number'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.finhp_des, "field 'des'", TextView.class);
    // shareTvRoot is the view that receives the header's click listener in bindData, so this
    // lookup has to succeed before that bind.
    target.shareTvRoot = Utils.findRequiredViewAsType(source, R.id.finhp_shareTvRoot, "field 'shareTvRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.number = null;
    target.des = null;
    target.shareTvRoot = null;

    this.target = null;
  }
}
