/*
 * Connects each view field of the picture/video row holder to its view inside the inflated row,
 * and disconnects them again. The constructor looks up twelve views by id and stores them on the
 * holder. unbind nulls the same fields and drops the holder reference, so one binding can be
 * released only once.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class SeninarActivityAdapter$ContentViewHolderPic_ViewBinding<T extends SeninarActivityAdapter.ContentViewHolderPic> implements Unbinder {
  /**
   * Holder being filled. It stays set until unbind, which nulls it.
   */
  protected T target;

  @UiThread
  public SeninarActivityAdapter$ContentViewHolderPic_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class. The quoted field name only labels that error.
    target.classTv = Utils.findRequiredViewAsType(source, R.id.sinpa_classTv, "field 'classTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.sinpa_timeTv, "field 'timeTv'", TextView.class);
    target.headerDesRoot = Utils.findRequiredViewAsType(source, R.id.sinpa_headerDesRoot, "field 'headerDesRoot'", ConstraintLayout.class);
    target.headerTime = Utils.findRequiredViewAsType(source, R.id.sinpa_headerTime, "field 'headerTime'", TextView.class);
    target.headerNumRoot = Utils.findRequiredViewAsType(source, R.id.sinpa_headerNumRoot, "field 'headerNumRoot'", ConstraintLayout.class);
    target.headerNum = Utils.findRequiredViewAsType(source, R.id.sinpa_headerNum, "field 'headerNum'", TextView.class);
    target.headerRoot = Utils.findRequiredViewAsType(source, R.id.sinpa_headerRoot, "field 'headerRoot'", ConstraintLayout.class);
    target.headerTv = Utils.findRequiredViewAsType(source, R.id.sinpa_headerTv, "field 'headerTv'", TextView.class);
    // The pager must be the app's CustomScrollViewPager, because the holder calls setNoScroll on
    // it.
    target.pager = Utils.findRequiredViewAsType(source, R.id.sinpa_pager, "field 'pager'", CustomScrollViewPager.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.sinpa_video, "field 'video'", WebView.class);
    target.banner_left = Utils.findRequiredViewAsType(source, R.id.sinpa_banner_left, "field 'banner_left'", ImageView.class);
    target.banner_right = Utils.findRequiredViewAsType(source, R.id.sinpa_banner_right, "field 'banner_right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws instead of silently nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classTv = null;
    target.timeTv = null;
    target.headerDesRoot = null;
    target.headerTime = null;
    target.headerNumRoot = null;
    target.headerNum = null;
    target.headerRoot = null;
    target.headerTv = null;
    target.pager = null;
    target.video = null;
    target.banner_left = null;
    target.banner_right = null;

    // Clearing the reference is what makes the null check above reject a second call.
    this.target = null;
  }
}
