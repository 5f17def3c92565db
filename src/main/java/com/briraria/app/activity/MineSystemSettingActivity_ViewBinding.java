/*
 * Binds the settings screen's eleven views: seven clickable rows, three text labels and the push
 * switch. The constructor looks up each id in the source view and writes it into the activity's
 * public fields. Utils.findRequiredViewAsType fails if a view is missing or has another type, so a
 * layout without any of these ids cannot be bound. unbind nulls every field it set, then drops the
 * target, and a second unbind throws IllegalStateException. Any view added to the activity with
 * @BindView needs a matching line in both methods.
 */
package com.briraria.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briraria.app.R;

public class MineSystemSettingActivity_ViewBinding<T extends MineSystemSettingActivity> implements Unbinder {

    protected T target;

    @UiThread
    public MineSystemSettingActivity_ViewBinding(T target, View source) {

        this.target = target;

        target.changePassRoot = Utils.findRequiredViewAsType(source, R.id.ass_changePassRoot, "field 'changePassRoot'", ConstraintLayout.class);
        target.scoreRoot = Utils.findRequiredViewAsType(source, R.id.ass_scoreRoot, "field 'scoreRoot'", ConstraintLayout.class);
        target.cleanCacheRoot = Utils.findRequiredViewAsType(source, R.id.ass_cleanCacheRoot, "field 'cleanCacheRoot'", ConstraintLayout.class);
        target.aboutusRoot = Utils.findRequiredViewAsType(source, R.id.ass_aboutusRoot, "field 'aboutusRoot'", ConstraintLayout.class);
        target.joinUsRoot = Utils.findRequiredViewAsType(source, R.id.ass_joinUsRoot, "field 'joinUsRoot'", ConstraintLayout.class);
        target.ass_feedBackRoot = Utils.findRequiredViewAsType(source, R.id.ass_feedBackRoot, "field 'ass_feedBackRoot'", ConstraintLayout.class);
        // This field is bound to the id ass_logout, not ass_loginout; the logout row and the
        // login-state label are different views with different click handling.
        target.ass_logoutRoot = Utils.findRequiredViewAsType(source, R.id.ass_logout, "field 'ass_logoutRoot'", ConstraintLayout.class);
        target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.ass_cacheSizeTv, "field 'cacheSizeTv'", TextView.class);
        target.versionName = Utils.findRequiredViewAsType(source, R.id.ass_versionName, "field 'versionName'", TextView.class);
        target.loginout = Utils.findRequiredViewAsType(source, R.id.ass_loginout, "field 'loginout'", TextView.class);
        // The switch is bound like the other views; its checked-change listener is attached later
        // by the activity.
        target.pushSt = Utils.findRequiredViewAsType(source, R.id.ass_pushSt, "field 'pushSt'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        T target = this.target;
        // Guards against a second unbind, since the fields would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.changePassRoot = null;
        target.scoreRoot = null;
        target.cleanCacheRoot = null;
        target.aboutusRoot = null;
        target.joinUsRoot = null;
        target.ass_feedBackRoot = null;
        target.ass_logoutRoot = null;
        target.cacheSizeTv = null;
        target.versionName = null;
        target.loginout = null;
        target.pushSt = null;

        // Dropping the target last makes any later unbind call fail at the guard above.
        this.target = null;
    }

}
