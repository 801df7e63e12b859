/*
 * Shows one supervision work order and lets the user submit how it was carried out. initData reads
 * the token and the order passed in the intent. showOrder sets read-only mode, fills the number
 * list and selects the first id, and loadDetail fetches that id's detail, which showDetail writes
 * into the form. Picking another id from the list arrives as a SuperviseEvent that changes
 * superviseId and reloads. The confirm button checks the form, turns it into JSON and passes it to
 * submit, which closes the screen once the server answers with code 200.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.util.DateUtils;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.bean.response.RespEmpty;
import com.evsavo.app.water.bean.response.personal.RespSupervise;
import com.evsavo.app.water.bean.response.personal.RespSuperviseOrder;
import com.evsavo.app.water.bean.response.personal.RespSuperviseOrderDetail;
import com.evsavo.app.water.bean.response.personal.RespSupervisePut;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.module.personal.adapter.SuperviseAdapter;
import com.evsavo.app.water.ui.module.personal.event.PersonalEvents;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 督办工单详情
 *
 */
public class SuperviseOrderDetailActivity extends AppActivity {

    @BindView(R.id.tv_supervise_order_num)
    TextView mTvSuperviseNum;
    @BindView(R.id.tv_supervise_type_detail)
    TextView mTvType;
    @BindView(R.id.tv_supervise_order_request_time_detail)
    TextView mTvStartTime;
    @BindView(R.id.tv_supervise_order_request_depart_detail)
    TextView mTvDepart;
    @BindView(R.id.tv_supervise_order_origin_detail)
    TextView mTvOrigin;
    @BindView(R.id.tv_supervise_order_things_detail)
    TextView mTvThings;
    @BindView(R.id.tv_supervise_order_request_do_time_detail)
    TextView mTvEndTime;
    @BindView(R.id.tv_supervise_order_request_do_status_detail)
    TextView mTvStatus;

    @BindView(R.id.tv_supervise_order_request_do_true_time_detail)
    EditText mEtTrueTime;
    @BindView(R.id.tv_supervise_order_do_result_detail)
    EditText mEtResult;
    @BindView(R.id.tv_supervise_order_send_object_detail)
    EditText mEtSendObject;
    @BindView(R.id.et_supervise_order_contact_phone_detail)
    EditText mEtPhone;
    @BindView(R.id.et_supervise_order_remarks_detail)
    EditText mEtRemarks;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;

    @BindView(R.id.mRv_num)
    RecyclerView mRv;

