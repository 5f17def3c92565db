/*
 * A Drawable spinner that draws an open arc with a stroke. It turns the arc by a fixed step on
 * every frame of an endless linear animator. start() and stop() attach and detach this drawable as
 * the animator's update listener. Each update advances the rotation and calls invalidateSelf(),
 * which causes draw() to run again.
 */
package com.briraria.app.ui;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.animation.LinearInterpolator;

import com.briraria.app.tools.DensityUtil;

public class RotateImageViewG extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    protected int width = 0;
    protected int height = 0;
    protected int rotation = 0;
    protected int rotationStep = 15;
    protected ValueAnimator animator;
    protected RectF arcRect = new RectF();
    protected Paint paint = new Paint();

    private int strokeWidth = 2;

    public RotateImageViewG() {
        // The animated values themselves are never read. The animator only supplies frame ticks,
        // so the spin rate follows the frame rate at 15 degrees per frame.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);

        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // The stroke width, in pixels from 2 dp, is also used to inset the arc.
        strokeWidth = DensityUtil.dp2px(2.0F);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0xFF1CA1EE);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int currentWidth = bounds.width();
        int currentHeight = bounds.height();
        // The arc rectangle is recomputed only when the bounds change. It is inset by the stroke
        // width so the stroke stays inside the bounds: 100 x 100 bounds with a 6 px stroke give
        // 6..94.
        if (width != currentWidth || height != currentHeight) {
            arcRect.left = 0 + strokeWidth;
            arcRect.top = 0 + strokeWidth;
            arcRect.right = currentWidth - strokeWidth;
            arcRect.bottom = currentHeight - strokeWidth;

            width = currentWidth;
            height = currentHeight;
        }

        canvas.save();
        canvas.rotate(rotation, arcRect.centerX(), arcRect.centerY());
        // The arc starts at 5 degrees and sweeps 345, which leaves a 10 degree gap.
        canvas.drawArc(arcRect, 5, 345, false, paint);
        canvas.restore();

    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The listener is added only when the animator is not running, so repeated start() calls do
     * not register it twice.
     */
    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    /**
     * All listeners are removed here, so a later start() adds a single one again.
     */
    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        rotation += rotationStep;

        // The rotation runs 15, 30, ..., 360, then reaches 375, which exceeds 360 and resets to
        // 15.
        if (rotation > 360) {
            rotation = rotationStep;
        }
        invalidateSelf();
    }
}
