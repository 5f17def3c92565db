/*
 * Connects SmartMatchListActivity's two annotated view fields to the layout. The constructor looks
 * each view up by id and casts it, and findRequiredViewAsType fails if a view is missing or has
 * another type. unbind clears both fields and the target; calling it a second time throws
 * IllegalStateException.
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

public class SmartMatchListActivity_ViewBinding<T extends SmartMatchListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SmartMatchListActivity_ViewBinding(T target, View view) {
    this.target = target;

    target.smartrefreshLayout = Utils.findRequiredViewAsType(view, R.id.asml_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.xrerecycleView = Utils.findRequiredViewAsType(view, R.id.asml_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartrefreshLayout = null;
    target.xrerecycleView = null;

    this.target = null;
  }
}
