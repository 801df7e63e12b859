/*
 * Gives activities a shared base: it routes the four click events of an optional top bar to
 * overridable hooks, manages one wait dialog at a time, and offers toast shortcuts.
 * AppActivity_ViewBinding fills the top bar field, which stays null when the layout has no top_bar
 * view, so initData attaches the listener only when the bar exists. onRightClick, onTitleClick and
 * onMenuClick do nothing here, while onBackClick closes the screen.
 */
package com.evsavo.app.water.base;

import android.support.annotation.Nullable;

import butterknife.BindView;

import com.evsavo.app.common.base.BaseActivity;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.ui.widgets.CustomTopBar;
import com.evsavo.app.water.ui.widgets.WaitDialog;

/**
 * 基础Activity
 */
public abstract class AppActivity extends BaseActivity {

    /**
     * Marked nullable because the binding looks this view up as optional, so it is null when the
     * layout has no top_bar view.
     */
    @Nullable
    @BindView(R.id.top_bar)
    CustomTopBar mTopBar;

    private WaitDialog waitDialog;

    @Override
    protected void initData() {
        if (mTopBar != null) {
            mTopBar.setClickTitleListener(new CustomTopBar.TitleBarListener() {
                @Override
                public void onLeftClick() {
                    // The left button goes through onBackClick, so a subclass override can change
                    // what back does.
                    onBackClick();
                }

                @Override
                public void onRightClick() {
                    AppActivity.this.onRightClick();
                }

                @Override
                public void onTitleClick() {
                    AppActivity.this.onTitleClick();
                }

                @Override
                public void onTitleSelectClick() {
                    AppActivity.this.onMenuClick();
                }
            });
        }
    }

    /**
     * 显示等待小框
     */
    protected void showWaitDialog(String msg, boolean cancelAble) {
        // Each call makes a new dialog and keeps only the newest one, which is the one
        // dismissWaitDialog closes, so one still showing is closed first.
        dismissWaitDialog();
        this.waitDialog = new WaitDialog(activity, R.style.dialog_transparent, msg, cancelAble);
        this.waitDialog.show();
    }

    /**
     * 显示等待小框
     */
    protected void showWait(String msg) {
        showWaitDialog(msg, true);
    }

    /**
     * 隐藏等待对话框
     */
    protected void dismissWaitDialog() {
        // Does nothing when no dialog has been created yet or it is already closed; the reference
        // is kept either way.
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * 短时间 Toast
     *
     * @param description
     */
    public void showToast(String description) {
        ToastUtils.showToast(description);
    }

    /**
     * 长时间 Toast
     *
     * @param description
     */
    public void showLongToast(String description) {
        ToastUtils.showLongToast(description);
    }

    /**
     * 点击返回，关闭页面
     */
    protected void onBackClick() {
        // Default back action closes this activity.
        finish();
    }

    protected void onRightClick() {/*空方法*/}

    protected void onTitleClick() {/*空方法*/}

    protected void onMenuClick() {/*空方法*/}
}
