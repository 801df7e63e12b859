/*
 * River leader's personal center. On each resume it blanks the info fields and masks department
 * and phone with asterisks. It also hides both sign-in views and rereads the app token. It then
 * runs two independent requests. The leader info request fills the fields and stores riverId and
 * riverName. The sign status request shows either the sign button or the already-signed label.
 * Pull-to-refresh repeats both requests. signIn posts a sign-in and, on a response, switches to
 * the signed state. The stored riverId and riverName become extras for screens opened from the
 * click handler, and the top-bar right click opens sign records.
 */
package com.evsavo.app.water.ui.module.personal.fragment;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AppFragment;
import com.evsavo.app.water.bean.response.RespEmpty;
import com.evsavo.app.water.bean.response.personal.RespRiverLeaderInfo;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.module.personal.activity.ComplainSuggestSoluteActivity;
import com.evsavo.app.water.ui.module.personal.activity.InsDeliveryReceiverActivity;
import com.evsavo.app.water.ui.module.personal.activity.MailListActivity;
import com.evsavo.app.water.ui.module.personal.activity.RiverInfoStaticsActivity;
import com.evsavo.app.water.ui.module.personal.activity.RiverPatrolActivity;
import com.evsavo.app.water.ui.module.personal.activity.SettingActivity;
import com.evsavo.app.water.ui.module.personal.activity.SignRecordActivity;
import com.evsavo.app.water.ui.module.personal.activity.WaitDoThingsActivity;
import com.evsavo.app.water.ui.module.riverinfo.activity.RiverInfoContainerActivity;
import com.evsavo.app.water.ui.widgets.CustomTopBar;

/**
 * 河长个人中心
 */
public class PersonalCenterRiverFragment extends AppFragment {

    @BindView(R.id.tv_resp_river_leader)
    TextView mTvRespRiver;//负责河长
    @BindView(R.id.tv_liaison_man)
    TextView mTvLiaisonMan;//联络员
    @BindView(R.id.tv_contact_depart)
    TextView mTvContactDepart;//联系部门
    @BindView(R.id.tv_contact_mobile)
    TextView mTvContactMobile;//联系电话
    @BindView(R.id.tv_river_name)
    TextView mTvRiverName;//负责河段名称
    @BindView(R.id.tv_river_level)
    TextView mTvRiverLevel;//河流级别

    @BindView(R.id.bt_sign)
    Button mBtSign;//签到
    @BindView(R.id.tv_already_sign)
    TextView mTvAlreadySign;//已签到文字

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新
    @BindView(R.id.top_bar)
    CustomTopBar customTopBar;

    /**
     * Holds the app token from AccountManager. It is sent as the token for leader info, sign
     * status and sign-in.
     */
    private String userToken;

