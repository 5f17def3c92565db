/*
 * Binds HistoryActivity's refresh layout and recycler view from the inflated view by id, checking
 * that each exists and has the field's type. unbind sets both fields and the target to null, and a
 * second unbind throws IllegalStateException.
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

public class HistoryActivity_ViewBinding<T extends HistoryActivity>  implements Unbinder {
  protected T target;

  @UiThread
  public HistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.ac_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.allPagesRv = Utils.findRequiredViewAsType(source, R.id.ac_allPagesRv, "field 'allPagesRv'", RecyclerView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartrefreshLayout = null;
    target.allPagesRv = null;
    // Clearing the target makes this binder single-use.
    this.target = null;
  }
}
