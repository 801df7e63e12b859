/*
 * Shows the app's modal prompts: a tip dialog for error or plain messages, a titled selection
 * dialog, and AlertDialogs with one or two buttons. showErrorTip turns the Throwable's type into a
 * user-facing message before display, preferring it over the passed text. The instance methods go
 * through the holder-backed singleton and the rest are static. Every method builds and shows a new
 * dialog on each call.
 */
package com.evsavo.app.water.util2;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.evsavo.app.common.base.BaseException;
import com.evsavo.app.water.R;
import com.evsavo.app.water.ui.dialog.BaseSelectTipDialog;
import com.evsavo.app.water.ui.dialog.BaseSelectWithTitleDialog;

import retrofit2.HttpException;

import java.net.UnknownHostException;

public class DialogHelper {

    private DialogHelper() {

    }

    public final static DialogHelper getInstance() {
        return DialogHelper.SingletonHolder.instance;
    }


    /**
     * The exception type wins over msg: UnknownHostException gives the check-your-network text,
     * retrofit HttpException gives the generic request-failed text, and BaseException gives its
     * own error message. Any other or null e keeps msg. Example: a BaseException whose getErrorMsg
     * is empty leaves msgS empty, and the next step swaps in the request-failed text.
     */
    public void showErrorTip(Context ctx, String msg, Throwable e) {
        String msgS = msg;
        if (e instanceof UnknownHostException) {
            msgS = "请检查你的网络!";
        } else if (e instanceof HttpException) {
            msgS = "请求失败，请稍后再试!";
        } else if (e instanceof BaseException) {
            msgS = ((BaseException) e).getErrorMsg();
        }
        // Guards null as well as empty, so a null msg with a plain Throwable still shows the
        // generic failure text.
        msgS = TextUtils.isEmpty(msgS) ? "请求失败，请稍后再试!" : msgS;

        BaseSelectTipDialog dialog = new BaseSelectTipDialog(ctx, R.style.dialog_transparent, msgS,
                2);
        dialog.show();

    }

    public void showTip(Context ctx, String msg) {
        new BaseSelectTipDialog(ctx, R.style.dialog_transparent, msg,
                2).show();
    }

    /**
     * resources is handed straight to BaseSelectWithTitleDialog, which decides how it is used;
     * clicks go to listener.
     */
    public static void showSelectDialog(Context context, int resources, BaseSelectWithTitleDialog.TitleClickListener listener) {
        BaseSelectWithTitleDialog dialog = new BaseSelectWithTitleDialog(context, R.style.dialog_transparent, resources, listener);
        dialog.show();
    }


    public static void showConfirm(Context ctx, String msgText) {
        new AlertDialog.Builder(ctx)
                .setMessage(msgText)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    public static void showConfirmRes(Context ctx, int msgRes) {
        new AlertDialog.Builder(ctx)
                .setMessage(msgRes)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Cancel only dismisses, while OK runs confirmCallback, and AlertDialog closes itself after
     * either button.
     */
    public static void showCancelConfirm(Context ctx, String msgText, DialogInterface.OnClickListener confirmCallback) {
        new AlertDialog.Builder(ctx)
                .setMessage(msgText)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", confirmCallback)
                .create().show();
    }


    /**
     * Both buttons share onClickListener, so it must tell them apart by the which argument; the
     * negative button shows s1 and the positive button shows s2.
     */
    public static void showTwoButtonDialog(Context context, String s1, String s2, String clickContent, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(context)
                .setMessage(clickContent)
                .setNegativeButton(s1, onClickListener)
                .setPositiveButton(s2, onClickListener)
                .create().show();
    }

    /**
     * isNotRemind feeds setCancelable. When it is false, back presses and outside taps cannot
     * close the dialog, and only the single OK button, wired to confirmCallback, ends it.
     */
    public static void showCheckDialog(Context ctx, String msgText, boolean isNotRemind, DialogInterface.OnClickListener confirmCallback) {
        new AlertDialog.Builder(ctx)
                .setMessage(msgText)
                .setCancelable(isNotRemind)
                .setNegativeButton("确定", confirmCallback)
                .create().show();
    }


    /**
     * The holder class is loaded, and the instance built, only when getInstance first touches it.
     * Class initialisation runs once under the JVM's own lock, so no explicit synchronisation is
     * needed.
     */
    private static class SingletonHolder {

        private static final DialogHelper instance = new DialogHelper();

    }

}
