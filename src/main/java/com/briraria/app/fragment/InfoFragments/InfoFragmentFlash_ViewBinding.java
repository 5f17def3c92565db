/*
 * Binds the fragment's five views by id through ButterKnife. The constructor looks up each view in
 * source and assigns it to the target's public field, failing if a required view is missing or of
 * the wrong type. unbind clears those fields and the stored target.
 */
package com.briraria.app.fragment.InfoFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfoFragmentFlash_ViewBinding<T extends InfoFragmentFlash> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragmentFlash_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent or the view cannot be cast to the
    // given class.
    target.hotImg = Utils.findRequiredViewAsType(source, R.id.fiff_hotImg, "field 'hotImg'", ImageView.class);
    target.finaceImg = Utils.findRequiredViewAsType(source, R.id.fiff_finaceImg, "field 'finaceImg'", ImageView.class);
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.fiff_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.xrerecycleView = Utils.findRequiredViewAsType(source, R.id.fiff_xrerecycleView, "field 'xrerecycleView'", RecyclerView.class);
    target.backTop = Utils.findRequiredViewAsType(source, R.id.fiff_backTop, "field 'backTop'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotImg = null;
    target.finaceImg = null;
    target.smartrefreshLayout = null;
    target.xrerecycleView = null;
    target.backTop = null;

    this.target = null;
  }
}
