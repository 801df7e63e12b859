/*
 * Shows a paged list of patrol records for one river section in a chosen year-month. initViews
 * takes the river id from the fragment arguments, sets the query month to the current month and
 * loads the first page. Refresh resets the shared page counter to 0 and reloads. loadMore keeps
 * the counter. Picking a month in the dialog clears the list and starts again at page 0. Each load
 * increments currentPage before the request, so the first request asks for page 1. Records become
 * PatrolRecordAdapter items in convertToItems and reach the list through bindList.
 */
package com.evsavo.app.water.ui.module.personal.fragment;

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
 * 河长河段个人中心 我的河长 (第3个页签)巡查记录
 */
public class MyRiverInfoPage3Fragment extends AbsBaseFragment<RespPatrolRecord> {

    @BindView(R.id.tv_river_info_select_date)
    TextView mTvDate;

    /**
     * Query month in the "-"-separated form from DateUtils.formatYearMonth; loadRecords sends this
     * value, while mTvDate shows a Chinese label built separately.
     */
    private String date;//选择的查询日期
    private RespMajorRiver majorRiver;
    /**
     * Kept as a string but parsed with Integer.parseInt before each request, so any non-empty
     * value must be numeric or loadRecords throws NumberFormatException.
     */
    private String riverId;//河段id

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_river_info_page3;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The parcelable entity takes priority, and KEY_RIVER_ID is read only when it is
            // absent; with no arguments at all riverId stays null and every load shows the empty
            // message.
            majorRiver = bundle.getParcelable("KEY_ENTITY");
            if (majorRiver == null) {
                riverId = bundle.getString("KEY_RIVER_ID");
            } else {
                riverId = majorRiver.riverId;
            }
        }
        // The query value and the label come from the current time, so on first open the list and
        // the label name the same month.
        date = DateUtils.formatYearMonth(System.currentTimeMillis());
        mTvDate.setText(DateUtils.formatYearMonthCn(System.currentTimeMillis()));

        // Paging is enabled and the counter reset before the first load, because loadRecords
        // pre-increments it to request page 1.
        loadMoreEnabled = true;
        currentPage = 0;
        loadRecords(date);
    }

    @Override
    public void onRefreshData() {
        // Resetting to 0 makes the next pre-increment request page 1 again.
        currentPage = 0;
        loadRecords(date);
    }

    @Override
    public void loadMore() {
        // No reset here: after pages 1 and 2 have loaded, the counter is 2 and this call requests
        // page 3.
        loadRecords(date);
    }

    @Override
    protected List<ListItem> convertToItems(List<RespPatrolRecord> list) {
        // One PatrolRecordAdapter item per record, in the same order; an empty list yields an
        // empty item list.
        List<ListItem> items = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            PatrolRecordAdapter item = new PatrolRecordAdapter(list.get(i), activity);
            items.add(item);
        }
        return items;
    }

    /**
     * 加载巡查记录数据
     *
     * @param month 选择的年月，以"-"分隔
     */
    private void loadRecords(String month) {
        // With no river id the list is cleared and the empty message shown without any network
        // request.
        if (TextUtils.isEmpty(riverId)) {
            adapter.clear();
            showEmptyMessage("暂无巡查记录");
            return;
        }
        if (riverId != null) {
            showLoading("");
            int riverId = Integer.parseInt(this.riverId);
            // ++currentPage runs before the call, so a counter of 0 sends page 1, and a failed
            // request still advances the counter.
            addSubscription(ApiManager.getInstance().getPatrolRecords(month,
                    riverId, ++currentPage).subscribeWith(new DisposableObserver() {
                @Override
                public void onNext(Object o) {
                    handleRecords((RespList) o);
                }

                @Override
                public void onComplete() {
                    notifyDataChanged();
                    dismissWaitDialog();
                }

                @Override
                public void onError(Throwable e) {
                    dismissWaitDialog();
                    notifyDataChanged();
                    JLog.e(e);
                    showErrorView(e);
                }

                // The wait dialog is dismissed and the list notified before the result is checked.
                // A null response and an empty result both show the empty message; only a
                // non-empty result is bound.
                private void handleRecords(RespList<RespPatrolRecord> resp) {
                    dismissWaitDialog();
                    notifyDataChanged();
                    if (resp == null) {
                        showEmptyMessage("暂无巡查记录");
                    } else {
                        if (resp.result != null && resp.result.size() > 0) {
                            bindList(resp);
                        } else {
                            showEmptyMessage("暂无巡查记录");
                        }
                    }
                }
            }));
        }
    }

    @OnClick({R.id.tv_river_info_select_date})
    public void setOnClick(View v) {
        switch (v.getId()) {
            //选择日期
            case R.id.tv_river_info_select_date:
                // The dialog always starts at the current month, not at the month last chosen.
                SelectDateDialog datePickDialog = new SelectDateDialog(activity, R.style.dialog_transparent,
                        DateUtils.formatYearMonth(System.currentTimeMillis()), new SelectDateDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        if (date != null) {
                            MyRiverInfoPage3Fragment.this.date = date;
                            // times[0] is used as the year and times[1] as the month, so the
                            // dialog's value needs at least one "-" to avoid an index error.
                            String times[] = MyRiverInfoPage3Fragment.this.date.split("-");
                            mTvDate.setText(times[0] + "年" + times[1] + "月");

                            //重新查看巡查记录
                            adapter.clear();
                            // The list is cleared and the counter reset so the new month starts
                            // from page 1 instead of appending to the old month's pages.
                            currentPage = 0;
                            loadRecords(date);
                        }
                    }
                });
                datePickDialog.show();
                break;
        }
    }
}
