/*
 * Shows one instruction, loaded by id with the stored app token, and lets the user send written
 * feedback when none has been sent yet. initData reads the id from the extras and starts
 * loadDetail only when extras exist. The response fills in the sender, the time and the content.
 * Its status then decides between an open feedback box with a send button and the earlier feedback
 * shown read-only with its time. Pressing send checks the text, stores it in feedbackContent, and
 * submitFeedback posts it with the same token and id; success closes the screen.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.util.DateUtils;
import com.evsavo.app.common.util.ValidateUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.bean.response.RespEmpty;
import com.evsavo.app.water.bean.response.personal.RespInstructionDetail;
import com.evsavo.app.water.repository.ApiManager;

/**
 * <p/>
 * 通知送达详情
 */
public class InstructionDetailOneActivity extends AppActivity {
    @BindView(R.id.tv_ins_detail_people)
    TextView mTVPubPeople;
    @BindView(R.id.tv_ins_detail_send_time)
    TextView mTVPubTime;
    @BindView(R.id.tv_ins_detail_send_content)
    TextView mTVPubContent;
    @BindView(R.id.et_ins_feedback_content)
    EditText mEtFeedbackContent;
    @BindView(R.id.tv_ins_detail_feedback_time)
    TextView mTvFeedbackTime;
    @BindView(R.id.tv_ins_detail_line2)
    TextView mTvLine;
    @BindView(R.id.tv_ins_already_feedback)
    TextView mTvAlready;
    /**
     * Visible only while the instruction has no feedback yet.
     */
    @BindView(R.id.bt_send)
    Button mBtCommit;

    /**
     * userToken holds the app token. instructionId holds the KEY_RIVER_ID extra and is sent as the
     * instruction id in both requests.
     */
    private String userToken;
    private String instructionId;
    /**
     * Set by commit right before submitFeedback runs, which sends this field.
     */
    private String feedbackContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instruction_detail1;
    }

    @Override
    protected void initData() {
        super.initData();
        userToken = AccountManager.getInstance().getAppToken();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Without extras neither the id is set nor a request made, so the views keep their
            // layout defaults.
            instructionId = bundle.getString("KEY_RIVER_ID");
            loadDetail();
        }
    }

    private void loadDetail() {
        // Integer.parseInt runs before the request is built. A null or non-numeric instructionId throws
        // here, and the exception is only logged.
        try {
            showWait("");
            addSubscription(ApiManager.getInstance()
                    .getInstructionDetail(userToken, Integer.parseInt(instructionId))
                    .subscribeWith(new DisposableObserver() {
                        @Override
                        public void onNext(Object o) {
                            onDetailLoaded((RespInstructionDetail) o);
                        }

                        public void onDetailLoaded(RespInstructionDetail data) {
                            dismissWaitDialog();
                            mTVPubPeople.setText("发送人：" + data.pubName);
                            mTVPubTime.setText(DateUtils.formatDay(data.instructTime));
                            mTVPubContent.setText(data.content);
                            // Status "0" opens the form: an editable box with a border, the send
                            // button shown, and the line and label hidden. Any other status, such
                            // as "1", locks the box, removes its background, and fills it and the
                            // time view with the stored feedback.
                            if (data.status.equals("0")) { // 未反馈
                                mEtFeedbackContent.setEnabled(true);
                                mEtFeedbackContent.setBackground(getResources().getDrawable(R.drawable.bg_border_grey));
                                mTvLine.setVisibility(View.GONE);
                                mTvAlready.setVisibility(View.GONE);
                                mBtCommit.setVisibility(View.VISIBLE);
                            } else {
                                mEtFeedbackContent.setEnabled(false);
                                mEtFeedbackContent.setBackground(null);
                                mTvLine.setVisibility(View.VISIBLE);
                                mTvAlready.setVisibility(View.VISIBLE);
                                mBtCommit.setVisibility(View.GONE);
                                mTvFeedbackTime.setText(DateUtils.formatDay(data.feedbackTime));
                                mEtFeedbackContent.setText(data.feedbackContent);
                            }
                        }

                        @Override
                        public void onComplete() {
                            dismissWaitDialog();
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            dismissWaitDialog();
                            // Load errors are only logged; no message is shown and the views keep
                            // what they had.
                            JLog.e(throwable);
                        }
                    }));
        } catch (Exception e) {
            JLog.e(e);
        }
    }

    private void submitFeedback() {
        showWait("正在提交...");
        addSubscription(ApiManager.getInstance()
                .submitInstructionFeedback(userToken, instructionId, feedbackContent)
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        onSuccess((RespEmpty) o);
                    }

                    public void onSuccess(@NonNull RespEmpty data) {
                        dismissWaitDialog();
                        showToast("提交成功");
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissWaitDialog();
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Unlike a load error, a failed submit also shows a toast, and the screen
                        // stays open with the typed text.
                        JLog.e(throwable);
                        dismissWaitDialog();
                        showToast("提交失败，请重试");
                    }
                }));
    }

    @OnClick({R.id.bt_send})
    public void commit(View view) {
        feedbackContent = ValidateUtils.getTextTrimmed(mEtFeedbackContent);
        // Nothing is sent while the text is empty; a toast asks for content instead.
        if (TextUtils.isEmpty(feedbackContent)) {
            showToast("请输入反馈内容");
        } else {
            submitFeedback();
        }
    }
}
