/*
 * Binds the two views that MyActivityActivity marks with @BindView to its public fields, and
 * clears them again on unbind. The constructor fills the fields from the given root view, and
 * unbind nulls them and the target, so the binding can be cleared only once.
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

public class MyActivityActivity_ViewBinding<T extends MyActivityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyActivityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the view up by id and casts it; the quoted field text is used
    // in the exception thrown when the view is absent or of another type.
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.am_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.allPagesRv = Utils.findRequiredViewAsType(source, R.id.am_allPagesRv, "field 'allPagesRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartrefreshLayout = null;
    target.allPagesRv = null;

    // Dropping the target marks this binding as used up for the check above.
    this.target = null;
  }
}
