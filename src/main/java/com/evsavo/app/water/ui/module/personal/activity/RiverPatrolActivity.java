/*
 * Lists river patrol records page by page. Each request fetches 10 records with the user's token,
 * and each record becomes a `PatrolRecordCell`. `onResume` and pull-to-refresh both clear the
 * adapter, reset the page counter and load again; `loadMore` continues from the current page. A
 * button opens the patrol report screen and passes on the river name received in the intent.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import io.reactivex.observers.DisposableObserver;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AbsBaseActivity;
import com.evsavo.app.water.bean.response.RespList;
import com.evsavo.app.water.bean.response.river.RespPatrolRecordList;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.module.personal.adapter2.PatrolRecordCell;

import java.util.ArrayList;
import java.util.List;

/**
 * 河道巡查列表
 */

public class RiverPatrolActivity extends AbsBaseActivity<RespPatrolRecordList> {

    /**
     * Empty until `initData2` reads the stored app token.
     */
    private String userToken = "";
    private String riverName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_river_patrol;
    }

    @Override
    public void initData2() {
        userToken = AccountManager.getInstance().getAppToken();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the intent has no extras, `riverName` stays null and is passed on as null by the
            // report button.
            riverName = bundle.getString("KEY_RIVER_NAME");
        }
        loadMoreEnabled = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.clear();
        // Reset to 0 because loadNextPage increments before requesting, so the first request asks
        // for page 1.
        currentPage = 0;
        loadNextPage();
    }

    @Override
    public void onRefreshData() {
        // Refreshing repeats the `onResume` reset, so the list restarts at page 1 with no old
        // rows.
        adapter.clear();
        currentPage = 0;
        loadNextPage();
    }

    @Override
    public void loadMore() {
        // No reset here: the page counter continues, so the next page is appended after the rows
        // already shown.
        loadNextPage();
    }

    @Override
    protected List<ListItem> convertToItems(List<RespPatrolRecordList> data) {
        List<ListItem> dataList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // One cell per record, kept in the order the response returned them.
            dataList.add(new PatrolRecordCell(data.get(i), activity));
        }
        return dataList;
    }

    private void loadNextPage() {
        showWait("");
        // `currentPage` is raised before the call, so the value sent is the page being requested
        // now, with 10 records per page.
        addSubscription(ApiManager.getInstance().getPatrolRecordList(userToken, ++currentPage, 10)
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        handlePatrolList(((RespList<RespPatrolRecordList>) o));
                    }

                    public void handlePatrolList(RespList<RespPatrolRecordList> result) {
                        // The wait dialog is dismissed and the list refreshed before any checks,
                        // so every result path stops the loading state.
                        dismissWaitDialog();
                        notifyDataChanged();
                        if (result == null || result.result == null) {
                            showEmptyWithMessage("暂无河道巡查记录");
                            return;
                        }
                        // The empty message appears only for an empty first page; an empty later
                        // page goes to `bindList`, so rows already loaded stay on screen.
                        if (result.result.size() == 0 && currentPage == 1) {
                            showEmptyWithMessage("暂无河道巡查记录");
                        } else {
                            bindList(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitDialog();
                        notifyDataChanged();
                        showErrorTip(e);
                    }

                    @Override
                    public void onComplete() {
                        // Completion repeats the same cleanup as the result and error paths.
                        notifyDataChanged();
                        dismissWaitDialog();
                    }
                })
        );
    }

    @OnClick(R.id.bt_patrol_report)
    public void setOnClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_RIVER_NAME", riverName);
        ActivityStarter.startActivity(activity, PatrolReportActivity.class, bundle);
    }
}
