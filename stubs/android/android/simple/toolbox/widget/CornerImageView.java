// Stand-in for android.simple.toolbox.widget.CornerImageView: an image with a round badge text at its top-right corner.
package android.simple.toolbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CornerImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String cornerText;
    boolean cornerShown;

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCornerText(String text) {
        cornerText = text;
        cornerShown = true;
        invalidate();
    }

    public void hideCornerText() {
        cornerShown = false;
        invalidate();
    }

    public void setCornerTextSize(float size) {
        paint.setTextSize(size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!cornerShown || TextUtils.isEmpty(cornerText)) {
            return;
        }
        float height = paint.getTextSize() * 1.4f;
        float width = Math.max(height, paint.measureText(cornerText) + height / 2);
        RectF badge = new RectF(getWidth() - width, 0, getWidth(), height);
        paint.setColor(0xffff3b30);
        canvas.drawRoundRect(badge, height / 2, height / 2, paint);
        paint.setColor(0xffffffff);
        canvas.drawText(cornerText, badge.centerX(), badge.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
