package com.briraria.app.app;

import android.view.View;

/**
 * The click listener the base screens and holders put on their views; it hands each click to the
 * screen's or holder's own listener.
 */
public class BaseViewOnClickListener implements View.OnClickListener {
    private View.OnClickListener listener;

    public BaseViewOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
