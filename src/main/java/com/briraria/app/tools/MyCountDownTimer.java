package com.briraria.app.tools;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Shows the remaining seconds on the view and keeps it disabled while counting. onFinish, also
 * called directly by screens that close early, stops the count and puts the label back.
 */
public class MyCountDownTimer extends CountDownTimer {
    private TextView textView;
    private CharSequence label;

    public MyCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.label = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        cancel();
        textView.setEnabled(true);
        textView.setText(label);
    }
}
