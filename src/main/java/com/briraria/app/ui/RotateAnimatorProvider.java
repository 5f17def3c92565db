/*
 * Gives the StateView library a loading animation. It spins the bl_stateview_iv image inside the
 * shown state view one full turn every 1200 ms, at constant speed, repeating without end. No hide
 * animation is supplied; hideAnimation returns null.
 */
package com.briraria.app.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.github.nukc.stateview.AnimatorProvider;
import com.briraria.app.R;

public class RotateAnimatorProvider implements AnimatorProvider {

    @Override
    public Animator showAnimation(View gifView) {
        AnimatorSet set = new AnimatorSet();

        // The state view passed in must be a ViewGroup that contains an image with the
        // bl_stateview_iv id.
        ViewGroup container = (ViewGroup) gifView;
        ImageView imageView = container.findViewById(R.id.bl_stateview_iv);

        ObjectAnimator rota =
                ObjectAnimator.ofFloat(
                        imageView, "rotation",
                        0.0f, 360.0f)
                        .setDuration(1200);

        rota.setRepeatCount(ValueAnimator.INFINITE);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(rota);
        return set;
    }

    @Override
    public Animator hideAnimation(View gifView) {
        return null;
    }
}
