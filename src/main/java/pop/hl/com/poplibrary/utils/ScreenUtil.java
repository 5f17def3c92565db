/*
 * Reads the screen's pixel size from the context's display metrics and edits a view's LayoutParams
 * in place. setViewSize reuses the existing params, or creates plain ones if the view has none,
 * then sets them again so the change takes effect. setMargins only acts on views whose params are
 * MarginLayoutParams and changes nothing for other views. Any argument equal to KEEP leaves that
 * side's margin unchanged.
 */
package pop.hl.com.poplibrary.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ScreenUtil {
    /**
     * The same -10000 marker BasePop uses for height, here meaning "leave this margin as it is".
     */
    private static final int KEEP = -10000;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // Plain ViewGroup.LayoutParams carry no margins, so setMargins called later on such a
            // view does nothing.
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        // Setting the params again requests a new layout. Editing the fields alone would not.
        view.setLayoutParams(params);
    }

    /**
     * -10000 keeps that margin as it is.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Example: setMargins(v, -10000, 20, -10000, 0) keeps the left and right margins and
            // sets top to 20 and bottom to 0.
            params.setMargins(KEEP == left ? params.leftMargin : left, KEEP == top ? params.topMargin : top,
                    KEEP == right ? params.rightMargin : right, KEEP == bottom ? params.bottomMargin : bottom);
            view.setLayoutParams(params);
        }
    }
}
