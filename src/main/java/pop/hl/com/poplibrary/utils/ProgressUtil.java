/*
 * Gives a horizontal ProgressBar flat colours by building a two-layer drawable in code. The first
 * layer is a solid background. The second is a solid colour wrapped in a ClipDrawable that is
 * clipped from the start edge. Tagging the layers with android.R.id.background and
 * android.R.id.progress lets ProgressBar find the progress layer and set its level, which shows
 * only the filled fraction of the second colour.
 */
package pop.hl.com.poplibrary.utils;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.ProgressBar;

public class ProgressUtil {

    public static void setProgressColors(ProgressBar progressBar, int backgroundColor, int progressColor) {
        LayerDrawable layers = new LayerDrawable(new Drawable[]{new ColorDrawable(backgroundColor),
                new ClipDrawable(new ColorDrawable(progressColor), Gravity.START, ClipDrawable.HORIZONTAL)});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(layers);
    }
}
