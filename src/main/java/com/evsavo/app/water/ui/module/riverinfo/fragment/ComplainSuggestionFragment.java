/*
 * Shows a paged list of complaints and suggestions for one river, using the list handling
 * inherited from AbsBaseFragment. initViews reads the river id from the fragment arguments. Each
 * load increments the inherited currentPage and asks ApiManager for that page. The response goes
 * to bindList, and convertToItems wraps each record in a ComplainSuggestionItem. onResume and
 * onRefreshData reset the page to zero, so the next request fetches page one.
 */
package com.evsavo.app.water.ui.module.riverinfo.fragment;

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

public class ComplainSuggestionFragment extends AbsBaseFragment<RespComplainSuggestion> {
    private RespMajorRiver river;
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
            // A parcelled river entity takes precedence, and the string id is read only when no
            // entity was passed. With no arguments at all, riverId stays null and is sent as is.
            river = bundle.getParcelable("KEY_ENTITY");
            if (river == null) {
                riverId = bundle.getString("KEY_RIVER_ID");
            } else {
                riverId = river.riverId;
            }
        }
        // No request is sent here; loading starts from onRefreshData, onResume() or loadMore.
        loadMoreEnabled = true;
    }

    @Override
    public void onRefreshData() {
        currentPage = 0;
        loadComplaints();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is reset and the shown rows are cleared on every resume. Returning to the
        // fragment therefore reloads from page one instead of adding to the rows already shown.
        currentPage = 0;
        adapter.clear();
        loadComplaints();
    }

    @Override
    public void loadMore() {
        loadComplaints();
    }

    @Override
    protected List<ListItem> convertToItems(List<RespComplainSuggestion> items) {
        List<ListItem> itemList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            itemList.add(new ComplainSuggestionItem(items.get(i), 2, 0, activity));
        }
        return itemList;
    }

    private void loadComplaints() {
        showLoading("");
        // The page is pre-incremented before the call. After a reset to zero the first request
        // asks for page 1, and each loadMore asks for the next one. The page size is fixed at 10.
        addSubscription(ApiManager.getInstance().getComplainSuggestions(riverId, ++currentPage, 10)
                .subscribeWith(new DisposableObserver<RespList<RespComplainSuggestion>>() {
                    @Override
                    public void onError(Throwable e) {
                        dismissWaitDialog();
                        // The failed page is asked for again next time.
                        currentPage--;
                        JLog.e(e);
                        notifyDataChanged();
                        showErrorView(e);
                    }

                    @Override
                    public void onNext(RespList<RespComplainSuggestion> list) {
                        handleList(list);
                    }

                    @Override
                    public void onComplete() {
                        dismissWaitDialog();
                        notifyDataChanged();
                    }

                    public void handleList(RespList<RespComplainSuggestion> list) {
                        dismissWaitDialog();
                        notifyDataChanged();
                        // The empty message ("no complaints or suggestions yet") appears only when
                        // page one comes back with no rows. An empty later page goes to bindList
                        // like any other, and so does a null list.
                        if (null != list && list.result.size() == 0 && currentPage == 1) {
                            showEmptyMessage("暂无投诉建议");
                        } else {
                            bindList(list);
                        }

                    }
                })
        );
    }

}
