/*
 * Connects MyShenBaoListActivity's two @BindView fields to views found under a root view, and
 * clears them on unbind. The constructor assigns the refresh layout and the RecyclerView by id,
 * and unbind nulls both fields and then the target, so it may be called only once.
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

public class MyShenBaoListActivity_ViewBinding<T extends MyShenBaoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyShenBaoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it; the quoted field name goes into
    // the exception message if the view is missing or of the wrong type.
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.asml_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.asml_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartrefreshLayout = null;
    target.xrerecycleView = null;

    // Clearing target is what the check above relies on to reject a second call.
    this.target = null;
  }
}
