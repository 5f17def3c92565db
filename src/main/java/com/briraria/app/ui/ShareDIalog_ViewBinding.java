/*
 * ButterKnife binder that fills ShareDIalog's public view fields from a source view and clears
 * them again. The constructor looks each field up by id, requiring the view to exist with the
 * declared type. unbind nulls the same fields and drops the target, so a second unbind fails.
 */
package com.briraria.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class ShareDIalog_ViewBinding<T extends ShareDIalog> implements Unbinder {
  protected T target;

  @UiThread
  public ShareDIalog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.cancel_btn = Utils.findRequiredViewAsType(source, R.id.share_cancel_btn, "field 'cancel_btn'", Button.class);
    target.savepic = Utils.findRequiredViewAsType(source, R.id.view_savepic, "field 'savepic'", RelativeLayout.class);
    target.pic_icon = Utils.findRequiredViewAsType(source, R.id.share_pic_icon, "field 'pic_icon'", ImageView.class);
    target.pic_name = Utils.findRequiredViewAsType(source, R.id.share_pic_name, "field 'pic_name'", TextView.class);
    target.wxp_icon = Utils.findRequiredViewAsType(source, R.id.share_wxp_icon, "field 'wxp_icon'", ImageView.class);
    target.weixin_icon = Utils.findRequiredViewAsType(source, R.id.share_weixin_icon, "field 'weixin_icon'", ImageView.class);
    target.qq_icon = Utils.findRequiredViewAsType(source, R.id.share_qq_icon, "field 'qq_icon'", ImageView.class);
    target.sina_icon = Utils.findRequiredViewAsType(source, R.id.share_sina_icon, "field 'sina_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDIalog target = this.target;
    // target is nulled at the end of unbind, so every call after the first reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel_btn = null;
    target.savepic = null;
    target.pic_icon = null;
    target.pic_name = null;
    target.wxp_icon = null;
    target.weixin_icon = null;
    target.qq_icon = null;
    target.sina_icon = null;

    this.target = null;
  }
}
