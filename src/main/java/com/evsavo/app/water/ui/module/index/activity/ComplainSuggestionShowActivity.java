/*
 * Shows a paged list of complaint suggestions using the paging state and list helpers of
 * AbsBaseActivity. initData2 turns on load-more and asks for the first page; a refresh sets
 * currentPage to 0 and loads again, and load-more asks for the next page. loadNextPage raises
 * currentPage, asks the API for that page with pageSize entries, and hands the reply to bindList,
 * which uses convertToItems to wrap each entry in a ComplainSuggestionItem.
 */
package com.evsavo.app.water.ui.module.index.activity;

import io.reactivex.observers.DisposableObserver;

import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseActivity;
import com.evsavo.app.water.bean.response.RespList;
import com.evsavo.app.water.bean.response.complain.RespComplainSuggestion;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.cell.ComplainSuggestionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 建议
 */
public class ComplainSuggestionShowActivity extends AbsBaseActivity<RespComplainSuggestion> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complain_suggestion_show;
    }

    @Override
    public void initData2() {
        // Set before the first load so the base list can offer load-more from the start.
        loadMoreEnabled = true;
        loadNextPage();
    }


    @Override
    public void onRefreshData() {
        // Reset to 0 because loadNextPage increments before requesting, so a refresh asks for
        // page 1.
        currentPage = 0;
        loadNextPage();
    }

    @Override
    public void loadMore() {
        loadNextPage();
    }

    @Override
    protected List<ListItem> convertToItems(List<RespComplainSuggestion> data) {
        List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            items.add(new ComplainSuggestionItem(data.get(i), 1,
                    0, activity));
        }
        return items;
    }

    private void loadNextPage() {
        showWait("");
        // The page number rises before the request and goes back on failure. After a refresh,
        // loadMore asks for page 2.
        addSubscription(ApiManager.getInstance().getComplainSuggestionList(++currentPage, pageSize)
                .subscribeWith(new DisposableObserver<RespList>() {
                    @Override
                    public void onComplete() {
                        // notifyDataChanged also runs in onNext, so on success it runs twice.
                        notifyDataChanged();
                        ComplainSuggestionShowActivity.this.dismissWaitDialog();
                    }

                    @Override
                    public void onNext(RespList respList) {
                        dismissWaitDialog();
                        notifyDataChanged();
                        // Example: an empty result on page 1 shows the empty message; an empty
                        // result on page 3 still goes to bindList.
                        if (respList != null && respList.result.size() == 0 && currentPage == 1) {
                            showEmptyWithMessage("暂无投诉建议数据");
                        } else {
                            bindList(respList);
                        }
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
