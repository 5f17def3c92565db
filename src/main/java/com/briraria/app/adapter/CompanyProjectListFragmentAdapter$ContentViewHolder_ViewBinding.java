/*
 * Binds the four text views of a CompanyProjectListFragmentAdapter row holder by id, and clears
 * them on unbind so the holder stops referencing the row views.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class CompanyProjectListFragmentAdapter$ContentViewHolder_ViewBinding<T extends CompanyProjectListFragmentAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyProjectListFragmentAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    // Stored so unbind can clear this same holder; null afterwards means the bindings are gone.
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fcompany_titleTv, "field 'titleTv'", TextView.class);
    target.postionTv = Utils.findRequiredViewAsType(source, R.id.fcompany_dqTv, "field 'postionTv'", TextView.class);
    target.tzTv = Utils.findRequiredViewAsType(source, R.id.fcompany_tzTv, "field 'tzTv'", TextView.class);
    target.sjTv = Utils.findRequiredViewAsType(source, R.id.fcompany_sjTv, "field 'sjTv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.postionTv = null;
    target.tzTv = null;
    target.sjTv = null;

    // All four fields are cleared before the target itself is dropped.
    this.target = null;
  }
}
