/*
 * Looks up the time and title TextViews of an InfoFlashBBAdapter row by id and assigns them to the
 * holder's fields. unbind sets both fields and the held target to null, so a second call throws
 * IllegalStateException.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class InfoFlashBBAdapter$BBViewHoler_ViewBinding<T extends InfoFlashBBAdapter.BBViewHoler> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFlashBBAdapter$BBViewHoler_ViewBinding(T target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.aifbba_time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.aifbba_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.title = null;

    this.target = null;
  }
}
