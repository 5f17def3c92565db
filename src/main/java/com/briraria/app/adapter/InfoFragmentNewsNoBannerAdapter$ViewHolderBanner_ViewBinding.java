/*
 * Attaches the banner row's root layout and Banner widget to a ViewHolderBanner by id. unbind
 * clears both fields and the stored target, so a second unbind throws.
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

public class InfoFragmentNewsNoBannerAdapter$ViewHolderBanner_ViewBinding<T extends InfoFragmentNewsNoBannerAdapter.ViewHolderBanner> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragmentNewsNoBannerAdapter$ViewHolderBanner_ViewBinding(T target, View source) {
    this.target = target;

    // The two ids use different prefixes, and each must exist in the banner layout or this lookup
    // fails.
    target.bannerRoot = Utils.findRequiredViewAsType(source, R.id.finaba_bannerRoot, "field 'bannerRoot'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.finba_banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerRoot = null;
    target.banner = null;

    this.target = null;
  }
}
