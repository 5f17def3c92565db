/*
 * Builds an alert pop in code rather than from a layout: a vertical white card holding a bold
 * title, a message and a full-width confirm row. The card is handed to BasePop.Builder, which
 * sizes it, scales it in and shows it centred over the parent view. Whatever the builder's show
 * returns goes back to the caller.
 */
package pop.hl.com.poplibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import pop.hl.com.poplibrary.base.BasePop;
import pop.hl.com.poplibrary.utils.DensityUtil;
import pop.hl.com.poplibrary.utils.ScreenUtil;
import pop.hl.com.poplibrary.utils.ShapeUtil;

/**
 * Centered message pop with a title and one confirm button, 3/4 of the screen wide.
 */
public class AlertPopView {

    /**
     * The only value, passed to the listener to say which button was tapped.
     */
    public enum CALLBACK_TYPE {
        SURE
    }

    /**
     * sureText null shows "确定". The button dismisses the pop, then reports to listenner if there
     * is one.
     */
    public static BasePop.Builder createAlertPop(Context context, View parent, String title, String message, String sureText,
                                                 boolean outsideTouchable, final OnEventListenner.OnAlertClickListenner listenner) {
        int padding = DensityUtil.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // There is no bottom padding, so the confirm row reaches the card's lower edge.
        root.setPadding(padding, padding, padding, 0);
        root.setBackground(ShapeUtil.createShape(Color.WHITE, DensityUtil.dip2px(context, 8), Color.WHITE, null, null));

        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        // Text sizes are in sp; colours are ARGB ints with full alpha, written as 0xff followed by
        // the RGB value.
        titleTv.setTextSize(17);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setTextColor(0xff333333);
        titleTv.setGravity(Gravity.CENTER);
        root.addView(titleTv);

        TextView messageTv = new TextView(context);
        messageTv.setText(message);
        messageTv.setTextSize(15);
        messageTv.setTextColor(0xff666666);
        messageTv.setGravity(Gravity.CENTER);
        // 16 dp above and below separate the message from the title and from the button.
        messageTv.setPadding(0, padding, 0, padding);
        root.addView(messageTv);

        TextView sureTv = new TextView(context);
        sureTv.setText(sureText == null ? "确定" : sureText);
        sureTv.setTextSize(16);
        sureTv.setTextColor(0xff2594eb);
        sureTv.setGravity(Gravity.CENTER);
        // The button row is a fixed 48 dp tall and spans the card's width.
        root.addView(sureTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 48)));

        // Width is three quarters of the screen width, for example 1080 px gives 810 px; height
        // wraps the card.
        final BasePop.Builder popBuilder = new BasePop.Builder(context)
                .setParentView(parent)
                .setContentView(root)
                .setAnimation(BasePopView.ANIMATION.SCALE)
                .setOutsideTouchable(outsideTouchable)
                .setSize(ScreenUtil.getScreenWidth(context) * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The listener is attached only after the builder exists, because it has to dismiss that
        // builder.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener runs after the pop has been
                // told to close.
                popBuilder.dismiss();
                if (listenner != null) {
                    listenner.onAlertClick(v, CALLBACK_TYPE.SURE);
                }
            }
        });
        return popBuilder.show(BasePopView.SIMPLE_GRAVITY.CENTER_IN_PARENT);
    }
}
