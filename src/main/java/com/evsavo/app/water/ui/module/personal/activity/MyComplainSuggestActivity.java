/*
 * Shows the signed-in user's complaints and suggestions as a paged list, requesting ten per page.
 * All loads share currentPage. loadNextPage pre-increments it before each request. A refresh
 * resets it to 0 so that the next request asks for page 1. A failed request decrements it so the
 * same page is requested again. Each response either shows an empty message or goes to bindList,
 * and convertToItems wraps each entry in a ComplainSuggestionItem.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import butterknife.BindView;

import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.base.AbsBaseActivity;
import com.evsavo.app.water.bean.response.RespList;
import com.evsavo.app.water.bean.response.complain.RespComplainSuggestion;
import com.evsavo.app.water.ui.cell.ComplainSuggestionItem;
import com.evsavo.app.water.ui.widgets.CustomTopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉建议列表
 */
public class MyComplainSuggestActivity extends AbsBaseActivity<RespComplainSuggestion> {
    @BindView(R.id.top_bar)
    CustomTopBar customTopBar;

    /**
     * Cached in initData2 before the first page is requested, then reused for every page.
     */
    private String userToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_complain_suggestion;
    }

    @Override
    public void initData2() {
        userToken = AccountManager.getInstance().getAppToken();
        loadMoreEnabled = true;
        loadNextPage();
    }

    @Override
    public void onRefreshData() {
        // Resets to 0 because loadNextPage increments before requesting, so a refresh asks for
        // page 1.
        currentPage = 0;
        loadNextPage();
    }

    @Override
    public void loadMore() {
        loadNextPage();
    }

    @Override
    protected List<ListItem> convertToItems(List<RespComplainSuggestion> pageData) {
        final List<ListItem> items = new ArrayList<ListItem>();
        for (int i = 0; i < pageData.size(); i++) {
            items.add(new ComplainSuggestionItem(pageData.get(i), 3, 0, activity));
        }
        return items;
    }

    private void loadNextPage() {
        showWait("");
        // The page number is incremented inline, for example from 0 to 1 on the first load, and is
        // sent with a page size of 10.
        addSubscription(ApiManager.getInstance().getMyComplainSuggestions(userToken, ++currentPage, 10).subscribeWith(new DisposableObserver<RespList>() {
            @Override
            public void onNext(@NonNull RespList value) {
                handleResult(value);
            }

            public void handleResult(@NonNull RespList<RespComplainSuggestion> respList) {
                dismissWaitDialog();
                notifyDataChanged();
                // The empty message appears only when page 1 comes back with no results. An empty
                // later page still goes to bindList and does not replace the list already shown.
                if (respList != null && respList.result.size() == 0 && currentPage == 1) {
                    MyComplainSuggestActivity.this.showEmptyWithMessage("暂无投诉建议信息");
                } else {
                    MyComplainSuggestActivity.this.bindList(respList);
                }
            }

            @Override
            public void onComplete() {
                notifyDataChanged();
                dismissWaitDialog();
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                dismissWaitDialog();
                // The failed page is asked for again next time.
                currentPage--;
                notifyDataChanged();
                MyComplainSuggestActivity.this.showErrorTip(throwable);
            }
        }));
    }
}