    private String riverId;//河段id
    private String riverName;//河段名称

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center_river_leader;
    }

    @Override
    protected void initViews(View view) {
        // setRefreshColors is called after the views are bound, so its null check on
        // mSwipeRefreshLayout passes and the colors apply.
        customTopBar.setRightTitleColor(getResources().getColor(R.color.blue_bg));
        setRefreshColors(R.color.colorPrimary, R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The token is reread on each pull so both requests use the account currently held
                // by AccountManager.
                userToken = AccountManager.getInstance().getAppToken();
                // The spinner is turned off by every callback of loadRiverInfo; the sign status
                // request does not touch it.
                showRefresh(true);
                loadRiverInfo();
                loadSignStatus();
            }
        });
    }

    // 清空显示内容并重新加载河长信息和签到状态
    @Override
    public void onResume() {
        super.onResume();
        // The token is refreshed before the two loads below, which read the field when they build
        // their requests.
        userToken = AccountManager.getInstance().getAppToken();
        mTvRiverName.setText("");
        mTvRiverLevel.setText("");
        mTvRespRiver.setText("");
        mTvLiaisonMan.setText("");
        // The asterisk masks stay until leader info arrives; if that request fails or returns
        // null, they and the blank fields remain.
        mTvContactDepart.setText("********");
        mTvContactMobile.setText("***********");
        // Both sign views stay hidden until a sign status value arrives, so on error neither is
        // shown.
        mBtSign.setVisibility(View.GONE);
        mTvAlreadySign.setVisibility(View.GONE);

        loadRiverInfo();//河长信息
        loadSignStatus();//签到状态
    }

    /**
     * 河长信息
     */
    private void loadRiverInfo() {
        addSubscription(ApiManager.getInstance().getRiverLeaderInfo(userToken).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                showLeaderInfo((RespRiverLeaderInfo) o);
            }

            @Override
            public void onComplete() {
                showRefresh(false);
            }

            @Override
            public void onError(Throwable e) {
                JLog.e(e);
                showRefresh(false);
            }

            private void showLeaderInfo(RespRiverLeaderInfo resp) {
                // A null response leaves the placeholders and keeps the riverId and riverName from
                // any earlier response.
                showRefresh(false);
                if (resp != null) {
                    // These two fields are read later by setOnClick, so before the first response
                    // they are null and are passed as null extras.
                    riverId = resp.riverId;
                    riverName = resp.riverName;
                    mTvRiverName.setText(resp.riverName);//负责河段名称
                    mTvRiverLevel.setText(resp.riverLevel);//河流级别
                    mTvRespRiver.setText(resp.responser);//负责河长
                    mTvLiaisonMan.setText(resp.contactor);//联络员
                    mTvContactDepart.setText(resp.responserDuty);//联系部门
                    mTvContactMobile.setText(resp.contactorTel);//联系电话
                }
            }
        }));
    }

    // 打开签到记录
    @Override
    protected void onRightClick() {
        ActivityStarter.startActivity(activity, SignRecordActivity.class);
    }

    /**
     * 加载签到状态
     */
    private void loadSignStatus() {
        addSubscription(ApiManager.getInstance().getSignStatus(userToken).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(@NonNull Object o) {
                // The value is cast to Boolean: true hides the sign button and shows the label,
                // false does the reverse.
                updateSignState((Boolean) o);
            }

            @Override
            public void onComplete() {
                // hideWait runs on every outcome of this request: value, completion and error.
                hideWait();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                hideWait();
                JLog.e(e);
            }

            private void updateSignState(@NonNull Boolean isSign) {
                hideWait();
                mBtSign.setVisibility(isSign ? View.GONE : View.VISIBLE);
                mTvAlreadySign.setVisibility(isSign ? View.VISIBLE : View.GONE);
            }
        }));
    }

    /**
     * 签到
     */
    private void signIn() {
        // The wait indicator shown here is hidden by onNext, onComplete and onError alike.
        showWait("");
        addSubscription(ApiManager.getInstance().signIn(userToken).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                showSignResult((RespEmpty) o);
            }

            @Override
            public void onComplete() {
                hideWait();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                hideWait();
                // getErrorMessage supplies the toast text, falling back to the fixed retry message
                // given here.
                ToastUtils.showToast(ToastUtils.getErrorMessage(e, "签到失败，请重试"));
            }

            private void showSignResult(RespEmpty resp) {
                hideWait();
                // The server's message is toasted and the views switch to the same state as a true
                // sign status, without asking the server again.
                ToastUtils.showToast(resp.message);
                mBtSign.setVisibility(View.GONE);
                mTvAlreadySign.setVisibility(View.VISIBLE);
            }
        }));
    }

    /**
     * Called from the leader info callbacks and from the pull listener to start or stop the
     * refresh spinner.
     */
    public void showRefresh(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setRefreshColors(@ColorRes int... colors) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(colors);
        }
    }

    @OnClick({R.id.fl_my_river, R.id.fl_river_patrol_record,
            R.id.fl_setting, R.id.bt_sign, R.id.fl_instructions,
            R.id.fl_complain_solution, R.id.fl_river_info_statistics,
            R.id.fl_wait_do_things, R.id.fl_contacts})
    public void setOnClick(View v) {
        // Only the river entries build a bundle; the other entries start their activity without
        // extras.
        Bundle bundle;
        switch (v.getId()) {
            //签到
            case R.id.bt_sign:
                signIn();
                break;
            //我的河段
            case R.id.fl_my_river:
                bundle = new Bundle();
                // riverId and riverName come from the last leader info response; account type 1
                // marks the river leader here, against 2 from the ordinary-user logout.
                bundle.putString("KEY_RIVER_ID", riverId);
                bundle.putString("KEY_RIVER_NAME", riverName);
                bundle.putInt("KEY_ACCOUNT_TYPE", 1);
                ActivityStarter.startActivity(activity, RiverInfoContainerActivity.class, bundle);
                break;
            //河段巡查记录
            case R.id.fl_river_patrol_record:
                bundle = new Bundle();
                // The patrol screen receives only the river name, not the id.
                bundle.putString("KEY_RIVER_NAME", riverName);
                ActivityStarter.startActivity(activity, RiverPatrolActivity.class, bundle);
                break;
            //投诉/建议处理
            case R.id.fl_complain_solution:
                bundle = new Bundle();
                // The complaint handling screen receives only the river id.
                bundle.putString("KEY_RIVER_ID", riverId);
                ActivityStarter.startActivity(activity, ComplainSuggestSoluteActivity.class, bundle);
                break;
            //指令交办接收
            case R.id.fl_instructions:
                ActivityStarter.startActivity(activity, InsDeliveryReceiverActivity.class);
                break;
            //待办事项
            case R.id.fl_wait_do_things:
                ActivityStarter.startActivity(activity, WaitDoThingsActivity.class);
                break;
            //河长通讯录
            case R.id.fl_contacts:
                ActivityStarter.startActivity(activity, MailListActivity.class);
                break;
            //河段信息统计
            case R.id.fl_river_info_statistics:
                ActivityStarter.startActivity(activity, RiverInfoStaticsActivity.class);
                break;
            //设置
            case R.id.fl_setting:
                ActivityStarter.startActivity(activity, SettingActivity.class);
                break;
        }
    }
}
