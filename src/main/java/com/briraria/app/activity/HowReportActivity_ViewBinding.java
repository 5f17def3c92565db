/*
 * Binds HowReportActivity's image view by id and fails if it is absent or not an ImageView. unbind
 * clears it and the target, so a second call throws IllegalStateException.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class HowReportActivity_ViewBinding<T extends HowReportActivity>  implements Unbinder {
  protected T target;

  @UiThread
  public HowReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.howReport = Utils.findRequiredViewAsType(source, R.id.ahr_howReport, "field 'howReport'", ImageView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.howReport = null;
    this.target = null;
  }
}
