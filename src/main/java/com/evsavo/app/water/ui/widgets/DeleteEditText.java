/*
 * Adds a clear button to an EditText, in its right compound-drawable slot, that empties the text
 * when tapped. The icon shows only while the field has focus and holds text. Focus changes and
 * text changes both call setClearIconVisible, which swaps the right drawable between the stored
 * icon and null and keeps the other three. setShakeAnimation plays a short horizontal shake.
 */
package com.evsavo.app.water.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.evsavo.app.water.R;

public class DeleteEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * This mirrors the last focus state, so onTextChanged can decide whether to show the icon
     * without querying focus.
     */
    private boolean hasFocus;
    private Drawable clearIcon;

    public DeleteEditText(Context context) {
        this(context, null);
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawables();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // 判断是否显示清理按钮
                if (getCompoundDrawables()[2] != null) {
                    // A tap hits the icon when its x lies between the start of the total right
                    // padding, which includes the drawable, and the inner edge of the plain right
                    // padding. For example, width 400, total right padding 60 and right padding 10
                    // give a hit zone of x strictly between 340 and 390.
                    boolean rightClick = (event.getX() > (getWidth() - getTotalPaddingRight()))
                            && (event.getX() < ((getWidth() - getPaddingRight())));
                    if (rightClick) {
                        // Clearing fires onTextChanged with empty text, which hides the icon.
                        this.setText("");
                    }
                }
                break;
        }
        // The event still reaches super, so normal cursor and focus handling continue.
        return super.onTouchEvent(event);
    }

    private void initDrawables() {
        // A right drawable set in XML is kept as the icon, otherwise ic_complain is loaded. Bounds
        // must be set because setCompoundDrawables draws with the drawable's own bounds.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_complain);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view registers itself as its own focus listener. An outside call to
        // setOnFocusChangeListener would replace it and stop the focus-based icon updates.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before,
                              int count) {
        if (hasFocus) {
            setClearIconVisible(text.length() > 0);
        }
    }

    public void setShakeAnimation() {
        this.startAnimation(createShakeAnimation(5));
    }

    public Animation createShakeAnimation(int count) {
        // The view moves between 0 and 10 pixels on x only. CycleInterpolator(5) repeats the sine
        // five times over the 1000 ms duration.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(count);
        translateAnimation.setInterpolator(cycleInterpolator);
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

}
