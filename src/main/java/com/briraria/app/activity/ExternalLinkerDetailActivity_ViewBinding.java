/*
 * Connects the root layout, web view and progress bar of ExternalLinkerDetailActivity by id from
 * the source view, and releases all three on unbind, which may be called only once.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class ExternalLinkerDetailActivity_ViewBinding<T extends ExternalLinkerDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExternalLinkerDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.detailRoot = Utils.findRequiredViewAsType(source, R.id.aeld_detailRoot, "field 'detailRoot'", LinearLayout.class);
    // The field is named detialWv while the id is aeld_detailWv; the quoted string repeats the
    // field name for the error raised if the view is missing or of another type.
    target.detialWv = Utils.findRequiredViewAsType(source, R.id.aeld_detailWv, "field 'detialWv'", WebView.class);
    target.detailPb = Utils.findRequiredViewAsType(source, R.id.aeld_detailPb, "field 'detailPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailRoot = null;
    target.detialWv = null;
    target.detailPb = null;
  }
}
