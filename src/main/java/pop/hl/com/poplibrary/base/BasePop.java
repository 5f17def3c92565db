/*
 * Wraps one PopupWindow in a fluent Builder. Each setter changes the window right away and returns
 * the builder. The content, size, animation and touch behaviour are set first, then one of the
 * show calls displays it. The view given by setParentView, setAnchorView or setAttachView (all
 * three set the same field) is used in two ways. show treats it as the parent for an absolute
 * gravity position. showByAnchor treats it as the anchor for a drop-down. A height of
 * TO_SCREEN_BOTTOM is a marker only showByAnchor replaces. It becomes the distance from the
 * anchor's bottom edge to the bottom of the screen.
 */
package pop.hl.com.poplibrary.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import pop.hl.com.poplibrary.BasePopView;
import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.utils.ScreenUtil;

/**
 * PopupWindow wrapper. Size -10000 as height means "from the anchor's bottom to the screen bottom"
 * and is resolved when shown by anchor.
 */
public class BasePop {

    public static class Builder {
        /**
         * Marker height. It is compared against the window's current height, so it must be set
         * through setSize before showByAnchor is called.
         */
        private static final int TO_SCREEN_BOTTOM = -10000;

        private Context context;
        private PopupWindow popupWindow;
        private View parentView;

        public Builder(Context context) {
            this.context = context;
            // Each builder owns its own window. dismiss and isShowing act on that same window.
            popupWindow = new PopupWindow(context);
            // A background drawable is set from the start, and setOutsideTouchable below makes the
            // window focusable. With both, a new pop closes on an outside tap or the back key
            // unless the caller turns that off.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setOutsideTouchable(true);
        }

        public Builder setParentView(View parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder setAnchorView(View anchorView) {
            return setParentView(anchorView);
        }

        public Builder setAttachView(View attachView) {
            return setParentView(attachView);
        }

        public Builder setContentLayout(int layoutRes) {
            // Inflated with no parent, so the root of the layout gets no LayoutParams from a
            // container.
            return setContentView(LayoutInflater.from(context).inflate(layoutRes, null));
        }

        public Builder setLayout(int layoutRes) {
            return setContentLayout(layoutRes);
        }

        public Builder setContentView(View contentView) {
            popupWindow.setContentView(contentView);
            return this;
        }

        public Builder setSize(int width, int height) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            return this;
        }

        public Builder setAnimation(BasePopView.ANIMATION animation) {
            // A null animation becomes style 0, which PopupWindow takes as no animation.
            popupWindow.setAnimationStyle(animation == null ? 0 : animation.style);
            return this;
        }

        public Builder setBackgroundColor(int color) {
            // Replaces the transparent background set in the constructor.
            popupWindow.setBackgroundDrawable(new ColorDrawable(color));
            return this;
        }

        // A focusable pop closes on outside touches and on back; a non-focusable one lets them through.
        public Builder setOutsideTouchable(boolean touchable) {
            popupWindow.setOutsideTouchable(touchable);
            popupWindow.setFocusable(touchable);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            return setOutsideTouchable(cancelable);
        }

        public Builder setOnDismissListener(final OnEventListenner.OnBaseListenner listenner) {
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The given listener is wrapped, and a PopupWindow holds a single dismiss
                    // listener, so each call replaces the one set before.
                    listenner.onDismiss();
                }
            });
            return this;
        }

        public Builder show(BasePopView.SIMPLE_GRAVITY gravity) {
            // A detached parent (e.g. new View(context)) has no window token; the activity's window is used then.
            View parent = parentView;
            if ((parent == null || parent.getWindowToken() == null) && context instanceof Activity) {
                // The fallback needs an Activity context. With any other context, the parent stays
                // as it was.
                parent = ((Activity) context).getWindow().getDecorView();
            }
            // Zero offsets place the window exactly where the gravity puts it relative to the
            // parent's window.
            popupWindow.showAtLocation(parent, gravity.gravity, 0, 0);
            return this;
        }

        public Builder showInParent(BasePopView.SIMPLE_GRAVITY gravity) {
            return show(gravity);
        }

        public Builder showWithSimpleGravity(BasePopView.SIMPLE_GRAVITY gravity) {
            return show(gravity);
        }

        public Builder showByAnchor(BasePopView.GRAVITY gravity) {
            // Resolved just before showing, so the anchor's position on screen is current when it
            // is read.
            if (popupWindow.getHeight() == TO_SCREEN_BOTTOM) {
                int[] location = new int[2];
                // Needs an anchor view that is already laid out. Its top y on screen is stored in
                // location[1].
                parentView.getLocationOnScreen(location);
                // Example: screen height 1920, anchor top at 300, anchor height 120. That gives
                // 1920 - 300 - 120 = 1500 px, from under the anchor to the bottom of the screen.
                popupWindow.setHeight(ScreenUtil.getScreenHeight(context) - location[1] - parentView.getHeight());
            }
            // Drops the window below the anchor with no offset. The gravity aligns it horizontally
            // to the anchor.
            popupWindow.showAsDropDown(parentView, 0, 0, gravity.gravity);
            return this;
        }

        public Builder showWithGravity(BasePopView.GRAVITY gravity) {
            return showByAnchor(gravity);
        }

        public void dismiss() {
            popupWindow.dismiss();
        }

        public boolean isShowing() {
            return popupWindow.isShowing();
        }

        public View getContentView() {
            return popupWindow.getContentView();
        }

        public PopupWindow getPopupWindow() {
            return popupWindow;
        }
    }
}
