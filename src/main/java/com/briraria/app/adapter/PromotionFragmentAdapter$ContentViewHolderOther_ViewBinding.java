/*
 * Wires the five view fields of a PromotionFragmentAdapter.ContentViewHolderOther to the fpla_
 * views under a source view, and clears them again. The constructor fills every field at once, so
 * the holder's views are usable as soon as it returns. unbind nulls the same fields and then the
 * target, which makes a second unbind throw.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

/**
 * UI控件绑定
 *
 */
public class PromotionFragmentAdapter$ContentViewHolderOther_ViewBinding<T extends PromotionFragmentAdapter.ContentViewHolderOther> implements Unbinder {
  /**
   * Holder being bound. It becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public PromotionFragmentAdapter$ContentViewHolderOther_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fpla_titleTv, "field 'titleTv'", TextView.class);
    target.postionTv = Utils.findRequiredViewAsType(source, R.id.fpla_postionTv, "field 'postionTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.fpla_timeTv, "field 'timeTv'", TextView.class);
    target.posterIv = Utils.findRequiredViewAsType(source, R.id.fpla_posterIv, "field 'posterIv'", ImageView.class);
    target.timeRoot = Utils.findRequiredViewAsType(source, R.id.fpla_timeRoot, "field 'timeRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.postionTv = null;
    target.timeTv = null;
    target.posterIv = null;
    target.timeRoot = null;
    this.target = null;
  }
}
