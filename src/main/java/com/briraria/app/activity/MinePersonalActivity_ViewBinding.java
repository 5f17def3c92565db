/*
 * Binds the five clickable rows, the circular avatar and the four value labels of
 * MinePersonalActivity from a source view, and clears them on unbind. Lookups go through
 * findRequiredViewAsType, which throws with the field name if an id is absent or its view is of
 * another type. The constructor is annotated to run on the UI thread.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MinePersonalActivity_ViewBinding<T extends MinePersonalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MinePersonalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These five row containers are the views the activity registers for clicks in registerEvent.
    target.headerRoot = Utils.findRequiredViewAsType(source, R.id.amp_headerRoot, "field 'headerRoot'", ConstraintLayout.class);
    target.nickNameRoot = Utils.findRequiredViewAsType(source, R.id.amp_nickNameRoot, "field 'nickNameRoot'", ConstraintLayout.class);
    target.signRoot = Utils.findRequiredViewAsType(source, R.id.amp_signRoot, "field 'signRoot'", ConstraintLayout.class);
    target.jobRoot = Utils.findRequiredViewAsType(source, R.id.amp_jobRoot, "field 'jobRoot'", ConstraintLayout.class);
    target.emailRoot = Utils.findRequiredViewAsType(source, R.id.amp_emailRoot, "field 'emailRoot'", ConstraintLayout.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.amp_headerIv, "field 'headerIv'", CircleImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.amp_nickNameTv, "field 'nickNameTv'", TextView.class);
    target.signTv = Utils.findRequiredViewAsType(source, R.id.amp_signTv, "field 'signTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.amp_jobTv, "field 'jobTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.amp_emailTv, "field 'emailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity's view fields are null, which its showHeadPic checks for headerIv
    // before loading an image.
    target.headerRoot = null;
    target.nickNameRoot = null;
    target.signRoot = null;
    target.jobRoot = null;
    target.emailRoot = null;
    target.headerIv = null;
    target.nickNameTv = null;
    target.signTv = null;
    target.jobTv = null;
    target.emailTv = null;

    this.target = null;
  }
}
