/*
 * Lets the user change their password. The three inputs are read through
 * ValidateUtils.getTextTrimmed and checked in turn. Only when all are present and the two new
 * entries match are the old and new values sent with the app token. initData caches the token
 * before any click. The click handler stores the input text in fields that submitPasswordChange
 * reads. On success the screen closes, the account is logged out and the login screen opens. On
 * error a toast shows the failure.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.common.util.ValidateUtils;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.bean.response.RespEmpty;
import com.evsavo.app.water.ui.widgets.DeleteEditText;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends AppActivity {
    @BindView(R.id.et_old_password)
    DeleteEditText mEtOld;
    @BindView(R.id.et_new_password)
    DeleteEditText mEtNew;
    @BindView(R.id.et_new_password2)
    DeleteEditText mEtNew2;

    ///////////////////////////////////////////////////////////////////////////
    // 变量
    ///////////////////////////////////////////////////////////////////////////
    private String oldPassword;
    /**
     * Filled by the click handler just before the request is built, so these always hold the
     * values of the latest accepted submit.
     */
    private String newPassword;
    private String confirmPassword;
    /**
     * Read once in initData, so every request from this screen uses the token present when it
     * opened.
     */
    private String userToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initData() {
        super.initData();
        userToken = AccountManager.getInstance().getAppToken();
    }

    @OnClick(R.id.bt_modify_password)
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_modify_password:
                oldPassword = ValidateUtils.getTextTrimmed(mEtOld);
                newPassword = ValidateUtils.getTextTrimmed(mEtNew);
                confirmPassword = ValidateUtils.getTextTrimmed(mEtNew2);
                // The checks run in order and stop at the first failure, so only one toast shows.
                // For example, if both the old and new passwords are empty, only the old-password
                // message appears.
                if (TextUtils.isEmpty(oldPassword)) {
                    showToast("旧密码不能为空");
                    return;
                } else if (TextUtils.isEmpty(newPassword)) {
                    showToast("新密码不能为空");
                    return;
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    showToast("请再次输入新密码");
                    return;
                } else if (!newPassword.equals(confirmPassword)) {
                    showToast("两次输入的新密码不一致");
                    return;
                } else {
                    submitPasswordChange();
                }
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 请求事件
    ///////////////////////////////////////////////////////////////////////////

    /*
        修改密码
      */
    private void submitPasswordChange() {
        // Sends the old password, the new password and the cached token. The single RespEmpty
        // result is handled by the observer below.
        addSubscription(ApiManager.getInstance().modifyPassword(oldPassword, newPassword, userToken)
                .subscribeWith(new DisposableObserver<RespEmpty>() {
                    @Override
                    public void onNext(RespEmpty value) {
                        handleResult(value);
                    }

                    // Finishes this screen and logs out before starting LoginActivity, so the user
                    // has to sign in again with the new password. The bundle passes account type 2
                    // to the login screen.
                    public void handleResult(RespEmpty respEmpty) {
                        dismissWaitDialog();
                        finish();
                        showToast("密码修改成功，请重新登录");
                        AccountManager.getInstance().logout();
                        Bundle bundle = new Bundle();
                        bundle.putInt("KEY_ACCOUNT_TYPE", 2);
                        ActivityStarter.startActivity(activity, LoginActivity.class, bundle);
                    }

                    @Override
                    public void onComplete() {
                        // Dismissing here too covers a stream that completes without calling
                        // onNext.
                        dismissWaitDialog();
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        dismissWaitDialog();
                        // getErrorMessage receives the throwable along with the default failure
                        // text to use as a fallback.
                        showToast(ToastUtils.getErrorMessage(throwable, "密码修改失败，请重试"));
                    }
                }));
    }
}
