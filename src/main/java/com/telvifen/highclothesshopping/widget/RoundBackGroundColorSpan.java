/*
 * Draws its text in textColor over a rounded bgColor box; getSize reserves the span's width and
 * draw paints into it, both scaled from the paint's text size.
 */
package com.telvifen.highclothesshopping.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

//圆角背景的文字标签
public class RoundBackGroundColorSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;

    public RoundBackGroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reserves the text width plus three quarters of the text size; draw uses half of that as
        // inner padding. At text size 40 the box is 20 px wider than the text and a 10 px gap
        // follows it.
        return (int) (paint.measureText(text, start, end) + paint.getTextSize() * 3 / 4);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        float padding = paint.getTextSize() / 4;
        float width = paint.measureText(text, start, end) + padding * 2;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        RectF rect = new RectF(x, y + metrics.ascent, x + width, y + metrics.descent);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, paint.getTextSize() / 4, paint.getTextSize() / 4, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // Restoring the paint's color keeps the following text in its own color.
        paint.setColor(color);
    }
}
