/*
 * Shows the user's sign-in records for one year and month as a paged list, with a year panel and a
 * month list for changing the period. setupViews fills the month list, starts at the current year
 * and month, and loads the first page. loadRecords asks ApiManager for the next page of the
 * year-month key and binds it through the base class, which turns each record into a
 * SignRecordCell via convertToItems. Refresh, a year choice and a month event all reset
 * currentPage to 0 before loading; the last two also clear the adapter so old rows disappear.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.common.util.DateUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AbsBaseActivity;
import com.evsavo.app.water.bean.response.RespList;
import com.evsavo.app.water.bean.response.personal.RespSign;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.module.personal.adapter.MonthSelectAdapter;
import com.evsavo.app.water.ui.module.personal.adapter2.SignRecordCell;
import com.evsavo.app.water.ui.module.personal.event.PersonalEvents;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签到记录
 */
public class SignRecordActivity extends AbsBaseActivity<RespSign> {
    @BindView(R.id.ll_year_detail)
    LinearLayout mLlYear;
    @BindView(R.id.mRv_month)
    RecyclerView mRvMonth;
    @BindView(R.id.tv_year_detail)
    TextView mTvYear;
    @BindView(R.id.tv_month_detail)
    TextView mTvMonth;

    /**
     * year and month are the strings shown on screen and, joined by a hyphen, sent as the
     * request's period key.
     */
    private String year;
    private String month;
    private String userToken;
    /**
     * Each flag means the next tap on its label will show the panel; it starts true, so the first
     * tap opens it.
     */
    private boolean monthListVisible = true;
    private boolean yearPanelVisible = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_record;
    }

    @Override
    public void initData2() {
        loadMoreEnabled = true;
        userToken = AccountManager.getInstance().getAppToken();
        setupViews();
    }

    @Override
    public void onRefreshData() {
        // Refresh keeps the year and month and reloads from page 1, since loadRecords raises
        // currentPage before the request.
        currentPage = 0;
        loadRecords();
    }

    @Override
    public void loadMore() {
        // No reset here: the pre-increment in loadRecords asks for the page after the last one
        // loaded.
        loadRecords();
    }

    @Override
    protected List<ListItem> convertToItems(List<RespSign> list) {
        List<ListItem> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            datas.add(new SignRecordCell(list.get(i), activity));
        }
        return datas;
    }

    private void setupViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMonth.setLayoutManager(layoutManager);
        String[] months = activity.getResources().getStringArray(R.array.months);
        List<String> monthList = new ArrayList<>();
        for (int i = 0; i < months.length; i++) {
            monthList.add(months[i]);
        }
        MonthSelectAdapter monthSelectAdapter = new MonthSelectAdapter(monthList);
        mRvMonth.setAdapter(monthSelectAdapter);
        mSwipeRefreshLayout.setRefreshing(false);
        // formatYearMonth must give year and month separated by a hyphen; index 0 becomes the year
        // and index 1 the month, both shown and sent.
        String monthYear = DateUtils.formatYearMonth(System.currentTimeMillis());
        String[] yearMonth = monthYear.split("-");
        year = yearMonth[0];
        month = yearMonth[1];
        mTvYear.setText(year);
        mTvMonth.setText(month);
        loadRecords();
    }

    /**
     * Shows the panel when the flag is true and then flips it, e.g. true gives VISIBLE and leaves
     * false, so the next tap hides the panel.
     */
    private void toggleYearPanel() {
        mLlYear.setVisibility(yearPanelVisible ? View.VISIBLE : View.GONE);
        yearPanelVisible = !yearPanelVisible;
    }

    private void toggleMonthPanel() {
        mRvMonth.setVisibility(monthListVisible ? View.VISIBLE : View.GONE);
        monthListVisible = !monthListVisible;
    }

    /**
     * Flag 1 picks the first fixed year and any other value picks the second. The panel then
     * closes, and paging restarts so the new year's first page replaces the old rows.
     */
    private void selectYear(int flag) {
        if (flag == 1) {
            year = "2017";
        } else {
            year = "2018";
        }
        mTvYear.setText(year);
        mLlYear.setVisibility(View.GONE);
        // Resetting this flag makes the next year tap show the year panel.
        yearPanelVisible = true;
        currentPage = 0;
        adapter.clear();
        loadRecords();
    }

    private void loadRecords() {
        showWait("");
        // currentPage is raised before the request, so after a reset to 0 page 1 is asked for, and
        // each later call asks for the next page.
        addSubscription(ApiManager.getInstance().getSignRecords(userToken, year + "-" + month, ++currentPage)
                .subscribeWith(new DisposableObserver<RespList<RespSign>>() {
                    @Override
                    public void onNext(RespList<RespSign> data) {
                        dismissWaitDialog();
                        notifyDataChanged();
                        // && binds tighter than ||, so data is bound when it holds records or
                        // whenever this was not the first page. Only an empty first page shows the
                        // empty message.
                        if (data != null && data.result.size() != 0 || currentPage != 1) {
                            bindList(data);
                        } else {
                            showEmptyWithMessage("暂无签到数据");
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissWaitDialog();
                        notifyDataChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissWaitDialog();
                        // The failed page is asked for again next time.
                        currentPage--;
                        notifyDataChanged();
                        showErrorTip(e);
                    }
                }));
    }

    @OnClick({R.id.tv_year_detail, R.id.tv_month_detail, R.id.tv_year_detail1, R.id.tv_year_detail2})
    public void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_year_detail:
                toggleYearPanel();
                break;

            case R.id.tv_month_detail:
                toggleMonthPanel();
                break;

            case R.id.tv_year_detail1:
                selectYear(1);
                break;
            case R.id.tv_year_detail2:
                selectYear(2);
                break;
        }
    }

    /**
     * Receives the chosen month on the main thread. Like selectYear, it closes the list, resets
     * the month-list flag and the paging, clears old rows and loads page 1 for the new month.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonthEvent(PersonalEvents.MessageEvent event) {
        month = event.message;
        mTvMonth.setText(month);
        mRvMonth.setVisibility(View.GONE);
        currentPage = 0;
        adapter.clear();
        monthListVisible = true;
        loadRecords();
    }
}
