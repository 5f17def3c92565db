/*
 * Connects a news detail activity to its layout. The constructor looks up each view by its aind_
 * id, checks it against the expected class and assigns it to the activity field of the same name,
 * so those fields cannot be private. A missing or mistyped view throws at once. unbind nulls the
 * same fields and then the target, which makes a second call throw IllegalStateException.
 */
package com.briraria.app.activity;

import android.simple.toolbox.widget.CornerImageView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;
import com.briraria.app.ui.BottomWebView;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T lets this binding serve InfoNewsDetailActivity or a subclass of it, since every assignment
 * goes through fields declared on that activity.
 */
public class InfoNewsDetailActivity_ViewBinding<T extends InfoNewsDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InfoNewsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Header views: the article's time and title, the author's round avatar, name and relative
    // time, the BottomWebView that shows the body, and the scaleWb text view.
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.aind_titleTime, "field 'titleTime'", TextView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.aind_titleContent, "field 'titleContent'", TextView.class);
    target.authorAvater = Utils.findRequiredViewAsType(source, R.id.aind_authorAvater, "field 'authorAvater'", CircleImageView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.aind_authorName, "field 'authorName'", TextView.class);
    target.Timeago = Utils.findRequiredViewAsType(source, R.id.aind_Timeago, "field 'Timeago'", TextView.class);
    target.detialWv = Utils.findRequiredViewAsType(source, R.id.aind_detailWv, "field 'detialWv'", BottomWebView.class);
    target.scaleWb = Utils.findRequiredViewAsType(source, R.id.aind_scaleWb, "field 'scaleWb'", TextView.class);
    // classRoot holds the tag area, whose tags are laid out by a TagFlowLayout.
    target.classRoot = Utils.findRequiredViewAsType(source, R.id.aind_classRoot, "field 'classRoot'", ConstraintLayout.class);
    target.classTitle = Utils.findRequiredViewAsType(source, R.id.aind_classTitle, "field 'classTitle'", TagFlowLayout.class);
    // Comment preview: commitRoot wraps two fixed item blocks, a and b, each with avatar, name,
    // relative time and text, followed by the commitItemMore block.
    target.commitRoot = Utils.findRequiredViewAsType(source, R.id.aind_commitRoot, "field 'commitRoot'", ConstraintLayout.class);
    target.commitItema = Utils.findRequiredViewAsType(source, R.id.aind_commitItema, "field 'commitItema'", ConstraintLayout.class);
    target.commitAvater = Utils.findRequiredViewAsType(source, R.id.aind_commitAvater, "field 'commitAvater'", CircleImageView.class);
    target.commitName = Utils.findRequiredViewAsType(source, R.id.aind_commitName, "field 'commitName'", TextView.class);
    target.commitTimeago = Utils.findRequiredViewAsType(source, R.id.aind_commitTimeago, "field 'commitTimeago'", TextView.class);
    target.commitContent = Utils.findRequiredViewAsType(source, R.id.aind_commitContent, "field 'commitContent'", TextView.class);
    target.commitItemb = Utils.findRequiredViewAsType(source, R.id.aind_commitItemb, "field 'commitItemb'", ConstraintLayout.class);
    target.commitAvaterb = Utils.findRequiredViewAsType(source, R.id.aind_commitAvaterb, "field 'commitAvaterb'", CircleImageView.class);
    target.commitNameb = Utils.findRequiredViewAsType(source, R.id.aind_commitNameb, "field 'commitNameb'", TextView.class);
    target.commitTimeagob = Utils.findRequiredViewAsType(source, R.id.aind_commitTimeagob, "field 'commitTimeagob'", TextView.class);
    target.commitContentb = Utils.findRequiredViewAsType(source, R.id.aind_commitContentb, "field 'commitContentb'", TextView.class);
    target.commitItemMore = Utils.findRequiredViewAsType(source, R.id.aind_commitItemMore, "field 'commitItemMore'", ConstraintLayout.class);
    // Related and hot sections, each a ConstraintLayout root around its own RecyclerView.
    target.relativesRoot = Utils.findRequiredViewAsType(source, R.id.aind_relativesRoot, "field 'relativesRoot'", ConstraintLayout.class);
    target.relativesRv = Utils.findRequiredViewAsType(source, R.id.aind_relativesRv, "field 'relativesRv'", RecyclerView.class);
    target.hotRoot = Utils.findRequiredViewAsType(source, R.id.aind_hotRoot, "field 'hotRoot'", ConstraintLayout.class);
    target.hotRv = Utils.findRequiredViewAsType(source, R.id.aind_hotRv, "field 'hotRv'", RecyclerView.class);
    // Bottom bar: back and share icons, the comment input, comment and thumb-up icons drawn as
    // CornerImageView, and the collect icon.
    target.detialBack = Utils.findRequiredViewAsType(source, R.id.aind_detailBack, "field 'detialBack'", ImageView.class);
    target.detailShare = Utils.findRequiredViewAsType(source, R.id.aind_detailShare, "field 'detailShare'", ImageView.class);
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.aind_commentEt, "field 'commentEt'", EditText.class);
    target.detailComments = Utils.findRequiredViewAsType(source, R.id.aind_detailComments, "field 'detailComments'", CornerImageView.class);
    target.detailThumbUp = Utils.findRequiredViewAsType(source, R.id.aind_detailThumbUp, "field 'detailThumbUp'", CornerImageView.class);
    target.detailCollect = Utils.findRequiredViewAsType(source, R.id.aind_detailCollect, "field 'detailCollect'", ImageView.class);
    // Two more plain image views, yinqidaiImg and advImg2, bound like the rest.
    target.yinqidaiImg = Utils.findRequiredViewAsType(source, R.id.aind_yinqidaiImg, "field 'yinqidaiImg'", ImageView.class);
    target.advImg2 = Utils.findRequiredViewAsType(source, R.id.aind_advImg2, "field 'advImg2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is cleared, so the activity no longer refers to any of
    // these views after unbind.
    target.titleTime = null;
    target.titleContent = null;
    target.authorAvater = null;
    target.authorName = null;
    target.Timeago = null;
    target.detialWv = null;
    target.scaleWb = null;
    target.classRoot = null;
    target.classTitle = null;
    target.commitRoot = null;
    target.commitItema = null;
    target.commitAvater = null;
    target.commitName = null;
    target.commitTimeago = null;
    target.commitContent = null;
    target.commitItemb = null;
    target.commitAvaterb = null;
    target.commitNameb = null;
    target.commitTimeagob = null;
    target.commitContentb = null;
    target.commitItemMore = null;
    target.relativesRoot = null;
    target.relativesRv = null;
    target.hotRoot = null;
    target.hotRv = null;
    target.detialBack = null;
    target.detailShare = null;
    target.commentEt = null;
    target.detailComments = null;
    target.detailThumbUp = null;
    target.detailCollect = null;
    target.yinqidaiImg = null;
    target.advImg2 = null;

    // Clearing target last is what lets the check above detect a repeated call.
    this.target = null;
  }
}
