/*
 * FrameLayout whose touch delivery to children can be switched off at runtime. While touchEnabled
 * is false, it intercepts every touch event, so children receive none and the layout handles them
 * itself.
 */
package com.briraria.app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 禁止事件拦截的上层布局
 */
public class SelefFrameLayout extends FrameLayout {

    public SelefFrameLayout(@NonNull Context context) {
        // Every constructor chains down to the four-argument one, which calls the API 21
        // FrameLayout constructor.
        this(context, null);
    }

    /**
     * Defaults to true, in which case onInterceptTouchEvent never intercepts and children get
     * touches normally.
     */
    private boolean touchEnabled = true;

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return !touchEnabled;
    }

    public SelefFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelefFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public SelefFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
