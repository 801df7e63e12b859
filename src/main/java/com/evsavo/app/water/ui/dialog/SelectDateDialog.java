/*
 * Lets the user pick a year and month from two number wheels shown as a bottom sheet, seeded from
 * a "year-month" string, and returns the choice as text. initViews parses the string into the year
 * and month fields, sets the wheel ranges and values, tints the wheel dividers, and attaches
 * change listeners that copy each new wheel value back into those fields. clickBt reads the
 * fields, not the wheels, on confirm, zero-pads them and passes "yyyy-MM" to the listener. If
 * parsing fails, the rest of the wheel setup is skipped.
 */
package com.evsavo.app.water.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsavo.app.common.base.BaseDialog;
import com.evsavo.app.water.R;
import com.evsavo.app.water.ui.widgets.CustomNumberPicker;

import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * 描 述: 选择时间对话框
 * <p/>
 */

public class SelectDateDialog extends BaseDialog {

    @BindView(R.id.ll_wheel_view)
    LinearLayout       llWheelView;
    @BindView(R.id.tv_confirm)
    TextView           mTvConfirm;
    /**
     * The year wheel is bound to hour_input and the month wheel to minute_input.
     */
    @BindView(R.id.hour_input)
    CustomNumberPicker yearPicker;
    @BindView(R.id.minute_input)
    CustomNumberPicker monthPicker;
    /**
     * These fields are what confirm reports; they start from the parsed date and follow the wheels
     * through the change listeners.
     */
    private int year;
    private int month;
    /**
     * Expected as year and month separated by '-'; any parts after the second are ignored, e.g.
     * "2021-03-15" gives 2021 and 3.
     */
    private String              date;
    private DateSelectListener listener;

    public SelectDateDialog(Context context, int themeResId, String date, DateSelectListener listener) {
        this(context, themeResId);
        this.listener = listener;
        this.date = date;

    }

    public SelectDateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A null date, a missing '-', or a non-numeric part throws, for example "2021/03" leaves
        // time with one element so time[1] fails. The exception is printed, and the ranges, values
        // and listeners below are then never set.
        try {
            String[] time = date.split("-");
            this.year = Integer.parseInt(time[0]);
            this.month = Integer.parseInt(time[1]);
            // A parsed year outside this range cannot be shown by the picker, yet year keeps that
            // value until the picker is moved. 年份上限为当前年份
            yearPicker.setMinValue(1970);
            yearPicker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR));
            yearPicker.setValue(year);
            // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
            // the value changes by scrolling rather than typing.
            yearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            tintPickerDivider(yearPicker);

            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(12);
            monthPicker.setValue(month);
            monthPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            tintPickerDivider(monthPicker);


            // Without these listeners confirm would report the parsed starting date no matter how
            // the wheels were moved.
            yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    year = newVal;
                }
            });
            monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    month = newVal;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_date;
    }

    /**
     * 重写该方法以调整窗口宽度占满屏幕
     */
    @Override
    protected void adjustWindowWidth() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        // 设置进入退出动画
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    /**
     * Uses reflection to find NumberPicker's private mSelectionDivider field and replace it with a
     * solid colour drawable. If no field of that name exists, the loop ends with the divider
     * unchanged; if setting it fails, the error is printed. break stops after the first match.
     */
    private void tintPickerDivider(NumberPicker picker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(ContextCompat.getColor(context, R.color.bgBase_content)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Cancel and confirm share this handler; only confirm calls the listener, and both dismiss.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void clickBt(View v) {
        if (v.getId() == R.id.tv_confirm) {
            String yearText = year + "";
            String monthText = month + "";
            if (year < 10) yearText = "0" + yearText;
            // Month 3 becomes "03", so year 2021 and month 3 produce "2021-03".
            if (month < 10) monthText = "0" + monthText;
            listener.onDateSelected(yearText + "-" + monthText);
        }
        dismiss();
    }


    /**
     * Receives the zero-padded "year-month" text built by clickBt.
     */
    public interface DateSelectListener {
        void onDateSelected(String date);
    }
}
