/*
 * Wires the seven view fields of a PromotionFragmentMeetAdapter.ContentViewHolder to the fpma_
 * views under a source view, including the article and guest counts and the pay Button, and
 * releases them in unbind. Every lookup is required, so the layout must contain each id with a
 * matching view type or construction fails. After unbind, all seven fields and the target are
 * null.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * UI控件绑定
 *
 */
public class PromotionFragmentMeetAdapter$ContentViewHolder_ViewBinding<T extends PromotionFragmentMeetAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PromotionFragmentMeetAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fpma_titleTv, "field 'titleTv'", TextView.class);
    target.postionTv = Utils.findRequiredViewAsType(source, R.id.fpma_postionTv, "field 'postionTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.fpma_timeTv, "field 'timeTv'", TextView.class);
    target.posterIv = Utils.findRequiredViewAsType(source, R.id.fpma_posterIv, "field 'posterIv'", RoundedImageView.class);
    target.pageNum = Utils.findRequiredViewAsType(source, R.id.fpma_pageNum, "field 'pageNum'", TextView.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.fpma_peopleNum, "field 'peopleNum'", TextView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.fpma_payBtn, "field 'payBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled last below, so a second unbind throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.postionTv = null;
    target.timeTv = null;
    target.posterIv = null;
    target.pageNum = null;
    target.peopleNum = null;
    target.payBtn = null;
    this.target = null;
  }
}
