/*
 * Lets the user type an instruction and send it to the recipients passed in through the launching
 * intent. initData reads the app token and the recipient list, then shows the recipients' names on
 * one line. The send button's handler checks the text, joins the recipients' user ids and hands
 * both to sendInstruction. sendInstruction posts them through ApiManager and closes the screen
 * once the server answers.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsavo.app.common.util.ValidateUtils;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.bean.response.RespEmpty;
import com.evsavo.app.water.bean.response.personal.RespSecondRiverLeaderInfo;
import com.evsavo.app.water.repository.ApiManager;

import java.util.List;

/**
 * 发送指令页面
 */
public class SendInstructionActivity extends AppActivity {
    @BindView(R.id.et_send_ins)
    EditText mEtSendContent;
    @BindView(R.id.tv_send_ins_people)
    TextView mTvPeoples;

    /**
     * Trimmed text from the input box, read again on each send tap.
     */
    private String instructionContent;
    private String userToken;
    /**
     * Recipients read from the extras under KEY_ENTITY; stays null when the intent carries no
     * extras or no list under that key.
     */
    private List<RespSecondRiverLeaderInfo> recipients;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instructions_send;
    }


    @Override
    protected void initData() {
        super.initData();
        userToken = AccountManager.getInstance().getAppToken();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            recipients = bundle.getParcelableArrayList("KEY_ENTITY");
        }
        // Names are joined with the Chinese enumeration comma, e.g. two recipients A and B show as
        // A、B; with no recipients the label keeps its layout text.
        if (recipients != null && recipients.size() > 0) {
            StringBuilder content = new StringBuilder();
            for (int i = 0; i < recipients.size(); i++) {
                content.append(recipients.get(i).responserName);
                if (i < recipients.size() - 1) {
                    content.append("、");
                }
            }
            mTvPeoples.setText(content.toString());
        }
    }

    /**
     * receiver is the comma-separated id string built by setOnClick. Success dismisses the wait
     * dialog, shows a toast and finishes the activity. An error keeps the screen open with the
     * typed text so the user can try again, and shows the error's message or the fallback text.
     */
    private void sendInstruction(String receiver, String content) {
        showWait("");
        addSubscription(ApiManager.getInstance().sendInstruction(userToken, receiver, content)
                .subscribeWith(new DisposableObserver<RespEmpty>() {
                    @Override
                    public void onNext(RespEmpty respEmpty) {
                        dismissWaitDialog();
                        showToast("指令发送成功");
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissWaitDialog();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissWaitDialog();
                        showToast(ToastUtils.getErrorMessage(e, "发送失败，请重试"));
                    }
                }));
    }

    @OnClick(R.id.bt_send)
    public void setOnClick(View v) {
        instructionContent = ValidateUtils.getTextTrimmed(mEtSendContent);
        // Empty covers both an empty box and one holding only whitespace, since the text is
        // trimmed first.
        if (TextUtils.isEmpty(instructionContent)) {
            showToast("请输入指令内容");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();

        // Ids are joined with a plain comma and no trailing separator, e.g. ids 12 and 34 give
        // 12,34.
        for (int i = 0; i < recipients.size(); i++) {
            stringBuilder.append(recipients.get(i).userId);
            if (i < recipients.size() - 1)
                stringBuilder.append(",");
        }
        sendInstruction(stringBuilder.toString().trim(), instructionContent);
    }

}
