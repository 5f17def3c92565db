/*
 * Binds a banner row holder's container and carousel views by id inside the row view, then nulls
 * both fields and the held target on unbind.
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

public class InfoFragmentNewsAdapter$ViewHolderBanner_ViewBinding<T extends InfoFragmentNewsAdapter.ViewHolderBanner> implements Unbinder {
	protected T target;

	@UiThread
	public InfoFragmentNewsAdapter$ViewHolderBanner_ViewBinding(T target, View source) {
		this.target = target;

		target.bannerRoot = Utils.findRequiredViewAsType(source, R.id.finaba_bannerRoot, "field 'bannerRoot'", RelativeLayout.class);
		// If this id is missing or belongs to another view type, the required-view lookup throws
		// before the holder is ever used.
		target.banner = Utils.findRequiredViewAsType(source, R.id.finba_banner, "field 'banner'", Banner.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A repeated call throws, because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.bannerRoot = null;
		target.banner = null;

		this.target = null;
	}
}
