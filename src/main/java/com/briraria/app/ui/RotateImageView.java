/*
 * Spins its image by drawing itself continuously. Each onDraw rotates the canvas about the view's
 * centre by the current angle, advances the angle 15 degrees, and requests the next draw.
 */
package com.briraria.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RotateImageView extends AppCompatImageView {
    private int angle = 1;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onDraw(Canvas canvas) {

        int top = getTop();
        int left = getLeft();
        int right = getRight();
        int bottom = getBottom();

        canvas.save();

        // Width and height halves give the centre in the view's own coordinates, whatever its
        // position in the parent.
        canvas.rotate(angle, (right - left) / 2.0F, (bottom - top) / 2.0F);//控制每次旋转多少度
        angle += 15;
        // The angle wraps within 1 to 360. The sequence 1, 16, ..., 346 reaches 361 and resets to
        // 1.
        if (angle > 360) {
            angle = 1;
        }
        super.onDraw(canvas);
        invalidate();
        canvas.restore();
    }
}
