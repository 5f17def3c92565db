/*
 * A WebView that passes each scroll offset change to an optional listener and can jump to the end
 * of its content.
 */
package com.briraria.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BottomWebView extends WebView {
    private ScrollInterface scrollListener;


    public BottomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToBottom() {
        // Queuing the scroll means computeVerticalScrollRange() is read when the runnable runs on
        // the UI thread, not at call time.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, computeVerticalScrollRange());
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A null listener means changes are not forwarded; passing null to the setter turns
        // forwarding off.
        if (scrollListener != null) {
            scrollListener.onScroll(l,t,oldl,oldt);
        }
    }

    /**
     * set listener
     * @param scrollViewListener
     */
    public void setOnCustomScroolChangeListener(ScrollInterface scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public interface ScrollInterface
    {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
