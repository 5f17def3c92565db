/*
 * Connects OtherProjectFragment's three @BindView fields to views in the inflated layout and
 * clears them again when unbind is called.
 */
package com.briraria.app.fragment.InfoFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherProjectFragment_ViewBinding<T extends OtherProjectFragment> implements Unbinder {
  protected T mTarget;

  @UiThread
  public OtherProjectFragment_ViewBinding(T target, View source) {
    this.mTarget = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all three views.
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.aop_contentRoot, "field 'contentRoot'", ConstraintLayout.class);
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.aop_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.aop_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.mTarget;
    // unbind may run only once; a second call finds mTarget null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.contentRoot = null;
    target.smartrefreshLayout = null;
    target.xrerecycleView = null;

    this.mTarget = null;
  }
}
