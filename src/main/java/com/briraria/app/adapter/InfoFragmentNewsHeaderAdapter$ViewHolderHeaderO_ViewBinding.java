/*
 * Binds and releases the nested RecyclerView of the class-selection header, into which the holder
 * later sets a four-column grid of classes.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class InfoFragmentNewsHeaderAdapter$ViewHolderHeaderO_ViewBinding<T extends InfoFragmentNewsHeaderAdapter.ViewHolderHeaderO> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragmentNewsHeaderAdapter$ViewHolderHeaderO_ViewBinding(T target, View source) {
    this.target = target;

    // Throws naming othersClass if the id is missing or the view is not a RecyclerView.
    target.othersClass = Utils.findRequiredViewAsType(source, R.id.finha_othersClass, "field 'othersClass'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.othersClass = null;

    this.target = null;
  }
}
