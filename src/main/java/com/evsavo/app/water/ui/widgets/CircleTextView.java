/*
 * Draws a filled circle behind its text, sizes itself as a square that fits, and ignores all
 * touches. setBackgroundColor recolours the circle's paint instead of the view background, and
 * setNotifiText shows an int as text.
 */
package com.evsavo.app.water.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CircleTextView extends AppCompatTextView {

    private Paint fillPaint = new Paint();

    public CircleTextView(Context context) {
        super(context);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
    }

    public CircleTextView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides take the larger measured side. For example, text measured at 30 by 20 becomes
        // 30 by 30, so the circle fits.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only the paint changes and super is not called, so the view background stays as it was.
        // The circle drawn in draw uses this colour.
        fillPaint.setColor(color);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false here reports every touch as unhandled, so touches pass to the parent.
        return false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return false;
    }

    public void setNotifiText(int msg) {
        // Concatenating with an empty string sends the number as text. setText(int) would treat it
        // as a string resource id instead.
        setText(msg+"");
    }

    /**
     * 图片消除毛边
     */
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    @Override
    public void draw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        // The circle is drawn before super.draw so the text paints on top of it. Its radius is
        // half the larger side.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2,
                Math.max(getWidth(), getHeight()) / 2, fillPaint);
        super.draw(canvas);
    }
}
