/*
 * Binds the eight views of an early-report row holder by looking up ids inside the row view: two
 * date texts, and three message texts each paired with an image. The constructor fills every field
 * from the source view. Unbind nulls each field and then target, so a second unbind throws.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class InfoFragmentNewsAdapter$ZaoBaoViewHolder_ViewBinding<T extends InfoFragmentNewsAdapter.ZaoBaoViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public InfoFragmentNewsAdapter$ZaoBaoViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// This is the same id as the content row's time text. Each lookup is limited to this row's
		// own source view, so the two row kinds do not clash.
		target.timeTv = Utils.findRequiredViewAsType(source, R.id.fina_timeTv, "field 'timeTv'", TextView.class);
		target.timeBTv = Utils.findRequiredViewAsType(source, R.id.fina_timeBTv, "field 'timeBTv'", TextView.class);
		target.zaobaoMsga = Utils.findRequiredViewAsType(source, R.id.fiza_zaobaoMsga, "field 'zaobaoMsga'", TextView.class);
		// The field zaobaoMsgaLine is filled from the id ending in Tip. Field and id names differ
		// in this way here and in the two matching lines below.
		target.zaobaoMsgaLine = Utils.findRequiredViewAsType(source, R.id.fiza_zaobaoMsgaTip, "field 'zaobaoMsgaLine'", ImageView.class);
		target.zaobaoMsgb = Utils.findRequiredViewAsType(source, R.id.fiza_zaobaoMsgb, "field 'zaobaoMsgb'", TextView.class);
		target.zaobaoMsgbLine = Utils.findRequiredViewAsType(source, R.id.fiza_zaobaoMsgbTip, "field 'zaobaoMsgbLine'", ImageView.class);
		target.zaobaoMsgc = Utils.findRequiredViewAsType(source, R.id.fiza_zaobaoMsgc, "field 'zaobaoMsgc'", TextView.class);
		target.zaobaoMsgcLine = Utils.findRequiredViewAsType(source, R.id.fiza_zaobaoMsgcTip, "field 'zaobaoMsgcLine'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind, since the first one nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.timeTv = null;
		target.timeBTv = null;
		target.zaobaoMsga = null;
		target.zaobaoMsgaLine = null;
		target.zaobaoMsgb = null;
		target.zaobaoMsgbLine = null;
		target.zaobaoMsgc = null;
		target.zaobaoMsgcLine = null;

		this.target = null;
	}
}
