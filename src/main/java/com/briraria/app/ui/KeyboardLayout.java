/*
 * Detects the soft keyboard by recomputing, on every global layout pass, how much of the root view
 * lies below the window's visible frame. It calls the listener only when the shown or hidden state
 * flips.
 */
package com.briraria.app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Reports the soft keyboard opening and closing: the keyboard counts as shown when it covers more
 * than a quarter of the root view.
 */
public class KeyboardLayout extends FrameLayout {
    private KeyboardLayoutListener listener;
    private boolean keyboardActive = false;

    public interface KeyboardLayoutListener {
        void onKeyboardChanged(boolean isActive, int keyboardHeight);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                getWindowVisibleDisplayFrame(visible);
                int rootHeight = getRootView().getHeight();
                // Example: a root 2000 px tall with a visible bottom at 1200 gives 800, which is
                // above 2000/4 = 500, so the keyboard counts as shown.
                int keyboardHeight = rootHeight - visible.bottom;
                boolean active = keyboardHeight > rootHeight / 4;
                // Only a flip reaches the listener, so a keyboard that changes height while it
                // stays shown is not reported again.
                if (active != keyboardActive) {
                    keyboardActive = active;
                    if (listener != null) {
                        // Hidden always reports a height of 0, not a leftover gap such as a
                        // navigation bar.
                        listener.onKeyboardChanged(active, active ? keyboardHeight : 0);
                    }
                }
            }
        });
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        this.listener = listener;
    }
}
