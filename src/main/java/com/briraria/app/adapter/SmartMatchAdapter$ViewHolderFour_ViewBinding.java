/*
 * Binds the title and ownerRv fields of a SmartMatchAdapter.ViewHolderFour to the TextView and
 * RecyclerView found by id in the item view, and nulls them on unbind so the holder stops
 * referring to those views.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class SmartMatchAdapter$ViewHolderFour_ViewBinding<T extends SmartMatchAdapter.ViewHolderFour> implements Unbinder {
  protected T target;

  @UiThread
  public SmartMatchAdapter$ViewHolderFour_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.smato_title, "field 'title'", TextView.class);
    // Each lookup throws if the id is missing or the view has another type.
    target.ownerRv = Utils.findRequiredViewAsType(source, R.id.smato_ownerRv, "field 'ownerRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.ownerRv = null;

    this.target = null;
  }
}
