// Stand-in for android.simple.toolbox.widget.CornerImageView2: CornerImageView whose badge is shown and hidden explicitly.
package android.simple.toolbox.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CornerImageView2 extends CornerImageView {

    public CornerImageView2(Context context) {
        super(context);
    }

    public CornerImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showCorner() {
        cornerShown = true;
        invalidate();
    }

    public void hideCorner() {
        cornerShown = false;
        invalidate();
    }
}
