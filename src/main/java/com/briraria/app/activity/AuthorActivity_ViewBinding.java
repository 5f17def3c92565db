/*
 * ButterKnife binding for AuthorActivity: the constructor looks up each annotated view in the
 * given root and assigns it into the activity's public fields, and unbind clears those fields
 * again. Both are meant for the UI thread, and each instance may be unbound only once.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuthorActivity_ViewBinding<T extends AuthorActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthorActivity_ViewBinding(T target, View view) {
    // The target is kept so that unbind() can null the same fields later.
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.backTopRoot = Utils.findRequiredViewAsType(view, R.id.aa_backTopRoot, "field 'backTopRoot'", ConstraintLayout.class);
    target.smartrefreshLayout = Utils.findRequiredViewAsType(view, R.id.aa_smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.authorHotRv = Utils.findRequiredViewAsType(view, R.id.aa_authorHotRv, "field 'authorHotRv'", RecyclerView.class);
    target.allPagesRv = Utils.findRequiredViewAsType(view, R.id.aa_allPagesRv, "field 'allPagesRv'", RecyclerView.class);
    target.authorAvater = Utils.findRequiredViewAsType(view, R.id.aa_authorAvater, "field 'authorAvater'", ImageView.class);
    target.authorName = Utils.findRequiredViewAsType(view, R.id.aa_authorName, "field 'authorName'", TextView.class);
    target.authorOccu = Utils.findRequiredViewAsType(view, R.id.aa_authorOccu, "field 'authorOccu'", TextView.class);
    target.authorPagesNum = Utils.findRequiredViewAsType(view, R.id.aa_authorPagesNum, "field 'authorPagesNum'", TextView.class);
    target.authorSign = Utils.findRequiredViewAsType(view, R.id.aa_authorSign, "field 'authorSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so a double unbind does not pass
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.backTopRoot = null;
    target.smartrefreshLayout = null;
    target.authorHotRv = null;
    target.allPagesRv = null;
    target.authorAvater = null;
    target.authorName = null;
    target.authorOccu = null;
    target.authorPagesNum = null;
    target.authorSign = null;

    // Dropping the reference lets the activity be collected and marks this binding as spent.
    this.target = null;
  }
}
