/*
 * Binds each annotated view field of ActivityDetailActivity to the view with its id, found in the
 * source view, and sets those fields back to null on unbind.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class ActivityDetailActivity_ViewBinding<T extends ActivityDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleRoot = Utils.findRequiredViewAsType(source, R.id.fpd_contentRoot, "field 'titleRoot'", ConstraintLayout.class);
    target.tRoot = Utils.findRequiredViewAsType(source, R.id.fpd_tRoot, "field 'tRoot'", ConstraintLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fpd_titleTv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.fpd_timeTv, "field 'timeTv'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.fpd_addrTv, "field 'addrTv'", TextView.class);
    target.hostTv = Utils.findRequiredViewAsType(source, R.id.fpd_hostTv, "field 'hostTv'", TextView.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.fpd_payTv, "field 'payTv'", TextView.class);
    target.contentWv = Utils.findRequiredViewAsType(source, R.id.fpd_contentWv, "field 'contentWv'", WebView.class);
    target.attentMe = Utils.findRequiredViewAsType(source, R.id.fpd_attentMe, "field 'attentMe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleRoot = null;
    target.tRoot = null;
    target.titleTv = null;
    target.timeTv = null;
    target.addrTv = null;
    target.hostTv = null;
    target.payTv = null;
    target.contentWv = null;
    target.attentMe = null;

    this.target = null;
  }
}
