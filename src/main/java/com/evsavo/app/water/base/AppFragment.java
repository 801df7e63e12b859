/*
 * Fragment counterpart of AppActivity: it routes the optional top bar's clicks to overridable
 * hooks and manages one wait dialog at a time. The listener is set in onResume, so it is set again
 * each time the fragment resumes. onBackClick does nothing by default, so subclasses decide what
 * back means.
 */
package com.evsavo.app.water.base;

import android.support.annotation.Nullable;

import butterknife.BindView;

import com.evsavo.app.common.base.BaseLazyFragment;
import com.evsavo.app.water.ui.widgets.CustomTopBar;
import com.evsavo.app.water.ui.widgets.WaitDialog;

/**
 * 基础Fragment
 */
public abstract class AppFragment extends BaseLazyFragment {

    @Nullable
    @BindView(com.evsavo.app.water.R.id.top_bar)
    CustomTopBar mTopBar;

    private WaitDialog waitDialog;

    @Override
    public void onResume() {
        super.onResume();
        // mTopBar stays null when the fragment's layout has no top_bar view, and then no listener
        // is set.
        if (mTopBar != null) {
            mTopBar.setClickTitleListener(new CustomTopBar.TitleBarListener() {
                @Override
                public void onLeftClick() {
                    onBackClick();
                }

                @Override
                public void onRightClick() {
                    AppFragment.this.onRightClick();
                }

                @Override
                public void onTitleClick() {
                    AppFragment.this.onTitleClick();
                }

                @Override
                public void onTitleSelectClick() {
                    AppFragment.this.onMenuClick();
                }
            });
        }
    }

    /**
     * 显示等待小框
     */
    protected void showWaitDialog(String msg, boolean cancelAble) {
        // A dialog that is still showing is closed before the field is pointed at the new one,
        // because dismissWaitDialog only reaches the newest dialog.
        if (null != waitDialog && waitDialog.isShowing()) {
            dismissWaitDialog();
        }
        this.waitDialog = new WaitDialog(activity, com.evsavo.app.water.R.style.dialog_transparent, msg, cancelAble);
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
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * 隐藏等待对话框, 同 dismissWaitDialog()
     */
    protected void hideWait() {
        dismissWaitDialog();
    }

    /**
     * Empty here, so the left button does nothing unless a subclass overrides this method.
     */
    protected void onBackClick() {/*空方法*/}

    protected void onRightClick() {/*空方法*/}

    protected void onTitleClick() {/*空方法*/}

    protected void onMenuClick() {/*空方法*/}
}
