/*
 * Binds the three views ClassNaviAttentionActivity reads, finding each by id inside the given
 * source view and casting it to its field type, and later sets them back to null. The constructor
 * must run before unbind, and unbind may run only once per binding object.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class ClassNaviAttentionActivity_ViewBinding<T extends ClassNaviAttentionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassNaviAttentionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class;
    // the quoted text names the field in that error.
    target.hangyeAllRv = Utils.findRequiredViewAsType(source, R.id.acnt_hangyeAllRv, "field 'hangyeAllRv'", RecyclerView.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.acnt_editTv, "field 'editTv'", TextView.class);
    target.classQuit = Utils.findRequiredViewAsType(source, R.id.acnt_classQuit, "field 'classQuit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hangyeAllRv = null;
    target.editTv = null;
    target.classQuit = null;
  }
}
