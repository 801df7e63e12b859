/*
 * Shows a confirm dialog with a title, a message and a cancel / confirm pair, and reports the
 * choice to an optional two-method listener. initViews always hides the iv_sure2 button and
 * applies a constructor message if one was given. In mode 1 it then overwrites the title, message
 * and labels with a fixed login prompt. adjustWindowWidth sizes the window and centres it, and
 * each click handler notifies the listener before dismissing.
 */
package com.evsavo.app.water.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsavo.app.common.base.BaseDialog;
import com.evsavo.app.common.ui.DensityUtil;
import com.evsavo.app.water.R;

/**
 * 描 述:
 * <p/>
 * 自定义通用提醒对话框,带选择确认、取消、
 */

public class BaseSelectWithTitleDialog extends BaseDialog {
    /**
     * Only mode 1 sets the title, message and button labels. Any other value keeps the texts from
     * the layout, except a message given to the constructor.
     */
    int                   mode;
    @BindView(R.id.dialog_base_title)
    TextView              mTvTitle;
    @BindView(R.id.dialog_base_content)
    TextView              mTvContent;
    @BindView(R.id.iv_cancel)
    TextView              tvCancel;
    @BindView(R.id.iv_sure)
    TextView              tvSure;
    @BindView(R.id.dialog_bottom_layout)
    LinearLayout          bottomLayout;
    @BindView(R.id.iv_sure2)
    TextView              tvSure2;
    /**
     * Null when the content constructor is used, so taps there only close the dialog.
     */
    TitleClickListener listener;
    /**
     * Set only by the second constructor; in mode 1 initViews overwrites it with the login text.
     */
    String content;

    /**
     * Only this constructor calls setDismissible(false) and setCloseOnTouchOutside(false); the
     * content constructor leaves both at BaseDialog's defaults.
     */
    public BaseSelectWithTitleDialog(Context context, int themeResId, int mode, TitleClickListener listener) {
        super(context, themeResId);
        this.listener = listener;
        this.mode = mode;
        this.setDismissible(false);
        this.setCloseOnTouchOutside(false);
    }
    public BaseSelectWithTitleDialog(Context context, int themeResId, String content,  int mode) {
        super(context, themeResId);
        this.content = content;
        this.mode = mode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_base_select_tip_with_title;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Hidden whatever the mode, so only the two bottom-row buttons can be tapped.
        tvSure2.setVisibility(View.GONE);
        // Only null is skipped here, so an empty string does replace the layout's message.
        if (content != null) {
            mTvContent.setText(content);
        }
        // Mode 1 writes the title and message after the content check above, so a message passed
        // in with mode 1 is replaced, for example "abc" becomes "您还未登录，请先去登录".
        switch (mode) {
            case 1:
                bottomLayout.setVisibility(View.VISIBLE);
                tvCancel.setText("取消");
                tvSure.setText("确定");
                mTvTitle.setText("登录提醒");
                mTvContent.setText("您还未登录，请先去登录");
                tvCancel.setTextColor(context.getResources().getColor(R.color.textBase3));
                tvSure.setTextColor(context.getResources().getColor(R.color.blue_bg));
                break;
        }
    }


    /**
     * The listener is called before dismiss(); if the listener throws, the dismiss is skipped.
     */
    @OnClick(R.id.iv_sure)
    void onSureClick(View view) {
        if (listener != null) {
            listener.onSure(view);
        }
        dismiss();
    }

    @OnClick(R.id.iv_cancel)
    void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel(view);
        }
        dismiss();
    }

    /**
     * The listener check has no body, so a click here, if the view were shown, would only close
     * the dialog.
     */
    @OnClick(R.id.iv_sure2)
    void onSureClick2(View view) {
        if (listener != null) {
        }
        dismiss();
    }

    /**
     * 调整窗口宽度为260dp并居中显示
     */
    @Override
    protected void adjustWindowWidth() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtil.dip2px(context, 260.0F);
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * It has no counterpart to onSure2, because this dialog keeps the third button hidden.
     */
    public interface TitleClickListener {
        void onSure(View view);
        void onCancel(View view);
    }
}
