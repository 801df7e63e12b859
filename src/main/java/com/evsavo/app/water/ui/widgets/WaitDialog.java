/*
 * A progress dialog whose content is built in onCreate: a dark rounded panel holding a spinner
 * and, when a message was given, a white caption below it. The constructor stores the message and
 * the cancel rules, and onCreate reads the message once when it builds the views.
 */
package com.evsavo.app.water.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 等待对话框：进度圈 + 提示文字，布局在代码中创建
 */
public class WaitDialog extends Dialog {

    private String msg;

    public WaitDialog(Context context, int themeResId, String msg, boolean cancelable) {
        super(context, themeResId);
        this.msg = msg;
        setCancelable(cancelable);
        // Touches outside never dismiss it. The cancelable argument decides only whether the back
        // key can.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Turns dp into pixels. At density 2.0 this gives 32 px padding, a 200 px minimum width
        // and a 16 px corner radius.
        int padding = (int) (16 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        // Black with alpha CC, about 80% opaque, so the screen behind shows faintly through the
        // panel.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));

        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Half the padding above the caption separates it from the spinner, for example 16 px at
        // density 2.0.
        textView.setPadding(0, padding / 2, 0, 0);
        textView.setText(msg);
        // A null or empty message makes the caption GONE, so it takes no space and the panel holds
        // only the spinner.
        textView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        layout.addView(textView);

        setContentView(layout);
    }
}
