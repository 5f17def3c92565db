/*
 * Binds the single tag flow layout of a domain row holder by id inside the row view, and sets it
 * to null on unbind. A missing or wrongly typed view throws when the binding is built. Unbinding
 * twice throws, because the first call nulls target.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class InfoFragmentNewsAdapter$DomainViewHolder_ViewBinding<T extends InfoFragmentNewsAdapter.DomainViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public InfoFragmentNewsAdapter$DomainViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.earlyClass = Utils.findRequiredViewAsType(source, R.id.fida_earlyClass, "field 'earlyClass'", TagFlowLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.earlyClass = null;

		this.target = null;
	}
}
