/*
 * Fills OtherProjectActivity's three @BindView fields, the content root, the refresh layout and
 * the list, from a root view by id, and clears them again in unbind. The target reference doubles
 * as a flag, so unbind succeeds once and throws on any later call.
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

public class OtherProjectActivity_ViewBinding<T extends OtherProjectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OtherProjectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fetches the view by id and casts it to the class given; the quoted
    // field name labels the exception thrown if the view is missing or mismatched.
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.aop_contentRoot, "field 'contentRoot'", ConstraintLayout.class);
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.aop_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.aop_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a repeat call, since the first unbind left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentRoot = null;
    target.smartrefreshLayout = null;
    target.xrerecycleView = null;

    // Nulling target after the fields marks this binding as cleared.
    this.target = null;
  }
}
