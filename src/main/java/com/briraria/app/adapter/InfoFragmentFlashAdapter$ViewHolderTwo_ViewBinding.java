/*
 * Looks up the nine views of an InfoFragmentFlashAdapter content row by id and assigns each to the
 * matching ViewHolderTwo field as its declared type. unbind sets every one of those fields and the
 * held target to null, so it may run only once for each binding; a second call throws
 * IllegalStateException.
 */
package com.briraria.app.adapter;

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

public class InfoFragmentFlashAdapter$ViewHolderTwo_ViewBinding<T extends InfoFragmentFlashAdapter.ViewHolderTwo> implements Unbinder {
  protected T target;

  @UiThread
  public InfoFragmentFlashAdapter$ViewHolderTwo_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is by a fifac_ id within source. The quoted field name is the label Utils puts
    // in its error when the view is missing or has another type.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.fifac_timeTv, "field 'timeTv'", TextView.class);
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.fifac_contentTitle, "field 'contentTitle'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.fifac_content, "field 'content'", TextView.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.fifac_contentRv, "field 'contentRv'", RecyclerView.class);
    target.contentLinker = Utils.findRequiredViewAsType(source, R.id.fifac_contentLinker, "field 'contentLinker'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.fifac_shareBtn, "field 'shareBtn'", ImageView.class);
    target.contentCP = Utils.findRequiredViewAsType(source, R.id.fifac_contentCP, "field 'contentCP'", ImageView.class);
    target.contentCPTv = Utils.findRequiredViewAsType(source, R.id.fifac_contentCPTv, "field 'contentCPTv'", TextView.class);
    target.contentGoodRoot = Utils.findRequiredViewAsType(source, R.id.fifac_contentGoodRoot, "field 'contentGoodRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTv = null;
    target.contentTitle = null;
    target.content = null;
    target.contentRv = null;
    target.contentLinker = null;
    target.shareBtn = null;
    target.contentCP = null;
    target.contentCPTv = null;
    target.contentGoodRoot = null;

    // Clearing target last lets the null check above catch a repeated unbind.
    this.target = null;
  }
}
