/*
 * Base activity that lets the user drag the whole window to the right, and finishes it when the
 * finger is released more than half the screen width from where it went down. Every touch passes
 * through dispatchTouchEvent, which records the down point, shifts the decor view with the finger,
 * and on release either finishes or snaps back. A VelocityTracker is obtained on the first event
 * and recycled on up or cancel.
 */
package com.briraria.app.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

public class SlideBackActivity extends AppCompatActivity {

    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    private float screenWidth;
    private float screenHeight;
    /**
     * Set in onCreate to the window's decor view, which is the view that slides.
     */
    private View contentView;

    private static final int MIN_SWIPE_DISTANCE = 50;

    private static final int MAX_SWIPE_DISTANCE = 100;

    private static final int VELOCITY_UNITS = 1000;

    private VelocityTracker velocityTracker;

    /**
     * Obtains a tracker lazily, so after a release the next event starts a fresh one; because this
     * runs before the switch, the release paths always find a tracker.
     */
    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    /**
     * Units of 1000 give pixels per second, and the result is the magnitude of the vertical speed.
     */
    private int getAbsYVelocity() {
        velocityTracker.computeCurrentVelocity(VELOCITY_UNITS);
        return Math.abs((int) velocityTracker.getYVelocity());
    }

    private void releaseVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        // getAction() is not masked, so secondary-pointer down and up events carry index bits and
        // fall through to default.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view being dragged is itself moving;
                // positions relative to it would shift as it slides.
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getRawX();
                moveY = ev.getRawY();
                int dx = (int)(moveX - downX);
                getAbsYVelocity();
                // Only rightward drags move the view; dragging left of the start point leaves it
                // where it last was.
                if (dx > 0) {
                    contentView.setX
                            (dx);
                }

                break;
            case MotionEvent.ACTION_UP:
                releaseVelocityTracker();
                float upX = ev.getRawX();
                float dertaX = upX - downX;
                // On a 1080-pixel-wide screen, for example, a release 600 px right of the down
                // point exceeds 540 and finishes the activity, while 500 px snaps the view back to
                // 0.
                if (dertaX > screenWidth / 2) {
                    finish();
                }else {
                    contentView.setX(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                contentView.setX(0);
                break;
            default:
                break;
        }
        // The event is always passed on, so children still receive the touches that drive the
        // slide.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = getWindow().getDecorView();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
