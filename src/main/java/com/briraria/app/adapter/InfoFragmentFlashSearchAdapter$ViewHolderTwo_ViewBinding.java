/*
 * Wires the eight child views of a search result row into a ViewHolderTwo and releases them again.
 * The constructor resolves each field by id from the row view, and the required-view lookup fails
 * on a missing id or a wrong type. unbind nulls the same eight fields and then the target, so it
 * can run only once per binding.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class InfoFragmentFlashSearchAdapter$ViewHolderTwo_ViewBinding<T extends InfoFragmentFlashSearchAdapter.ViewHolderTwo> implements Unbinder {
    protected T target;

    @UiThread
    public InfoFragmentFlashSearchAdapter$ViewHolderTwo_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup passes a field description that the required-view helper puts in its error
        // when the id is absent or the view has another class.
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.fisfac_timeTv, "field 'timeTv'", TextView.class);
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.fisfac_contentTitle, "field 'contentTitle'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.fisfac_content, "field 'content'", TextView.class);
        target.contentLinker = Utils.findRequiredViewAsType(source, R.id.fisfac_contentLinker, "field 'contentLinker'", ImageView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.fisfac_shareBtn, "field 'shareBtn'", ImageView.class);
        target.contentCP = Utils.findRequiredViewAsType(source, R.id.fisfac_contentCP, "field 'contentCP'", ImageView.class);
        target.contentCPTv = Utils.findRequiredViewAsType(source, R.id.fisfac_contentCPTv, "field 'contentCPTv'", TextView.class);
        target.contentGoodRoot = Utils.findRequiredViewAsType(source, R.id.fisfac_contentGoodRoot, "field 'contentGoodRoot'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind after the target was cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.timeTv = null;
        target.contentTitle = null;
        target.content = null;
        target.contentLinker = null;
        target.shareBtn = null;
        target.contentCP = null;
        target.contentCPTv = null;
        target.contentGoodRoot = null;

        // Clearing the target last is what makes the null check above reject any later call.
        this.target = null;
    }
}
