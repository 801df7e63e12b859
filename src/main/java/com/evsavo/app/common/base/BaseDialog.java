package com.evsavo.app.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * 基础对话框：setContentView(getLayoutId()) -> 绑定控件 -> initViews -> adjustWindowWidth
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        adjustWindowWidth();
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 控件绑定之后调用
     */
    protected void initViews() {
    }

    /**
     * 调整窗口宽度为屏幕宽度的80%并居中显示
     */
    protected void adjustWindowWidth() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 是否可以用返回键关闭
     */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
    }

    /**
     * 点击窗口外部是否关闭
     */
    public void setCloseOnTouchOutside(boolean close) {
        setCanceledOnTouchOutside(close);
    }
}
