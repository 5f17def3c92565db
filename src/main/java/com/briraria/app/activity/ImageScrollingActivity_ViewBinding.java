/*
 * Binds ImageScrollingActivity's pager by id and requires it to exist and be a HackyViewPager.
 * unbind clears the field and the target, so a second call throws IllegalStateException.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.briraria.app.ui.HackyViewPager;

public class ImageScrollingActivity_ViewBinding<T extends ImageScrollingActivity>  implements Unbinder {
  protected T target;

  @UiThread
  public ImageScrollingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.view_paper = Utils.findRequiredViewAsType(source, R.id.ais_view_pager, "field 'view_paper'", HackyViewPager.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the field lets the pager be released along with the activity.
    target.view_paper = null;
    this.target = null;
  }
}
