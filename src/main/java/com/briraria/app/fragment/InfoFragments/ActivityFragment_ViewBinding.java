/*
 * ButterKnife binder that fills ActivityFragment's refresh layout and list fields from an inflated
 * view and clears them again on unbind.
 */
package com.briraria.app.fragment.InfoFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Class ActivityFragment_ViewBinding
 *
 */
public class ActivityFragment_ViewBinding<T extends ActivityFragment> implements Unbinder {
	protected T target;

	@android.support.annotation.UiThread
	public ActivityFragment_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws, naming the field, if the id is absent from the view or
		// the view has another type.
		target.smartFL = Utils.findRequiredViewAsType(source, R.id.flf_smartFL, "field 'smartFL'", SmartRefreshLayout.class);
		target.fenghuiRv = Utils.findRequiredViewAsType(source, R.id.flf_fenghuiRv, "field 'fenghuiRv'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Unbind works once; it nulls target at the end, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.smartFL = null;
		target.fenghuiRv = null;

		this.target = null;
	}
}
