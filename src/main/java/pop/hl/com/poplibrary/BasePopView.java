/*
 * Holds the enums that tell BasePop how to animate and place a pop, and a createPop helper that
 * turns a layout into a pop. The helper sets the parent, content, animation, background, outside
 * touch and size on a BasePop.Builder. It then wires click listeners through the whole inflated
 * view tree and shows the pop with the chosen gravity.
 */
package pop.hl.com.poplibrary;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import pop.hl.com.poplibrary.base.BasePop;

/**
 * Placement and animation kinds of the pops, and a generic pop built from any layout.
 */
public class BasePopView {

    // FOLD keeps PopupWindow's default style, which unfolds a drop-down from its anchor.
    public enum ANIMATION {
        /**
         * Each value carries a platform animation style: TRANSLATE uses the input-method slide and
         * SCALE the dialog zoom.
         */
        TRANSLATE(android.R.style.Animation_InputMethod),
        FOLD(-1),
        SCALE(android.R.style.Animation_Dialog);

        public final int style;

        ANIMATION(int style) {
            this.style = style;
        }
    }

    public enum GRAVITY {
        /**
         * A single anchor placement, carrying Gravity.START.
         */
        LEFTTOP_TO_LEFTBOTTOM(Gravity.START);

        public final int gravity;

        GRAVITY(int gravity) {
            this.gravity = gravity;
        }
    }

    /**
     * Placement inside the parent, used by createPop and by the other pops' show calls.
     */
    public enum SIMPLE_GRAVITY {
        CENTER_IN_PARENT(Gravity.CENTER),
        FROM_BOTTOM(Gravity.BOTTOM);

        public final int gravity;

        SIMPLE_GRAVITY(int gravity) {
            this.gravity = gravity;
        }
    }

    public static BasePop.Builder createPop(Context context, View parent, int layoutRes, int width, int height,
                                            ANIMATION animation, OnEventListenner.OnBaseClickListenner listenner,
                                            SIMPLE_GRAVITY gravity) {
        // The short form turns outside touch on and uses a fully transparent background, with
        // alpha 0 in 0x00ffffff.
        return createPop(context, parent, layoutRes, width, height, true, 0x00ffffff, animation, listenner, gravity);
    }

    /**
     * A height of 0 wraps the content. Every view of the layout that has an id reports its clicks
     * to listenner.
     */
    public static BasePop.Builder createPop(Context context, View parent, int layoutRes, int width, int height,
                                            boolean outsideTouchable, int backgroundColor, ANIMATION animation,
                                            OnEventListenner.OnBaseClickListenner listenner, SIMPLE_GRAVITY gravity) {
        // A height of 0 becomes WRAP_CONTENT, while MATCH_PARENT (-1) or WRAP_CONTENT (-2) passes
        // through unchanged.
        BasePop.Builder popBuilder = new BasePop.Builder(context)
                .setParentView(parent)
                .setContentLayout(layoutRes)
                .setAnimation(animation)
                .setBackgroundColor(backgroundColor)
                .setOutsideTouchable(outsideTouchable)
                .setSize(width, 0 == height ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
        if (listenner != null) {
            // Clicks are bound before show, on the content view the builder produced.
            bindClicks(popBuilder.getContentView(), listenner);
        }
        return popBuilder.show(gravity);
    }

    private static void bindClicks(View view, final OnEventListenner.OnBaseClickListenner listenner) {
        // Views without an id get no listener, but their children are still visited.
        if (view.getId() != View.NO_ID) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the tapped view and can tell it apart by its id.
                    listenner.onClick(v);
                }
            });
        }
        // The recursion walks the whole tree depth-first, so a ViewGroup with an id gets a
        // listener of its own, as do its children.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindClicks(group.getChildAt(i), listenner);
            }
        }
    }
}
