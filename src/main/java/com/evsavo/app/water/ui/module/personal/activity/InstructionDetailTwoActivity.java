/*
 * Shows one instruction read-only: who it was sent to, when, and its content, and once it has been
 * answered, the feedback time, author and text. initData reads the id from the KEY_RIVER_ID extra
 * and calls loadDetail only when extras exist. The detail response then fills the views, and its
 * status decides whether the feedback block appears. Load errors are logged without any message to
 * the user.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.util.DateUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.bean.response.personal.RespInstructionDetail;
import com.evsavo.app.water.repository.ApiManager;

/**
 * <p/>
 * 通知送达详情
 */
public class InstructionDetailTwoActivity extends AppActivity {
    @BindView(R.id.tv_ins_detail_people)
    public TextView mTvSendPerson;
    @BindView(R.id.tv_ins_detail_send_time)
    public TextView mTvSendTime;
    @BindView(R.id.tv_ins_detail_send_content)
    public TextView mTvSendContent;

    /**
     * Holds the feedback views; hidden while the status is "0".
     */
    @BindView(R.id.rl_ins_detail_bottom_layout)
    public RelativeLayout mRlBottom;
    @BindView(R.id.tv_ins_detail_feedback_time)
    public TextView mTvFeedbackTime;

    @BindView(R.id.tv_ins_detail_feedback_people)
    public TextView mTvFeedbackPerson;
    @BindView(R.id.tv_ins_detail_feedback_content)
    public TextView mTvFeedbackContent;

    /**
     * userToken holds the app token. instructionId holds the KEY_RIVER_ID extra and is used as the
     * instruction id. This screen only reads; it makes the same detail request with no submission.
     */
    private String userToken;
    private String instructionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instruction_detail2;
    }

    @Override
    protected void initData() {
        super.initData();
        userToken = AccountManager.getInstance().getAppToken();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Without extras no id is read and no request is made.
            instructionId = bundle.getString("KEY_RIVER_ID");
            loadDetail();
        }
    }

    private void loadDetail() {
        // A null or non-numeric instructionId makes Integer.parseInt throw before the request is built.
        // The exception is only logged.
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
                            // The check keeps a null name from being printed as the text null; an
                            // empty or null name leaves just the label.
                            if (TextUtils.isEmpty(data.receiveUserName)) {
                                mTvSendPerson.setText("发送至：");
                            } else {
                                mTvSendPerson.setText("发送至：" + data.receiveUserName);
                            }

                            mTvSendTime.setText(DateUtils.formatDay(data.instructTime));
                            mTvSendContent.setText(data.content);
                            // Any status other than "0" shows the bottom block and fills its three
                            // views; with "0" they are hidden and left unfilled.
                            if (data.status.equals("0")) { // 未反馈
                                mRlBottom.setVisibility(View.GONE);
                            } else {
                                mRlBottom.setVisibility(View.VISIBLE);
                                mTvFeedbackTime.setText(DateUtils.formatDay(data.feedbackTime));
                                mTvFeedbackPerson.setText(data.feedbackName);
                                mTvFeedbackContent.setText(data.feedbackContent);
                            }
                        }

                        @Override
                        public void onComplete() {
                            dismissWaitDialog();
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            dismissWaitDialog();
                            // Only logged; closing the wait dialog leaves the screen usable but
                            // without the detail.
                            JLog.e(throwable);
                        }
                    }));
        } catch (Exception e) {
            // Catches what is thrown while the request is being built; failures of the request
            // itself arrive in onError.
            JLog.e(e);
        }
    }

}
