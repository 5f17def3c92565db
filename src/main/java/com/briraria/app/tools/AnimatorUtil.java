/*
 * Short view-property animations for ImageViews: an arrow rotation, plus a vertical slide out and
 * back whose two halves share one fast-out-slow-in interpolator.
 */
package com.briraria.app.tools;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class AnimatorUtil {
    private static final FastOutSlowInInterpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    /**
     * Turns the arrow to 180 degrees when expanded and back to 0 when collapsed.
     */
    public static void rotateView(ImageView view, boolean expanded) {
        // The target angle is absolute, so calling twice with the same flag leaves the arrow where
        // it is; each turn takes 200 ms.
        ViewCompat.animate(view).rotation(expanded ? 180f : 0f).setDuration(200).start();
    }

    /**
     * Slides the view below its bottom edge, margin included.
     */
    public static void slideOutDown(ImageView view, ViewPropertyAnimatorListener listener) {
        // Only MarginLayoutParams carry a bottom margin; any other params count as 0. For example,
        // height 56 px with margin 16 px moves the view 72 px down.
        int margin = view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin : 0;
        ViewCompat.animate(view).translationY(view.getHeight() + margin).setInterpolator(INTERPOLATOR)
                .setListener(listener).start();
    }

    /**
     * Animates translationY back to 0 with the same interpolator, which returns a view moved by
     * slideOutDown to its place.
     */
    public static void resetTranslation(ImageView view, ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(view).translationY(0).setInterpolator(INTERPOLATOR).setListener(listener).start();
    }
}
