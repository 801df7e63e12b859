/*
 * Shows a tip dialog whose message and buttons depend on an integer mode, and reports the tapped
 * button to an optional listener. initViews fills the fields that the binding class has already
 * injected, so binding must happen before it runs. The mode decides whether the two-button bottom
 * row or the single iv_sure2 button is visible. Each click handler calls the listener first, if
 * there is one, and then dismisses, so the callback runs while the dialog is still showing.
 */
package com.evsavo.app.water.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsavo.app.common.base.BaseDialog;
import com.evsavo.app.water.R;

/**
 * 描 述:
 * <p/>
 * 自定义通用提醒对话框,带选择确认、取消、
 */

public class BaseSelectTipDialog extends BaseDialog {
    /**
     * 1 shows the "forgot password" / "re-enter" pair, 2 shows only the iv_sure2 button, and 3
     * shows cancel / confirm. Any other value keeps the layout's own visibility and labels,
     * because the switch has no default branch.
     */
    int                mode;
    @BindView(R.id.dialog_base_content)
    TextView           mTvContent;
    @BindView(R.id.iv_cancel)
    TextView           tvCancel;
    @BindView(R.id.iv_sure)
    TextView           tvSure;
    @BindView(R.id.dialog_bottom_layout)
    LinearLayout       bottomLayout;
    @BindView(R.id.iv_sure2)
    TextView           tvSure2;
    /**
     * Stays null when the four-argument constructor is used; the click handlers then only dismiss.
     */
    TipClickListener listener;
    /**
     * A null or empty value makes initViews show the fallback prompt "请选择".
     */
    String content;

    /**
     * 用于添加动态内容的提醒对话框
     */
    public BaseSelectTipDialog(Context context, int themeResId, String content, int mode, TipClickListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
        this.mode = mode;
    }
    /**
     * Without a listener, every button just closes the dialog.
     */
    public BaseSelectTipDialog(Context context, int themeResId, String content,  int mode) {
        super(context, themeResId);
        this.content = content;
        this.mode = mode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_base_select_tip;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // TextUtils.isEmpty treats null and "" alike, so both show the fallback prompt.
        mTvContent.setText(!TextUtils.isEmpty(content) ? content : "请选择");
        switch (mode) {
            case 1:
                bottomLayout.setVisibility(View.VISIBLE);
                // Modes 1 and 3 hide the lone button and mode 2 hides the row, so each mode shows
                // one set of buttons, never both.
                tvSure2.setVisibility(View.GONE);
                tvCancel.setText("忘记密码");
                tvSure.setText("重新输入");
                tvCancel.setTextColor(context.getResources().getColor(R.color.textBase3));
                tvSure.setTextColor(context.getResources().getColor(R.color.blue_bg));
                break;
            case 2:
                bottomLayout.setVisibility(View.GONE);
                tvSure2.setVisibility(View.VISIBLE);
                tvSure2.setTextColor(context.getResources().getColor(R.color.textBase1));
                break;
            case 3:
                bottomLayout.setVisibility(View.VISIBLE);
                tvSure2.setVisibility(View.GONE);
                tvCancel.setText("取消");
                tvSure.setText("确定");
                tvCancel.setTextColor(context.getResources().getColor(R.color.textBase3));
                tvSure.setTextColor(context.getResources().getColor(R.color.blue_bg));
                break;
        }
    }


    /**
     * The listener is told before dismiss() runs; an exception thrown by the listener stops the
     * dismiss.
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

    @OnClick(R.id.iv_sure2)
    void onSureClick2(View view) {
        if (listener != null) {
            listener.onSure2(view);
        }
        dismiss();
    }

    /**
     * All three callbacks must be implemented even though a given mode shows only some of the
     * buttons.
     */
    public interface TipClickListener {
        void onSure(View view);
        void onCancel(View view);
        void onSure2(View view);
    }
}
