/*
 * Attaches CollectionActivity's refresh layout and list view from the source view by id, and
 * clears both fields on unbind; unbind is valid once, after the constructor.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.ac_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.allPagesRv = Utils.findRequiredViewAsType(source, R.id.ac_allPagesRv, "field 'allPagesRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartrefreshLayout = null;
    target.allPagesRv = null;
  }
}
