/*
 * ButterKnife binder that sets PromotionFragment's view pager and sliding tab strip from an
 * inflated view and nulls them on unbind.
 */
package com.briraria.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briraria.app.R;

/**
 * Class PromotionFragment_ViewBinding
 *
 */
public class PromotionFragment_ViewBinding<T extends PromotionFragment> implements Unbinder {
	protected T target;

	@android.support.annotation.UiThread
	public PromotionFragment_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws, naming the field, if the id is not found or the view has the wrong
		// type.
		target.infosViewPaper = Utils.findRequiredViewAsType(source, R.id.fp_infosViewPaper, "field 'infosViewPaper'", ViewPager.class);
		target.infosSlideTabLayout = Utils.findRequiredViewAsType(source, R.id.fp_infosSlideTabLayout, "field 'infosSlideTabLayout'", SlidingTabLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.infosViewPaper = null;
		target.infosSlideTabLayout = null;

		this.target = null;
	}
}
