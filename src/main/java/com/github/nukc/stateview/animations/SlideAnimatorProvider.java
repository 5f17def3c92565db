/*
 * Builds animators that slide a view in from, and out to, the right by its parent's width while
 * fading it, with an accelerating show and a decelerating hide.
 */
package com.github.nukc.stateview.animations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.github.nukc.stateview.AnimatorProvider;

public class SlideAnimatorProvider implements AnimatorProvider {

    /**
     * Slide distance; without a parent it is 0 and only the fade shows. It is read when the
     * animator is built, so an unmeasured parent also gives 0.
     */
    private float getParentWidth(View view) {
        ViewParent parent = view.getParent();
        if (parent == null) return 0;
        return ((View) parent).getWidth();
    }

    // show animation: slide in from the right
    @Override
    public Animator showAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "translationX", getParentWidth(view), 0)
        );
        // Accelerating means the view enters slowly and arrives fastest.
        set.setInterpolator(new AccelerateInterpolator());
        return set;
    }

    // hide animation: slide out to the right
    @Override
    public Animator hideAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(view, "translationX", 0, getParentWidth(view))
        );
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

}
