/*
 * Converts dp and sp to whole pixels by multiplying by the display density and rounding half up
 * with +0.5; the extra dp names are aliases of dp2px.
 */
package com.briraria.app.tools;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/sp to pixel conversion. The forms without a Context use the system display metrics.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale, so sp sizes follow the system text-size
        // setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
