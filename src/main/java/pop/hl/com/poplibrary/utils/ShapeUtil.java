package pop.hl.com.poplibrary.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ShapeUtil {

    /**
     * Rounded rectangle with a 1px stroke. A non-empty colour string overrides the int colour next
     * to it.
     */
    public static GradientDrawable createShape(int strokeColor, int radius, int solidColor, String strokeColorString,
                                               String solidColorString) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(1, isEmpty(strokeColorString) ? strokeColor : Color.parseColor(strokeColorString));
        drawable.setColor(isEmpty(solidColorString) ? solidColor : Color.parseColor(solidColorString));
        return drawable;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.equals("");
    }
}
