/*
 * Binds YinQiDaiFragmentProject's WebView field by id, throwing with the field name if the view is
 * missing or not a WebView, and clears it on unbind.
 */
package com.briraria.app.fragment.InfoFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class YinQiDaiFragmentProject_ViewBinding<T extends YinQiDaiFragmentProject> implements Unbinder {
  protected T target;

  @UiThread
  public YinQiDaiFragmentProject_ViewBinding(T target, View source) {
    this.target = target;

    target.fyq_qinyidai = Utils.findRequiredViewAsType(source, R.id.fyq_qinyidai, "field 'fyq_qinyidai'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fyq_qinyidai = null;

    this.target = null;
  }
}
