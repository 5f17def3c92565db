/*
 * Looks up the four views EarlyProjectActivity needs inside the source view by id, casts each to
 * its field type and stores it on the activity; unbind drops the activity reference first and then
 * nulls the four fields.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EarlyProjectActivity_ViewBinding<T extends EarlyProjectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EarlyProjectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another class, so the layout must
    // contain all four ids.
    target.earlyRoot = Utils.findRequiredViewAsType(source, R.id.aep_earlyRoot, "field 'earlyRoot'", ConstraintLayout.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.aep_contentRoot, "field 'contentRoot'", ConstraintLayout.class);
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.aep_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.aep_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.earlyRoot = null;
    target.contentRoot = null;
    target.smartrefreshLayout = null;
    target.xrerecycleView = null;
  }
}
