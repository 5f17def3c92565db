// Stand-in for StickyDecoration's com.gavin.com.library.listener.PowerGroupListener.
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
