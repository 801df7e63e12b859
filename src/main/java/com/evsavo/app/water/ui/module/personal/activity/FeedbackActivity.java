/*
 * Collects a problem description, a contact method and a contact person, checks that none is
 * empty, and submits them with the stored app token through ApiManager. The click handler copies
 * the texts into fields that submitFeedback then reads, so they are set before each request. A
 * successful response shows a toast and closes the screen; a failure keeps the screen open and
 * shows an error message.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import io.reactivex.observers.DisposableObserver;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsavo.app.common.util.ValidateUtils;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.bean.response.RespEmpty;
import com.evsavo.app.water.repository.ApiManager;

/**
 * <p/>
 * 意见反馈
 */
public class FeedbackActivity extends AppActivity {
    /**
     * Captured once in initData and reused for every submission from this screen.
     */
    private String userToken;
    private String problemText;
    private String contactInfo;
    private String contactPeople;

    @BindView(R.id.et_problem_and_opinion)
    EditText mEtProblem;
    @BindView(R.id.et_contact_info)
    EditText mEtInfo;
    @BindView(R.id.et_contact_people)
    EditText mEtPeople;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        super.initData();
        userToken = AccountManager.getInstance().getAppToken();
    }

    private void submitFeedback() {
        showWait("正在提交，请稍后");
        // Arguments go in the order token, problem, contact info, contact person, with the values
        // captured by the last click that passed the checks.
        addSubscription(ApiManager.getInstance()
                .submitFeedback(userToken, problemText, contactInfo, contactPeople)
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((RespEmpty) o);
                    }

                    // Finishing here means a successful submit always leaves the screen.
                    public void onSuccess(RespEmpty data) {
                        dismissWaitDialog();
                        showToast("已反馈");
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissWaitDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitDialog();
                        // The given text is passed to getErrorMessage as the fallback message for
                        // this failure.
                        showToast(ToastUtils.getErrorMessage(e, "提交失败，请重新提交"));
                    }
                }));
    }

    @OnClick({R.id.bt_commit})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                problemText = ValidateUtils.getTextTrimmed(mEtProblem);
                contactInfo = ValidateUtils.getTextTrimmed(mEtInfo);
                contactPeople = ValidateUtils.getTextTrimmed(mEtPeople);
                // Only the first empty field is reported, in the order problem, contact info,
                // contact person; nothing is sent until all three are non-empty.
                if (TextUtils.isEmpty(problemText)) {
                    ToastUtils.showToast("请描述您的问题和意见");
                } else if (TextUtils.isEmpty(contactInfo)) {
                    showToast("请输入联系方式");
                } else if (TextUtils.isEmpty(contactPeople)) {
                    showToast("请输入联系人信息");
                } else {
                    submitFeedback();
                }
                break;
            default:
                break;
        }
    }
}
