/*
 * Connects InfoNewsDetailFullScreenActivity's view fields to the views of its inflated layout, and
 * later disconnects them. The constructor looks up each id in the given source view, checks the
 * type of the view it finds and stores it straight into the matching field of the target. unbind
 * reverses this: it nulls every one of those fields and then drops its own reference to the
 * target. The object has two states, bound after construction and cleared after the first unbind,
 * and a second unbind is rejected. Every field assigned in the constructor is nulled in unbind, so
 * a new view must be added to both lists.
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
import com.briraria.app.ui.MyScrollerView;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class InfoNewsDetailFullScreenActivity_ViewBinding<T extends InfoNewsDetailFullScreenActivity> implements Unbinder {
    /**
     * Holds the activity being bound. It is non-null between construction and the first unbind and
     * null afterwards, which is how unbind detects a repeated call.
     */
    protected T target;

    /**
     * Must run on the UI thread after the activity's layout is in place, because source must
     * already contain every id listed below. Each lookup throws an IllegalStateException that
     * quotes the field name when the id is missing from source or the view found is not of the
     * requested class, so one absent view stops the whole binding.
     */
    @UiThread
    public InfoNewsDetailFullScreenActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleTime = Utils.findRequiredViewAsType(source, R.id.aind_titleTime, "field 'titleTime'", TextView.class);
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.aind_titleContent, "field 'titleContent'", TextView.class);
        target.authorAvater = Utils.findRequiredViewAsType(source, R.id.aind_authorAvater, "field 'authorAvater'", CircleImageView.class);
        target.authorName = Utils.findRequiredViewAsType(source, R.id.aind_authorName, "field 'authorName'", TextView.class);
        target.Timeago = Utils.findRequiredViewAsType(source, R.id.aind_Timeago, "field 'Timeago'", TextView.class);
        // The field is spelled detialWv while its id is aind_detailWv (detialBack below is the
        // same). The quoted text in any error follows the field name, not the id.
        target.detialWv = Utils.findRequiredViewAsType(source, R.id.aind_detailWv, "field 'detialWv'", BottomWebView.class);
        target.scaleWb = Utils.findRequiredViewAsType(source, R.id.aind_scaleWb, "field 'scaleWb'", TextView.class);
        target.classRoot = Utils.findRequiredViewAsType(source, R.id.aind_classRoot, "field 'classRoot'", ConstraintLayout.class);
        target.classTitle = Utils.findRequiredViewAsType(source, R.id.aind_classTitle, "field 'classTitle'", TagFlowLayout.class);
        target.commitRoot = Utils.findRequiredViewAsType(source, R.id.aind_commitRoot, "field 'commitRoot'", ConstraintLayout.class);
        target.commitItema = Utils.findRequiredViewAsType(source, R.id.aind_commitItema, "field 'commitItema'", ConstraintLayout.class);
        target.commitAvater = Utils.findRequiredViewAsType(source, R.id.aind_commitAvater, "field 'commitAvater'", CircleImageView.class);
        target.commitName = Utils.findRequiredViewAsType(source, R.id.aind_commitName, "field 'commitName'", TextView.class);
        target.commitTimeago = Utils.findRequiredViewAsType(source, R.id.aind_commitTimeago, "field 'commitTimeago'", TextView.class);
        target.commitContent = Utils.findRequiredViewAsType(source, R.id.aind_commitContent, "field 'commitContent'", TextView.class);
        // These b-suffixed ids repeat the five kinds of comment view bound just above (item,
        // avatar, name, time, content) and give a second group of them its own fields.
        target.commitItemb = Utils.findRequiredViewAsType(source, R.id.aind_commitItemb, "field 'commitItemb'", ConstraintLayout.class);
        target.commitAvaterb = Utils.findRequiredViewAsType(source, R.id.aind_commitAvaterb, "field 'commitAvaterb'", CircleImageView.class);
        target.commitNameb = Utils.findRequiredViewAsType(source, R.id.aind_commitNameb, "field 'commitNameb'", TextView.class);
        target.commitTimeagob = Utils.findRequiredViewAsType(source, R.id.aind_commitTimeagob, "field 'commitTimeagob'", TextView.class);
        target.commitContentb = Utils.findRequiredViewAsType(source, R.id.aind_commitContentb, "field 'commitContentb'", TextView.class);
        target.commitItemMore = Utils.findRequiredViewAsType(source, R.id.aind_commitItemMore, "field 'commitItemMore'", ConstraintLayout.class);
        target.relativesRoot = Utils.findRequiredViewAsType(source, R.id.aind_relativesRoot, "field 'relativesRoot'", ConstraintLayout.class);
        target.relativesRv = Utils.findRequiredViewAsType(source, R.id.aind_relativesRv, "field 'relativesRv'", RecyclerView.class);
        target.detialBack = Utils.findRequiredViewAsType(source, R.id.aind_detailBack, "field 'detialBack'", ImageView.class);
        target.detailShare = Utils.findRequiredViewAsType(source, R.id.aind_detailShare, "field 'detailShare'", ImageView.class);
        target.commentEt = Utils.findRequiredViewAsType(source, R.id.aind_commentEt, "field 'commentEt'", EditText.class);
        // This view and detailThumbUp are both requested as CornerImageView, so the layout must
        // declare them with that class or a subclass of it.
        target.detailComments = Utils.findRequiredViewAsType(source, R.id.aind_detailComments, "field 'detailComments'", CornerImageView.class);

        target.detailThumbUp = Utils.findRequiredViewAsType(source, R.id.aind_detailThumbUp, "field 'detailThumbUp'", CornerImageView.class);
        target.detailCollect = Utils.findRequiredViewAsType(source, R.id.aind_detailCollect, "field 'detailCollect'", ImageView.class);
        target.contentRoot = Utils.findRequiredViewAsType(source, R.id.aind_contentRoot, "field 'contentRoot'", MyScrollerView.class);
        target.bottomFunRl = Utils.findRequiredViewAsType(source, R.id.aind_bottomFunRl, "field 'bottomFunRl'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local once, so the check and all the clearing below use the same
        // value.
        T target = this.target;
        // A second unbind finds the target already set to null by the first one and fails here
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls each bound field so the activity no longer refers to its views once unbinding is
        // done. The order of these assignments does not matter.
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
        target.detialBack = null;
        target.detailShare = null;
        target.commentEt = null;
        target.detailComments = null;
        target.detailThumbUp = null;
        target.detailCollect = null;
        target.contentRoot = null;
        target.bottomFunRl = null;

        // Cleared last, after all the fields, so any later unbind fails the check above.
        this.target = null;
    }
}
