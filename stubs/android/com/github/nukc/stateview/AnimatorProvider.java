// Stand-in for StateView (com.github.nukc.stateview:library) AnimatorProvider.
package com.github.nukc.stateview;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {
    Animator showAnimation(View view);

    Animator hideAnimation(View view);
}
