/*
 * Holds the display size and scale factors against a 750 x 1334 design, all filled by init. Until
 * init runs, scaleWidth is 0, so every scale* helper produces size 0. All sizing goes through
 * size, which sets only the dimensions it is given. setMargins sets only the sides not passed as
 * -10000.
 */
package com.briraria.app.tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen metrics, set once by init, and view sizing helpers. The set* helpers take pixels; the
 * scale* and setScaled* helpers take sizes on a 750 x 1334 design and scale them to the screen.
 * setMargins keeps a margin passed as -10000.
 */
public class HC_Screen {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static float scaleWidth;
    public static float scaleHeight;
    public static float scale;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        // For example, a 1080-pixel-wide screen gives scaleWidth 1080 / 750 = 1.44.
        scaleWidth = screenWidth / 750f;
        scaleHeight = screenHeight / 1334f;
        // scale is simply a copy of scaleWidth; scaleHeight is computed but the helpers here scale
        // by width only.
        scale = scaleWidth;
    }

    private static void size(View view, Integer width, Integer height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view that has not been attached may have no params yet; WRAP_CONTENT then fills
        // whichever dimension is not being set.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // null means leave this dimension as it is, which is how the height-only and width-only
        // helpers keep the other side.
        if (width != null) lp.width = width;
        if (height != null) lp.height = height;
        view.setLayoutParams(lp);
    }

    public static void setSize(View view, int width, int height) {
        size(view, width, height);
    }

    public static void setViewSize(View view, int width, int height) {
        size(view, width, height);
    }

    public static void setLayoutSize(View view, int width, int height) {
        size(view, width, height);
    }

    public static void setRelativeLayoutSize(View view, int width, int height) {
        size(view, width, height);
    }

    public static void setImageViewSize(View view, int width, int height) {
        size(view, width, height);
    }

    public static void resizeView(View view, int width, int height) {
        size(view, width, height);
    }

    public static void setViewHeight(View view, int height) {
        size(view, null, height);
    }

    public static void setLayoutHeight(View view, int height) {
        size(view, null, height);
    }

    public static void setHeight(View view, int height) {
        size(view, null, height);
    }

    public static void setViewWidth(View view, int width) {
        size(view, width, null);
    }

    public static void scaleSize(View view, int width, int height) {
        // Both dimensions use scaleWidth, so the design's aspect ratio is kept. For example, 750 x
        // 300 on a 1080-wide screen becomes 1080 x 432, truncated toward zero.
        size(view, (int) (width * scaleWidth), (int) (height * scaleWidth));
    }

    public static void scaleViewSize(View view, int width, int height) {
        scaleSize(view, width, height);
    }

    public static void scaleImageViewSize(View view, int width, int height) {
        scaleSize(view, width, height);
    }

    public static void setScaledSize(View view, int width, int height) {
        scaleSize(view, width, height);
    }

    public static void scaleViewHeight(View view, int height) {
        // Also scaled by width rather than scaleHeight, which matches scaleSize so heights stay
        // proportional to widths.
        size(view, null, (int) (height * scaleWidth));
    }

    public static void scaleLayoutHeight(View view, int height) {
        scaleViewHeight(view, height);
    }

    public static void setScaledHeight(View view, int height) {
        scaleViewHeight(view, height);
    }

    public static void setScaledLayoutHeight(View view, int height) {
        scaleViewHeight(view, height);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Precondition: the view's current params must be MarginLayoutParams, otherwise the cast
        // throws ClassCastException. Any side passed as -10000 keeps its current margin.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (left != -10000) lp.leftMargin = left;
        if (top != -10000) lp.topMargin = top;
        if (right != -10000) lp.rightMargin = right;
        if (bottom != -10000) lp.bottomMargin = bottom;
        view.setLayoutParams(lp);
    }

    public static void setMarginLeft(View view, int left) {
        // Only the left margin changes; the other three sides pass the keep marker.
        setMargins(view, left, -10000, -10000, -10000);
    }
}
