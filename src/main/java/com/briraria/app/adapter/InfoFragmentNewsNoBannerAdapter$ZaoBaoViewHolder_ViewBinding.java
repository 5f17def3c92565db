/*
 * Wires the ZaoBao row. The constructor finds the date text and three pairs of message text and
 * marker image by id and assigns them to a ZaoBaoViewHolder. unbind sets all seven fields and the
 * target to null. A new field needs an entry in both methods, and calling unbind twice throws
 * IllegalStateException.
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

public class InfoFragmentNewsNoBannerAdapter$ZaoBaoViewHolder_ViewBinding<T extends InfoFragmentNewsNoBannerAdapter.ZaoBaoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragmentNewsNoBannerAdapter$ZaoBaoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The date view reuses the fina_timeTv id of the content row layout, so that id must also
    // exist in the ZaoBao layout.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.fina_timeTv, "field 'timeTv'", TextView.class);
    target.zaobaoMsga = Utils.findRequiredViewAsType(source, R.id.fiza_zaobaoMsga, "field 'zaobaoMsga'", TextView.class);
    // Each marker image is stored in a field ending in Line but looked up by an id ending in Tip,
    // so renaming one does not rename the other.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTv = null;
    target.zaobaoMsga = null;
    target.zaobaoMsgaLine = null;
    target.zaobaoMsgb = null;
    target.zaobaoMsgbLine = null;
    target.zaobaoMsgc = null;
    target.zaobaoMsgcLine = null;

    this.target = null;
  }
}
