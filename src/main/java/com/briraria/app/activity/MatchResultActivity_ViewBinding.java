/*
 * Wires seven views of a MatchResultActivity into its fields from a source view, and clears them
 * again on unbind. The constructor is meant for the UI thread, and each lookup uses
 * findRequiredViewAsType, so a missing id or a view of another type stops binding with an
 * exception that names the field. unbind() nulls the same seven fields and then the stored target,
 * which is why a second call throws.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class MatchResultActivity_ViewBinding<T extends MatchResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MatchResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTip = Utils.findRequiredViewAsType(source, R.id.amr_titleTip, "field 'titleTip'", TextView.class);
    target.titleMoney = Utils.findRequiredViewAsType(source, R.id.amr_titleMoney, "field 'titleMoney'", TextView.class);
    target.titleSug = Utils.findRequiredViewAsType(source, R.id.amr_titleSug, "field 'titleSug'", TextView.class);
    target.resultRv = Utils.findRequiredViewAsType(source, R.id.amr_resultRv, "field 'resultRv'", RecyclerView.class);
    target.bottomRoot = Utils.findRequiredViewAsType(source, R.id.amr_bottomRoot, "field 'bottomRoot'", ConstraintLayout.class);
    target.accurateRequest = Utils.findRequiredViewAsType(source, R.id.amr_accurateRequest, "field 'accurateRequest'", Button.class);
    target.resetMatch = Utils.findRequiredViewAsType(source, R.id.amr_resetMatch, "field 'resetMatch'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and calling it twice is rejected rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTip = null;
    target.titleMoney = null;
    target.titleSug = null;
    target.resultRv = null;
    target.bottomRoot = null;
    target.accurateRequest = null;
    target.resetMatch = null;

    this.target = null;
  }
}
