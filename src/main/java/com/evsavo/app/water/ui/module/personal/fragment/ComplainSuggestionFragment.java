/*
 * Shows a paged list of complaint and suggestion records for one river, ten records per request.
 * onResume, onRefreshData and loadMore all go through loadNextPage, which raises currentPage
 * before it sends the request. Each response either shows an empty message or goes to bindList,
 * and convertToItems turns the records into cells.
 */
package com.evsavo.app.water.ui.module.personal.fragment;

import io.reactivex.observers.DisposableObserver;

import android.os.Bundle;
import android.view.View;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseFragment;
import com.evsavo.app.water.bean.response.RespList;
import com.evsavo.app.water.bean.response.complain.RespComplainSuggestion;
import com.evsavo.app.water.bean.response.river.RespMajorRiver;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.cell.ComplainSuggestionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉建议
 */
public class ComplainSuggestionFragment extends AbsBaseFragment<RespComplainSuggestion> {

    private RespMajorRiver majorRiver;

    private String riverId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_tab;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A parcelable river entity is read first, and the plain id string is read only when
            // no entity was passed. Without a bundle, riverId stays null.
            majorRiver = bundle.getParcelable("KEY_ENTITY");
            if (majorRiver == null) {
                riverId = bundle.getString("KEY_RIVER_ID");
            } else {
                riverId = majorRiver.riverId;
            }
        }
        loadMoreEnabled = true;
    }

    @Override
    public void onRefreshData() {
        currentPage = 0;
        loadNextPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        currentPage = 0;
        // Clearing first means that returning to the screen rebuilds the list from page 1 instead
        // of stacking a second copy.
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
            // Every cell gets the same fixed arguments 2 and 0, along with the hosting activity.
            items.add(new ComplainSuggestionItem(list.get(i), 2, 0, activity));
        }
        return items;
    }

    private void loadNextPage() {
        showLoading("");
        // ++currentPage runs before the call, so after a reset to 0 the first request asks for
        // page 1 and each loadMore asks for the page after it.
        addSubscription(ApiManager.getInstance().getComplainSuggestionList(riverId, ++currentPage, 10).subscribeWith(new DisposableObserver<RespList<RespComplainSuggestion>>() {
            @Override
            public void onNext(RespList<RespComplainSuggestion> item) {
                dismissWaitDialog();
                notifyDataChanged();
                // The empty message appears only for an empty first page. An empty later page
                // still goes to bindList.
                if (item != null && item.result.size() == 0 && currentPage == 1) {
                    showEmptyMessage("暂无投诉建议");
                } else {
                    bindList(item);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissWaitDialog();
                JLog.e(e);
                notifyDataChanged();
                showErrorView(e);
            }

            @Override
            public void onComplete() {
                dismissWaitDialog();
                notifyDataChanged();
            }
        }));
    }
}
