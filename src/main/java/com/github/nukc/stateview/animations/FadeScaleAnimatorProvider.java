/*
 * Builds show and hide animators that run a fade and a scale together on the given view, growing
 * it from a tenth of its size to full size and shrinking it back.
 */
package com.github.nukc.stateview.animations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.github.nukc.stateview.AnimatorProvider;

public class FadeScaleAnimatorProvider implements AnimatorProvider {

    // show animation: fade in and scale up
    @Override
    public Animator showAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        // All three run in parallel over their default duration, since none is set; scaling uses
        // the view's pivot, which is its centre unless changed.
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 1f)
        );
        return set;
    }

    // hide animation: fade out and scale down
    @Override
    public Animator hideAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f)
        );
        return set;
    }
}
