/*
 * Runs one screen for both account registration and password reset. The mode comes from an int
 * intent extra that initData reads. The user first asks for a verification code for a phone
 * number, which starts a 60-second countdown on the code button. The user then submits the phone,
 * code and password after local checks. The click handler writes the trimmed inputs into fields
 * that submit reads. Each network call shows a wait dialog, is added to the screen's subscriptions
 * and closes the screen with a toast when it succeeds.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsavo.app.common.util.ValidateUtils;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.bean.response.RespEmpty;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.widgets.CustomTopBar;
import com.evsavo.app.water.ui.widgets.DeleteEditText;

import java.util.concurrent.TimeUnit;

/**
 * @apiNote 注册/找回密码 页面
 */
public class RegisterActivity extends AppActivity {

    /**
     * Filled by RegisterActivity_ViewBinding. These fields stay null until binding and are null
     * again after unbind.
     */
    @BindView(R.id.et_register_mobile)
    DeleteEditText mEtBobile;
    @BindView(R.id.et_register_code)
    DeleteEditText mEtCode;
    @BindView(R.id.et_register_password)
    DeleteEditText mEtPassword;
    @BindView(R.id.tv_register_get_code)
    TextView mTvGetCode;
    @BindView(R.id.top_bar)
    CustomTopBar topBar;
    @BindView(R.id.tv_register_password)
    TextView mTvPassword;

    /**
     * Written from the inputs on each click just before use. The phone is read again on confirm,
     * so the number submitted can differ from the one the code was sent to.
     */
    private String phone;
    private String code;
    private String password;
    /**
     * Countdown length in seconds. The countdown emits this many values plus one, from this number
     * down to 0.
     */
    private final int countdownSeconds = 60;
    /**
     * Read from the intent in initData. Both submit and the code request use it.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_register;
    }

    @Override
    protected void initData() {
        super.initData();
        // Without the "mType" extra the screen registers. Only 1 changes the labels here, while
        // submit sends 0 to registration and every other value to password reset.
        type = getIntent().getIntExtra("mType", 0);
        if (type == 1) {
            mTvPassword.setText("新密码");
            topBar.setTitle("忘记密码");
        } else {
            topBar.setTitle("注册");
        }
    }


    /**
     * Picks the endpoint from the mode: 0 registers and any other value resets the password. The
     * two calls take the code and the password in different argument orders.
     */
    private void submit(int type) {
        // The wait dialog opens before the request is subscribed, and every terminal callback
        // below closes it.
        showWait("");
        if (type == 0) {
            addSubscription(ApiManager.getInstance().register(phone, password, code)
                    .subscribeWith(new DisposableObserver<RespEmpty>() {
                        @Override
                        public void onNext(@NonNull RespEmpty respEmpty) {
                            // The dialog is closed here because finish follows at once. onComplete
                            // closes it as well, which covers a stream that completes without a
                            // value.
                            dismissWaitDialog();
                            showLongToast("注册成功，请登录");
                            finish();
                        }

                        @Override
                        public void onComplete() {
                            dismissWaitDialog();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            dismissWaitDialog();
                            // ToastUtils builds the message from the error and falls back to the
                            // given text.
                            showToast(ToastUtils.getErrorMessage(e, "提交失败，请重试"));
                        }
                    })
            );
        } else {
            addSubscription(ApiManager.getInstance().resetPassword(phone, code, password)
                    .subscribeWith(new DisposableObserver<RespEmpty>() {
                        @Override
                        public void onNext(@NonNull RespEmpty respEmpty) {
                            dismissWaitDialog();
                            showLongToast("密码重置成功");
                            finish();
                        }

                        @Override
                        public void onComplete() {
                            dismissWaitDialog();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            dismissWaitDialog();
                            showToast(ToastUtils.getErrorMessage(e, "提交失败，请重试"));
                        }
                    })
            );
        }
    }

    private void sendVerifyCode(String mobile) {
        showWait("");
        // Passes the current mode along with the number.
        addSubscription(ApiManager.getInstance().getVerifyCode(mobile, type)
                .subscribeWith(new DisposableObserver<RespEmpty>() {
                    @Override
                    public void onNext(@NonNull RespEmpty respEmpty) {
                        dismissWaitDialog();
                        showToast(respEmpty.message);
                        // The countdown starts only after a success. After an error the button
                        // stays enabled so the user can retry.
                        startCountdown();
                    }

                    @Override
                    public void onComplete() {
                        dismissWaitDialog();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissWaitDialog();
                        showToast(ToastUtils.getErrorMessage(e, "获取验证码失败"));
                    }
                })
        );
    }

    private void startCountdown() {
        // interval ticks from 0 once per second. take(61) keeps indices 0 to 60, and map turns
        // them into 60, 59, down to 0. The label therefore shows 60s at once and 0s after 60
        // seconds, and onComplete then re-enables the button and restores its text.
        Observable
                .interval(0L, 1L, TimeUnit.SECONDS)
                .take(countdownSeconds + 1L)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        return countdownSeconds - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        mTvGetCode.setEnabled(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        mTvGetCode.setText("剩余" + aLong + "s");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        mTvGetCode.setEnabled(true);
                        mTvGetCode.setText("获取验证码");
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Disposed with the screen, so no tick runs after it is gone.
                        addSubscription(d);
                    }
                });
    }

    /**
     * Both views share this handler, which branches on the view id.
     */
    @OnClick({R.id.tv_register_get_code, R.id.bt_confirm})
    public void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_get_code:
                // The input is trimmed, so a number made only of spaces counts as empty.
                phone = ValidateUtils.getTextTrimmed(mEtBobile);
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                sendVerifyCode(phone);
                break;
            case R.id.bt_confirm:
                // All three inputs are read again on confirm, so edits made after requesting the
                // code are used.
                phone = ValidateUtils.getTextTrimmed(mEtBobile);
                code = ValidateUtils.getTextTrimmed(mEtCode);
                password = ValidateUtils.getTextTrimmed(mEtPassword);
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("密码不能为空");
                    return;
                }
                // Length is checked after trimming. For example, " 12345 " becomes 5 characters
                // and is rejected, while any 6 characters pass.
                if (password.length() < 6) {
                    showToast("密码长度少于6位");
                    return;
                }
                // Sends the mode that initData read from the intent.
                submit(type);
                break;
        }
    }
}
