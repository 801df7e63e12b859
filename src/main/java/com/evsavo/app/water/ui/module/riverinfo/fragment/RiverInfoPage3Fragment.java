/*
 * Lists patrol records of one river for a chosen month, page by page, using the list machinery
 * inherited from AbsBaseFragment. initViews reads the river id, sets the month to the current one
 * and loads the first page at once. Refresh, load-more and the date picker all go through
 * loadPatrolRecords with the stored month. Picking a month in SelectDateDialog replaces that
 * month, updates the label, clears the adapter and restarts at page one. convertToItems turns each
 * record into a PatrolRecordAdapter row.
 */
package com.evsavo.app.water.ui.module.riverinfo.fragment;

import io.reactivex.observers.DisposableObserver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.common.util.DateUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseFragment;
import com.evsavo.app.water.bean.response.RespList;
import com.evsavo.app.water.bean.response.river.RespMajorRiver;
import com.evsavo.app.water.bean.response.river.RespPatrolRecord;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.dialog.SelectDateDialog;
import com.evsavo.app.water.ui.module.riverinfo.adapter2.PatrolRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡查记录
 */

public class RiverInfoPage3Fragment extends AbsBaseFragment<RespPatrolRecord> {

    @BindView(R.id.tv_river_info_select_date)
    TextView mTvDate;

    private RespMajorRiver river;
    private String riverId;
    /**
     * This is the month sent with every request, in the form returned by
     * DateUtils.formatYearMonth. The date dialog callback splits it on "-" and uses the first two
     * parts as year and month.
     */
    private String date;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_river_info_page3;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            river = bundle.getParcelable("KEY_ENTITY");
            if(river == null){
                riverId = bundle.getString("KEY_RIVER_ID");
            }else{
                riverId = river.riverId;
            }

        }

        // The request value and the label are built from the same instant but formatted
        // separately. The field gets the formatYearMonth form sent to the API, and the TextView
        // gets the formatYearMonthCn form.
        date = DateUtils.formatYearMonth(System.currentTimeMillis());
        mTvDate.setText(DateUtils.formatYearMonthCn(System.currentTimeMillis()));
        loadMoreEnabled = true;
        // The page is reset before the first load so that the pre-increment in loadPatrolRecords
        // asks for page 1.
        currentPage = 0;
        loadPatrolRecords(date);
    }

    @Override
    public void onRefreshData() {
        currentPage = 0;
        loadPatrolRecords(date);
    }

    @Override
    public void loadMore() {
        loadPatrolRecords(date);
    }

    @Override
    protected List<ListItem> convertToItems(List<RespPatrolRecord> items) {
        List<ListItem> itemList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            itemList.add(new PatrolRecordAdapter(items.get(i),activity));
        }
        return itemList;
    }

    /**
     * The parameter shadows the field of the same name, and the parameter is what is sent.
     */
    private void loadPatrolRecords(String date) {
        try {
            // Without a river id, no request is made and only the "no data" message is shown.
            // currentPage is left unchanged in that case.
            if (!TextUtils.isEmpty(riverId)) {
                showLoading("");
                // The id must be an integer string. A non-numeric id throws NumberFormatException
                // before the page is incremented, and the catch block below logs it and shows the
                // error view.
                int id = Integer.parseInt(riverId);
                int page = ++currentPage;
                addSubscription(ApiManager.getInstance().getPatrolRecords(date, id, page)
                        .subscribeWith(new DisposableObserver<RespList<RespPatrolRecord>>() {
                            @Override
                            public void onError(Throwable e) {
                                dismissWaitDialog();
                                // The failed page is asked for again next time.
                                currentPage--;
                                notifyDataChanged();
                                JLog.e(e);
                                showErrorView(e);
                            }

                            @Override
                            public void onNext(RespList<RespPatrolRecord> list) {
                                handleList(list);
                            }

                            @Override
                            public void onComplete() {
                                notifyDataChanged();
                                dismissWaitDialog();
                            }

                            public void handleList(RespList<RespPatrolRecord> list) {
                                dismissWaitDialog();
                                notifyDataChanged();
                                // A null response and a null or empty result list both show "no
                                // patrol records" and skip bindList. This happens on any page, not
                                // only the first.
                                if (null == list) {
                                    showEmptyMessage("暂无巡查记录");
                                    return;
                                } else if (list.result == null || list.result.size() <= 0) {
                                    showEmptyMessage("暂无巡查记录");
                                    return;
                                }
                                bindList(list);
                            }
                        }));
            } else {
                showEmptyMessage("暂无数据");
            }
        } catch (Exception e) {
            JLog.e(e);
            dismissWaitDialog();
            notifyDataChanged();
            showErrorView(e);
        }
    }

    @OnClick({R.id.tv_river_info_select_date})
    public void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_river_info_select_date:
                // The dialog always starts at the current month, whatever month is already
                // selected.
                new SelectDateDialog(activity, R.style.dialog_transparent, DateUtils.formatYearMonth(System.currentTimeMillis()), new SelectDateDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        if (date != null) {
                            RiverInfoPage3Fragment.this.date = date;
                            // The label needs at least two parts from the split. "年" and "月" are
                            // the Chinese year and month markers placed after each part.
                            String[] dateString = RiverInfoPage3Fragment.this.date.split("-");
                            mTvDate.setText(dateString[0] + "年" + dateString[1] + "月");
                            adapter.clear();
                            currentPage = 0;
                            loadPatrolRecords(date);
                        }
                    }
                }).show();
                break;
        }
    }
}
