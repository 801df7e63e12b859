package com.evsavo.app.common.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.evsavo.app.common.base.BaseApplication;
import com.evsavo.app.common.base.BaseException;

import retrofit2.HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Toast 工具类
 */
public class ToastUtils {

    private ToastUtils() {
    }

    /**
     * 短时间 Toast
     */
    public static void showToast(String message) {
        makeToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间 Toast
     */
    public static void showLongToast(String message) {
        makeToast(message, Toast.LENGTH_LONG);
    }

    private static void makeToast(String message, int duration) {
        if (TextUtils.isEmpty(message) || BaseApplication.getInstance() == null) {
            return;
        }
        Toast.makeText(BaseApplication.getInstance(), message, duration).show();
    }

    /**
     * 请求异常转为提示文字，无法识别时返回 fallback
     */
    public static String getErrorMessage(Throwable t, String fallback) {
        String message = null;
        if (t instanceof UnknownHostException || t instanceof ConnectException
                || t instanceof SocketTimeoutException) {
            message = "请检查你的网络!";
        } else if (t instanceof HttpException) {
            message = "请求失败，请稍后再试!";
        } else if (t instanceof BaseException) {
            message = ((BaseException) t).getErrorMsg();
        }
        return TextUtils.isEmpty(message) ? fallback : message;
    }
}
