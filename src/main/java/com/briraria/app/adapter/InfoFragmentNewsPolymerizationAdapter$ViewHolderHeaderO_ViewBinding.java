/*
 * Binds the header's RecyclerView of class entries into a ViewHolderHeaderO and releases it on
 * unbind; unbind may be called only once.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class InfoFragmentNewsPolymerizationAdapter$ViewHolderHeaderO_ViewBinding<T extends InfoFragmentNewsPolymerizationAdapter.ViewHolderHeaderO> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragmentNewsPolymerizationAdapter$ViewHolderHeaderO_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife.bind reaches this only while the adapter's otherClassAdapter is still null, so a
    // header holder created after that keeps othersClass unset.
    target.othersClass = Utils.findRequiredViewAsType(source, R.id.finha_othersClass, "field 'othersClass'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.othersClass = null;

    this.target = null;
  }
}
