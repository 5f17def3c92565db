/*
 * A text span that draws its characters on a rounded rectangle filled with a given LinearGradient,
 * in its own text size and colour. getSize stores the offset and widths that draw reads, so it
 * must run first. Geometry matches the outlined variant, but the box is filled rather than
 * stroked.
 */
package com.briraria.app.ui;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class RoundBackgroundGradiantColorSp extends ReplacementSpan {
    private LinearGradient gradient;
    private int textColor;
    private int textSize;
    private int horizontalPadding;
    private int spaceWidth;
    private float textHeight;
    private float verticalOffset;
    private int totalWidth;
    private float fullHeight;

    public RoundBackgroundGradiantColorSp(LinearGradient gradient, int textColor, int textSize, int horizontalPadding) {
        this.gradient = gradient;
        this.textColor = textColor;
        this.textSize = textSize;
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // 得到使用该paint写上text的时候,像素为多少
        fullHeight = paint.descent() - paint.ascent();
        //设置上下偏移，文字上下方向居中显示
        paint.setTextSize(textSize);
        // The tag text's height is taken after switching to textSize. The centring offset is half
        // the height difference minus 4 px.
        textHeight = (int) (paint.descent() - paint.ascent());
        verticalOffset = ((fullHeight - textHeight) / 2 - 4);
        // 空两格像素，给个padding
        spaceWidth = (int) paint.measureText("  ");
        // The reported width is the measured text plus two spaces' width. draw subtracts that
        // space width again.
        totalWidth = (int) paint.measureText(text, start, end) + spaceWidth;
        return totalWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        int oldC = paint.getColor();
        float orignalStrokeWidth = paint.getStrokeWidth();
        Shader orignalShader = paint.getShader();
        // The gradient shader paints the box fill and overrides the paint's colour for this fill.
        paint.setShader(gradient);

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The box runs from x + 2.5 to x + text width + 2 * padding. Vertically, it spans from 2
        // px above ascent to 2 px below descent, raised by verticalOffset.
        RectF oval = new RectF(x + 2.5f, y + paint.ascent() - 2 - verticalOffset, x + totalWidth
                + horizontalPadding * 2 - spaceWidth, y + paint.descent() + 2 - verticalOffset);// 设置个新的长方形
        canvas.drawRoundRect(oval, horizontalPadding, horizontalPadding, paint);

        // The earlier shader is restored before the text is drawn, so the text uses textColor
        // instead of the gradient.
        paint.setShader(orignalShader);

        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(orignalStrokeWidth);
        // The text is drawn one padding width in from x, on the same raised baseline as the box.
        canvas.drawText(text, start, end, x + horizontalPadding, y - verticalOffset, paint);// 绘制上字
        paint.setColor(oldC);
    }
}
