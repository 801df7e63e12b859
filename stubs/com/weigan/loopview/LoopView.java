// Stand-in for com.weigan:loopview (not served by Maven Central): a wheel picker; dragging turns it, the centre row is the selected item.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private List<String> items = new ArrayList<>();
    private boolean      loop  = true;
    private int          visibleCount = 7;
    private int          selected;
    private float        lineSpacingMultiplier = 2f;
    private int          dividerColor = Color.LTGRAY;
    private int          centerTextColor = Color.BLACK;
    private final Paint  paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float        downY;
    private int          downSelected;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16);
    }

    public void setItems(List<String> items) {
        this.items = items;
        selected = Math.min(selected, Math.max(0, items.size() - 1));
        invalidate();
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setItemsVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        requestLayout();
    }

    public void setInitPosition(int position) {
        selected = position;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
        invalidate();
    }

    public int getSelectedItem() {
        return selected;
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    /** Turns the wheel to an index, wrapping round when it loops and stopping at the ends when it does not. */
    private int normalize(int index) {
        int count = items.size();
        if (count == 0) {
            return 0;
        }
        return loop ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        for (int row = -visibleCount / 2; row <= visibleCount / 2; row++) {
            int index = selected + row;
            if (items.isEmpty() || (!loop && (index < 0 || index >= items.size()))) {
                continue;
            }
            String text = items.get(normalize(index));
            paint.setColor(row == 0 ? centerTextColor : Color.GRAY);
            float baseline = centerY + row * h - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downSelected = selected;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move or lift jumps straight to the row under the finger, without the fling and
                // settle animation that the library runs after a drag.
                selected = normalize(downSelected + Math.round((downY - event.getY()) / itemHeight()));
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
