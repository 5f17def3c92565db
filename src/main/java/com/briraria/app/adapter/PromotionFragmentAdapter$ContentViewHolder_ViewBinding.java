/*
 * Wires the five view fields of a PromotionFragmentAdapter.ContentViewHolder to the fpa_ views
 * under a source view, with the poster as a RoundedImageView, and releases them in unbind.
 * Construction must happen before the holder touches any of these fields. After unbind they are
 * all null, and a second unbind throws IllegalStateException.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * UI控件绑定
 *
 */
public class PromotionFragmentAdapter$ContentViewHolder_ViewBinding<T extends PromotionFragmentAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PromotionFragmentAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.posterIv = Utils.findRequiredViewAsType(source, R.id.fpa_posterIv, "field 'posterIv'", RoundedImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fpa_titleTv, "field 'titleTv'", TextView.class);
    target.postionTv = Utils.findRequiredViewAsType(source, R.id.fpa_postionTv, "field 'postionTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.fpa_timeTv, "field 'timeTv'", TextView.class);
    target.joinTv = Utils.findRequiredViewAsType(source, R.id.fpa_joinTv, "field 'joinTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: the target is cleared at the end, so a second call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.posterIv = null;
    target.titleTv = null;
    target.postionTv = null;
    target.timeTv = null;
    target.joinTv = null;
    this.target = null;
  }
}
