package com.evsavo.app.common.util;

import android.widget.EditText;

/**
 * 输入校验工具类
 */
public class ValidateUtils {

    private ValidateUtils() {
    }

    /**
     * 输入框去掉首尾空格后的文字
     */
    public static String getTextTrimmed(EditText editText) {
        return editText.getText().toString().trim();
    }
}