    /**
     * Stays empty until initData reads it; each request below sends this value.
     */
    private String token = "";
    private RespSuperviseOrder order;// 督办指令实体
    /**
     * Id of the selected number, as text. It is null until showOrder or getSuperviseEvent sets it,
     * and loadDetail and confirm treat null or empty as nothing selected.
     */
    private String superviseId;
    /**
     * Read from the extras. Value 2 makes the form read-only, and 1 puts a format hint in the time
     * field. Any other value, including the default 0, shows the recorded time.
     */
    private int instructionType = 0;// 指令类型
    private boolean listVisible = true;// 为 true 时下次点击展开编号列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supervise_order;
    }

    @Override
    protected void initData() {
        super.initData();
        // Read before the extras, so the first loadDetail already has it.
        token = AccountManager.getInstance().getAppToken();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            order = bundle.getParcelable("KEY_ENTITY");
            // Bundle.getInt returns 0 when the key is absent.
            instructionType = bundle.getInt("KEY_INSTRUCTION_TYPE");

            // Any exception while filling the screen is only logged and leaves the form empty. For
            // example, a missing KEY_ENTITY leaves order null.
            try {
                showOrder();
            } catch (Exception e) {
                JLog.e(e);
            }
        }
    }

    private void showOrder() {
        // Type 2 is view-only: the confirm button is hidden, and the input fields stop taking
        // input with their hints blanked. Remarks is made non-focusable rather than disabled, so
        // it cannot get the keyboard.
        if (instructionType == 2) {
            mBtConfirm.setVisibility(View.GONE);
            mTvSuperviseNum.setEnabled(false);
            mEtTrueTime.setEnabled(false);
            mEtTrueTime.setHint("");
            mEtResult.setEnabled(false);
            mEtResult.setHint("");
            mEtSendObject.setEnabled(false);
            mEtSendObject.setHint("");
            mEtPhone.setEnabled(false);
            mEtPhone.setHint("");
            mEtRemarks.setFocusable(false);
            mEtRemarks.setHint("");
        }

        // The list shows one row per assigned id, and taps on the number show or hide it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);// 纵向排版
        mRv.setLayoutManager(linearLayoutManager);

        List<RespSupervise> items = order.assignIds;
        // With a null or empty id list no adapter is set, superviseId stays null and no detail is
        // loaded, so confirm later stops at its choose-a-number check.
        if (items != null && items.size() > 0) {
            SuperviseAdapter superviseAdapter = new SuperviseAdapter(items);
            mRv.setAdapter(superviseAdapter);
            // The first id is selected by default. Picking another from the list arrives through
            // getSuperviseEvent.
            superviseId = "" + items.get(0).id;
            mTvSuperviseNum.setText("" + items.get(0).degree);

            loadDetail();
        }
    }

    /**
     * Requests the detail for the selected id. With no id it returns before showing the wait
     * dialog. parseInt throws if the stored text is not a plain integer.
     */
    private void loadDetail() {
        if (TextUtils.isEmpty(superviseId))
            return;
        showWait("");
        // The wait dialog is closed in every callback, so it goes away whether the call delivers a
        // result, completes or fails.
        addSubscription(ApiManager.getInstance().getSuperviseOrderDetail(token, Integer.parseInt(superviseId)).subscribeWith(new DisposableObserver<RespSuperviseOrderDetail>() {
            @Override
            public void onNext(@NonNull RespSuperviseOrderDetail respSuperviseOrderDetail) {
                dismissWaitDialog();
                showDetail(respSuperviseOrderDetail);
            }

            @Override
            public void onComplete() {
                dismissWaitDialog();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Failures are only logged, so the form keeps what it showed before; after
                // switching ids this can be the previous id's detail.
                dismissWaitDialog();
                JLog.e(e);
            }

        }));
    }

    /**
     * Maps the type and state codes to labels; a code outside the listed cases leaves that label
     * blank, so type 5 shows an empty type.
     */
    private void showDetail(RespSuperviseOrderDetail respSuperviseOrderDetail) {
        String sType = "";
        switch (respSuperviseOrderDetail.type) {
            case 0:
                sType = "水质报警";
                break;
            case 1:
                sType = "突发污染事件";
                break;
            case 2:
                sType = "投诉事件";
                break;
            case 3:
                sType = "其他";
                break;
            default:
                break;
        }
        mTvType.setText(sType);
        mTvStartTime.setText(DateUtils.formatDay(respSuperviseOrderDetail.assignStartTime));
        mTvDepart.setText(respSuperviseOrderDetail.organization);
        mTvOrigin.setText(respSuperviseOrderDetail.source);
        mTvThings.setText(respSuperviseOrderDetail.events);
        mTvEndTime.setText(DateUtils.formatDay(respSuperviseOrderDetail.assignEndTime));

        String sStatus = "";
        switch (respSuperviseOrderDetail.assignState) {
            case 0:
                sStatus = "待确认";
                break;
            case 1:
                sStatus = "未完成";
                break;
            case 2:
                sStatus = "已完成";
                break;
            default:
                break;
        }
        mTvStatus.setText(sStatus);

        // In mode 1 the time field stays empty for entry, and its hint shows today's date in
        // formatDay form as an example of the expected input. Every other mode shows the recorded
        // time.
        if (instructionType == 1) {
            mEtTrueTime.setHint("格式为：" + DateUtils.formatDay(System.currentTimeMillis()));
        } else {
            mEtTrueTime.setText(DateUtils.formatDay(respSuperviseOrderDetail.actualAssignTime));
        }

        mEtResult.setText(respSuperviseOrderDetail.assignResult);
        mEtSendObject.setText(respSuperviseOrderDetail.submitTarget);
        mEtPhone.setText(respSuperviseOrderDetail.telphone);
        mEtRemarks.setText(respSuperviseOrderDetail.memo);
    }

    /**
     * 提交督办工单
     *
     * @param json 督办单的 JSON
     */
    private void submit(String json) {
        // Success needs both onNext and code 200. Any other code only closes the dialog, shows no
        // message and keeps the screen open.
        showWait("");
        addSubscription(ApiManager.getInstance().putSuperviseOrder(token, json).subscribeWith(new DisposableObserver<RespEmpty>() {
            @Override
            public void onNext(RespEmpty baseResponse) {
                dismissWaitDialog();
                if (200 == baseResponse.code) {
                    showToast("提交督办单成功");
                    finish();
                }

            }

            @Override
            public void onComplete() {
                dismissWaitDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissWaitDialog();
                // ToastUtils.getErrorMessage receives the error together with the fallback text to
                // show.
                showToast(ToastUtils.getErrorMessage(e, "提交失败，请重试"));
            }
        }));
    }

    @OnClick({R.id.tv_supervise_order_num, R.id.bt_confirm})
    public void setOnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_supervise_order_num:// 督办编号
                // When listVisible is true, the next tap opens the list. Starting from true, the
                // first tap shows the list and stores false; the second hides it and stores true.
                if (listVisible) {
                    mRv.setVisibility(View.VISIBLE);
                } else {
                    mRv.setVisibility(View.GONE);
                }
                listVisible = !listVisible;
                break;
            case R.id.bt_confirm:// 确认
                // 督办编号: an order without ids has none to submit for.
                if (TextUtils.isEmpty(superviseId)) {
                    showToast("请选择督办编号");
                    return;
                }
                // 实际督办时间
                String trueTime = mEtTrueTime.getText().toString().replaceAll(" ", "");
                // 督办结果
                String result = mEtResult.getText().toString().trim();
                // 报送对象
                String sendObject = mEtSendObject.getText().toString().replaceAll(" ", "");
                // 联系方式
                String phone = mEtPhone.getText().toString().replaceAll(" ", "");
                // 备注
                String remarks = mEtRemarks.getText().toString().trim();

                // Every space was removed above from the time, target and phone, so "a b" is checked
                // and sent as "ab"; the free-text result and remarks only lose outer spaces. The
                // checks run in field order and stop at the first failure with that field's message.
                if (TextUtils.isEmpty(trueTime)) {
                    showToast("请输入实际督办时间");
                    return;
                }

                if (!DateUtils.isValidDate(trueTime)) {
                    showToast("实际督办时间格式不正确");
                    return;
                }

                if (TextUtils.isEmpty(result)) {
                    showToast("请输入督办结果");
                    return;
                }

                if (TextUtils.isEmpty(sendObject)) {
                    showToast("请输入报送对象");
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入联系方式");
                    return;
                }

                // remarks is already trimmed, so an empty remark is sent as "".
                if (TextUtils.isEmpty(remarks)) {
                    remarks = "";
                }
                // assignId is parsed back from the selected id text, and the other fields carry
                // the cleaned inputs. Gson turns the object into the JSON body that submit sends.
                RespSupervisePut put = new RespSupervisePut();
                put.assignId = Integer.parseInt(superviseId);
                put.actualAssignTime = trueTime;
                put.assignResult = result;
                put.submitTarget = sendObject;
                put.telphone = phone;
                put.memo = remarks;
                com.google.gson.Gson gson = new com.google.gson.Gson();
                String putString = gson.toJson(put);
                submit(putString);
                break;
            default:
                break;
        }
    }


    /**
     * EventBus calls this on the main thread for each SuperviseEvent while the activity is
     * registered. It replaces the selection, collapses the list, resets listVisible so the next
     * tap on the number opens the list again, and reloads the detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSuperviseEvent(PersonalEvents.SuperviseEvent event) {
        RespSupervise supervise = event.supervise;
        superviseId = "" + supervise.id;
        mTvSuperviseNum.setText("" + supervise.degree);
        mRv.setVisibility(View.GONE);
        listVisible = true;

        loadDetail();
    }

}
