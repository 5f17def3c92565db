/*
 * Connects an author's hot-post row holder to its poster image, the ConstraintLayout that wraps
 * the title, and the title text. unbind clears those three fields and the target, and throws when
 * the bindings are already cleared.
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

public class AuthorHostAdapter$AHAHolder_ViewBinding<T extends AuthorHostAdapter.AHAHolder>
        implements Unbinder {
    /**
     * 目标
     */
    protected T target;

    @UiThread
    public AuthorHostAdapter$AHAHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.titleIv = Utils.findRequiredViewAsType(source, R.id.fiftt_titleIv, "field 'titleIv'",ImageView.class);
        // The title container is typed as ConstraintLayout, so the layout must use that class for
        // this id or the lookup fails.
        target.titleTvRoRoot = Utils.findRequiredViewAsType(source, R.id.fiftt_titleTvRoRoot, "field 'titleTvRoRoot'", ConstraintLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.fiftt_titleTv, "field 'titleTv'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.titleIv = null;
        target.titleTvRoRoot = null;
        target.titleTv = null;

        this.target = null;
    }
}
