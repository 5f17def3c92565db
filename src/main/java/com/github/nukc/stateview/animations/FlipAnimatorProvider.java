/*
 * Builds animators that flip a view into and out of sight around the X or Y axis while changing
 * its alpha, each set lasting 400 ms.
 */
package com.github.nukc.stateview.animations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.github.nukc.stateview.AnimatorProvider;

public class FlipAnimatorProvider implements AnimatorProvider {

    /**
     * Axis property to animate; the no-argument constructor keeps rotationX, and passing false
     * selects rotationY.
     */
    private String property = "rotationX";

    public FlipAnimatorProvider(boolean flipX) {
        property = flipX ? "rotationX" : "rotationY";
    }

    public FlipAnimatorProvider() { }

    // show animation
    @Override
    public Animator showAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        // Rotation starts edge-on at 90 degrees, overshoots to -15 and 15, then settles at 0; the
        // four values are spaced evenly, about 133 ms apart.
        set.playTogether(
                ObjectAnimator.ofFloat(view, property, 90, -15, 15, 0),
                ObjectAnimator.ofFloat(view, "alpha", .25f, .5f, .75f, 1f)
        );
        set.setDuration(400);
        return set;
    }

    // hide animation
    @Override
    public Animator hideAnimation(View view) {
        // These are the show keyframes in reverse order. Alpha reaches 0 at the end.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, property, 0, 15, -15, 90),
                ObjectAnimator.ofFloat(view, "alpha", 1f, .75f, .25f, 0f)
        );
        set.setDuration(400);
        return set;
    }
}
