/*
 * Connects a banner row holder to its layout. The constructor looks up the banner's root layout
 * and the banner widget by id and stores them in the holder, and unbind clears both fields and the
 * kept holder.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.youth.banner.Banner;

public class InfoFragmentNewsSearchAdapter$ViewHolderBanner_ViewBinding<T extends InfoFragmentNewsSearchAdapter.ViewHolderBanner> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragmentNewsSearchAdapter$ViewHolderBanner_ViewBinding(T target, View source) {
    this.target = target;

    target.bannerRoot = Utils.findRequiredViewAsType(source, R.id.finaba_bannerRoot, "field 'bannerRoot'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.finba_banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind, because the target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerRoot = null;
    target.banner = null;

    this.target = null;
  }
}
