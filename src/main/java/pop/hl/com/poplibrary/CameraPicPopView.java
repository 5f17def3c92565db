/*
 * Builds a bottom sheet in code as a vertical list of rows, each drawn under a thin separator
 * line, and shows it full width with a slide from the bottom. Item rows report taps through the
 * listener without closing the sheet; only the cancel row dismisses it. The cancel row is added
 * after the builder exists because its click handler has to reach that builder.
 */
package pop.hl.com.poplibrary;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pop.hl.com.poplibrary.base.BasePop;
import pop.hl.com.poplibrary.utils.DensityUtil;

/**
 * Bottom chooser: an optional title, one row per item and a cancel row. A tap on an item reports
 * its text; the caller dismisses.
 */
public class CameraPicPopView {

    /**
     * Null title shows no title row, null cancelText shows "取消", null colour strings keep the
     * defaults.
     */
    public static BasePop.Builder show(Context context, View parent, String title, String cancelText, String textColor,
                                       String backgroundColor, List<String> items,
                                       final OnEventListenner.OnCameraClickListenner listenner) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Colour strings go through Color.parseColor, which accepts "#RRGGBB", "#AARRGGBB" and
        // some colour names, and throws IllegalArgumentException on anything else.
        root.setBackgroundColor(backgroundColor == null ? Color.WHITE : Color.parseColor(backgroundColor));
        int textColorValue = textColor == null ? 0xff333333 : Color.parseColor(textColor);
        if (title != null) {
            // The title row is grey and has no click handler, so tapping it does nothing.
            addRow(context, root, title, 0xff999999);
        }
        // items must not be null; an empty list leaves only the title and cancel rows.
        for (final String item : items) {
            addRow(context, root, item, textColorValue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listenner != null) {
                        // item is captured separately for each row, so with items [A, B] a tap on
                        // the second row reports B.
                        listenner.onCameraClick(v, item);
                    }
                }
            });
        }
        final BasePop.Builder popBuilder = new BasePop.Builder(context)
                .setParentView(parent)
                .setContentView(root)
                .setAnimation(BasePopView.ANIMATION.TRANSLATE)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adding this row after setContentView still shows it, because the builder holds the same
        // root view.
        addRow(context, root, cancelText == null ? "取消" : cancelText, textColorValue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBuilder.dismiss();
            }
        });
        return popBuilder.show(BasePopView.SIMPLE_GRAVITY.FROM_BOTTOM);
    }

    // Each row sits under a 1px grey line.
    private static TextView addRow(Context context, LinearLayout root, String text, int color) {
        View line = new View(context);
        line.setBackgroundColor(0xffeeeeee);
        // The line is 1 px rather than 1 dp, so it stays a hairline at every screen density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(color);
        row.setGravity(Gravity.CENTER);
        // Rows are 50 dp tall, converted to pixels for the current density.
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 50)));
        return row;
    }
}
