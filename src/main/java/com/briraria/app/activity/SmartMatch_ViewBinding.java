/*
 * Connects SmartMatch's five annotated views (the question list and four button images) to the
 * layout by id. A missing view or a view of the wrong type makes findRequiredViewAsType fail
 * during construction. unbind nulls every field, then drops the target, so a second call throws
 * IllegalStateException. These fields must keep package or wider access so this class can assign
 * them directly.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class SmartMatch_ViewBinding<T extends SmartMatch> implements Unbinder {
  protected T target;

  @UiThread
  public SmartMatch_ViewBinding(T target, View view) {
    this.target = target;

    target.mathchRv = Utils.findRequiredViewAsType(view, R.id.asm_mathchRv, "field 'mathchRv'", RecyclerView.class);
    target.mathchForward = Utils.findRequiredViewAsType(view, R.id.asm_mathchForward, "field 'mathchForward'", ImageView.class);
    target.mathchNext = Utils.findRequiredViewAsType(view, R.id.asm_mathchNext, "field 'mathchNext'", ImageView.class);
    target.mathchNextCenter = Utils.findRequiredViewAsType(view, R.id.asm_mathchNextCenter, "field 'mathchNextCenter'", ImageView.class);
    target.commit = Utils.findRequiredViewAsType(view, R.id.asm_commit, "field 'commit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mathchRv = null;
    target.mathchForward = null;
    target.mathchNext = null;
    target.mathchNextCenter = null;
    target.commit = null;

    this.target = null;
  }
}
