/*
 * Restyles the built-in text field of a NumberPicker when the picker adds it as a child. Each
 * addView overload passes the new child to applyEditTextStyle, which acts only on EditText
 * children. The field gets the textBase1 colour, text size 22 and minimum height 50, and it is
 * disabled so values cannot be typed.
 */
package com.evsavo.app.water.ui.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.evsavo.app.water.R;

public class CustomNumberPicker extends NumberPicker {

    private Context context;

    public CustomNumberPicker(Context context) {
        super(context);
        this.context = context;
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Styling happens after super.addView in all three overloads, so the field is caught
        // whichever overload adds it.
        applyEditTextStyle(child);
    }

    @Override
    public void addView(View child, int index,
                        android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        applyEditTextStyle(child);
    }

    @Override
    public void addView(View child, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, params);
        applyEditTextStyle(child);
    }

    /**
     * 设置NumberPicker输入框的文字颜色、大小和最小高度，并禁用输入框
     */
    public void applyEditTextStyle(View child) {
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(ContextCompat.getColor(getContext(), R.color.textBase1));
            ((EditText) child).setTextSize(22);
            child.setEnabled(false);
            ((EditText) child).setMinHeight(50);
        }
    }
}
