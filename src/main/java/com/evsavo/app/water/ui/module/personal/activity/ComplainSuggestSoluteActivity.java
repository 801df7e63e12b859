/*
 * Shows a paged list of complaint and suggestion records for the river id passed in the
 * KEY_RIVER_ID extra, on top of the AbsBaseActivity list base. Pages are requested through
 * ApiManager ten records at a time, using the inherited currentPage counter, which loadNextPage
 * increments before each request. Resume and refresh reset the counter to 0, and load-more asks
 * for the following page. The observer then binds the page or shows an empty message, and
 * convertToItems turns each record into a list cell.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import io.reactivex.observers.DisposableObserver;

import android.os.Bundle;

import butterknife.BindView;

import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseActivity;
import com.evsavo.app.water.bean.response.RespList;
import com.evsavo.app.water.bean.response.complain.RespComplainSuggestion;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.cell.ComplainSuggestionItem;
import com.evsavo.app.water.ui.widgets.CustomTopBar;

import java.util.ArrayList;
import java.util.List;

public class ComplainSuggestSoluteActivity extends AbsBaseActivity<RespComplainSuggestion> {
    /**
     * Stays null when the activity starts without extras; it is sent as the first argument of
     * every page request.
     */
    private String riverId;

    @BindView(R.id.top_bar)
    CustomTopBar customTopBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_complain_suggestion;
    }

    @Override
    public void initData2() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            riverId = bundle.getString("KEY_RIVER_ID");
        }
        customTopBar.setTitle("投诉建议处理");
        // Enables the inherited load-more flag; loadMore itself only advances to the next page.
        loadMoreEnabled = true;
    }

    @Override
    public void onRefreshData() {
        // Resetting to 0 makes loadNextPage ask for page 1 again; unlike onResume, the adapter is
        // not cleared here.
        currentPage = 0;
        loadNextPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, including the first display after onCreate, clears the
        // adapter and reloads from page 1.
        currentPage = 0;
        adapter.clear();
        loadNextPage();
    }

    @Override
    public void loadMore() {
        loadNextPage();
    }

    @Override
    protected List<ListItem> convertToItems(List<RespComplainSuggestion> list) {
        List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // One ComplainSuggestionItem per record; an empty list yields no items.
            items.add(new ComplainSuggestionItem(list.get(i), 3, 1, activity));
        }
        return items;
    }

    private void loadNextPage() {
        showWait("");
        // The pre-increment advances the shared counter before the call: after a reset to 0 the
        // request is for page 1 of size 10, and the next load-more asks for page 2.
        addSubscription(ApiManager.getInstance()
                .getComplainSuggestions(riverId + "", ++currentPage, 10)
                .subscribeWith(new DisposableObserver() {

                    @Override
                    public void onNext(Object o) {
                        onListLoaded((RespList<RespComplainSuggestion>) o);
                    }

                    public void onListLoaded(RespList<RespComplainSuggestion> list) {
                        dismissWaitDialog();
                        notifyDataChanged();
                        // The empty message is shown only for page 1 with a null or empty result;
                        // an empty page 3, for example, still goes to bindList.
                        if ((null != list && 0 != list.result.size()) || 1 != currentPage) {
                            bindList(list);
                        } else {
                            showEmptyWithMessage("暂无投诉建议信息");
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissWaitDialog();
                        notifyDataChanged();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissWaitDialog();
                        // The failed page is asked for again next time.
                        currentPage--;
                        notifyDataChanged();
                        showErrorTip(throwable);
                    }
                }));
    }

}
