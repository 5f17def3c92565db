/*
 * Binds and releases the single tag-flow view of the early-project header holder, which the holder
 * fills with selectable tags on its first bind.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class InfoFragmentNewsHeaderAdapter$ViewHolderHeaderE_ViewBinding<T extends InfoFragmentNewsHeaderAdapter.ViewHolderHeaderE> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragmentNewsHeaderAdapter$ViewHolderHeaderE_ViewBinding(T target, View source) {
    this.target = target;

    // Throws naming earlyClass if the id is missing or the view is not a TagFlowLayout.
    target.earlyClass = Utils.findRequiredViewAsType(source, R.id.finhea_earlyClass, "field 'earlyClass'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.earlyClass = null;

    this.target = null;
  }
}
