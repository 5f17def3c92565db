/*
 * Binds GuidActivity's go button, welcome pager and dot row from the inflated view by id, casting
 * each to its field type. unbind clears those fields and the target so the activity's views can be
 * released.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class GuidActivity_ViewBinding<T extends GuidActivity>  implements Unbinder {
  protected T target;

  @UiThread
  public GuidActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in its message.
    target.go = Utils.findRequiredViewAsType(source, R.id.ag_go, "field 'go'", Button.class);
    target.welcome_pager = Utils.findRequiredViewAsType(source, R.id.ag_welcome_pager,"field 'welcome_pager'", ViewPager.class);
    target.directorLayout = Utils.findRequiredViewAsType(source, R.id.ag_director, "field 'directorLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.go = null;
    target.welcome_pager = null;
    target.directorLayout = null;

    this.target = null;
  }
}
