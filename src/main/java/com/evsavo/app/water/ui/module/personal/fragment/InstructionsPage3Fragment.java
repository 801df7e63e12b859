/*
 * Shows the second-level leader contacts fetched with the stored app token and collects the ones
 * the user ticks so they can be handed to the send-instruction screen. initViews reads the token
 * and creates both lists before the first load, so loading and check events depend on it having
 * run. A successful response replaces the list contents through bindBase, and convertToItems wraps
 * each entity in a row cell. Check events add or remove entries in selectedLeaders, and the send
 * button passes that list on in a bundle.
 */
package com.evsavo.app.water.ui.module.personal.fragment;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AbsBaseFragment;
import com.evsavo.app.water.bean.response.RespBase2;
import com.evsavo.app.water.bean.response.personal.RespSecondRiverLeaderInfo;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.module.personal.adapter2.InsContactCell;
import com.evsavo.app.water.ui.module.personal.activity.SendInstructionActivity;
import com.evsavo.app.water.ui.module.personal.event.PersonalEvents;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InstructionsPage3Fragment extends AbsBaseFragment<RespSecondRiverLeaderInfo> {

    private List<RespSecondRiverLeaderInfo> leaders;
    /**
     * Stays empty until initViews reads the token, so a request made earlier would carry an empty
     * token.
     */
    private String userToken = "";
    /**
     * Declared as ArrayList because putParcelableArrayList accepts only an ArrayList.
     */
    private ArrayList<RespSecondRiverLeaderInfo> selectedLeaders;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initViews(View mainView) {
        super.initViews(mainView);
        userToken = AccountManager.getInstance().getAppToken();
        selectedLeaders = new ArrayList<>();
        leaders = new ArrayList<>();
        loadLeaders();
    }

    @Override
    public void onRefreshData() {
        loadLeaders();
    }

    /**
     * Paging does nothing; refreshing reloads the full list instead.
     */
    @Override
    public void loadMore() {
    }

    @Override
    protected List<ListItem> convertToItems(List<RespSecondRiverLeaderInfo> entitiesL) {
        List<ListItem> appList = new ArrayList<>();
        for (int i = 0; i < entitiesL.size(); i++) {
            appList.add(new InsContactCell(entitiesL.get(i), activity));
        }
        return appList;
    }

    // 加载二级河长联系人列表
    private void loadLeaders() {
        showLoading("");
        addSubscription(ApiManager.getInstance().getSecondLeaders(userToken).subscribeWith(new DisposableObserver<RespBase2<RespSecondRiverLeaderInfo>>() {

            // 请求成功
            @Override
            public void onNext(@NonNull RespBase2<RespSecondRiverLeaderInfo> responseBase) {
                dismissWaitDialog();
                // On null or empty data the method returns before the adapter is cleared, so rows
                // from an earlier load stay behind the empty message.
                if (responseBase.data == null || responseBase.data.size() == 0) {
                    showEmptyMessage("\u6682\u65e0\u8054\u7cfb\u4eba\u4fe1\u606f");
                    return;
                }
                // Both the adapter and the list are cleared first so that a refresh replaces the
                // rows instead of appending to them.
                adapter.clear();
                leaders.clear();
                leaders.addAll(responseBase.data);
                bindBase(responseBase);
            }

            // 请求失败
            @Override
            public void onError(@NonNull Throwable e) {
                dismissWaitDialog();
                showErrorView(e);
            }

            // 请求结束
            @Override
            public void onComplete() {
                dismissWaitDialog();
            }
        }));
    }

    public static InstructionsPage3Fragment newInstance() {
        return new InstructionsPage3Fragment();
    }

    @OnClick(R.id.bt_send_instruction)
    public void setOnClick(View view) {
        // The null check also covers a click that arrives before initViews has created the list.
        if (selectedLeaders == null || selectedLeaders.size() == 0) {
            ToastUtils.showToast("\u8bf7\u52fe\u9009\u8981\u53d1\u9001\u6307\u4ee4\u7684\u8054\u7cfb\u4eba");
            return;
        }
        Bundle bundle = new Bundle();
        // The receiving activity has to read the list under this same key.
        bundle.putParcelableArrayList("KEY_ENTITY", selectedLeaders);
        ActivityStarter.startActivity(activity, SendInstructionActivity.class, bundle);
    }

    /**
     * Runs on the main thread, so the selection list is only touched from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addInstructionPersons(PersonalEvents.LeaderCheckEvent event) {
        int checked = event.checked;
        RespSecondRiverLeaderInfo leader = event.leader;
        // Zero removes the first entry equal to the leader; any other value appends, without
        // checking whether the leader is already in the list.
        if (checked == 0) {
            selectedLeaders.remove(leader);
        } else {
            selectedLeaders.add(leader);
        }
    }
}
