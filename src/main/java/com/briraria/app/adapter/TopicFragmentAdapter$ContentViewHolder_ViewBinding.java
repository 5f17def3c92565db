/*
 * Connects the topic row holder to its title TextView and poster ImageView. The constructor finds
 * each view by id in the row and stores it on the holder, and unbind clears those fields again.
 * ButterKnife.bind on a ContentViewHolder finds this class by its name.
 */
package com.briraria.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class TopicFragmentAdapter$ContentViewHolder_ViewBinding<T extends TopicFragmentAdapter.ContentViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TopicFragmentAdapter$ContentViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name goes into that error.
        target.fta_titleBigTv = Utils.findRequiredViewAsType(source, R.id.fta_titleBigTv, "field 'fta_titleBigTv'", TextView.class);
        target.fta_posterBigIv = Utils.findRequiredViewAsType(source, R.id.fta_posterBigIv, "field 'fta_posterBigIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if(target == null) {
            // A second unbind ends here, because the first one sets target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.fta_titleBigTv = null;
            target.fta_posterBigIv = null;
            this.target = null;
        }
    }
}
