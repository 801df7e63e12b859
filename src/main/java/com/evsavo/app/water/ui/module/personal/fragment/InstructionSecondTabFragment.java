/*
 * Lists instructions of type 1 for the signed-in user, ten per page. It differs from the type-0
 * tab only in the type it requests and hands to its cells. onResume clears and restarts,
 * onRefreshData restarts without clearing, and loadMore continues. Each of them calls
 * loadNextPage, which raises currentPage before the request. Null or empty first-page results show
 * an empty message, and anything else is passed to bindList.
 */
package com.evsavo.app.water.ui.module.personal.fragment;

import io.reactivex.observers.DisposableObserver;

import android.view.View;

import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AbsBaseFragment;
import com.evsavo.app.water.bean.response.RespList;
import com.evsavo.app.water.bean.response.personal.RespInstruction;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.module.personal.adapter2.InstructionCell;

import java.util.ArrayList;
import java.util.List;

/**
 * 指令列表，类型 1
 */
public class InstructionSecondTabFragment extends AbsBaseFragment<RespInstruction> {

    public String userToken;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_tab;
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Captured once here and sent with every page request.
        userToken = AccountManager.getInstance().getAppToken();
        loadMoreEnabled = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.clear();

        currentPage = 0;
        loadNextPage();
    }

    /**
     * Restarts paging at page 1 but, unlike onResume, does not clear the adapter here.
     */
    @Override
    public void onRefreshData() {
        currentPage = 0;
        loadNextPage();
    }

    @Override
    public void loadMore() {
        loadNextPage();
    }


    @Override
    protected List<ListItem> convertToItems(List<RespInstruction> list) {
        List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each cell gets type 1, the same type sent in the request below.
            items.add(new InstructionCell(list.get(i), 1, activity));
        }
        return items;
    }

    private void loadNextPage() {
        showLoading("");
        // Type 1 is fixed here. Raising currentPage first turns a reset to 0 into a request for
        // page 1, and each later call asks for the next page.
        addSubscription(ApiManager.getInstance().getInstructionList(userToken, 1, ++currentPage, 10).subscribeWith(new DisposableObserver<RespList<RespInstruction>>() {
            @Override
            public void onNext(RespList<RespInstruction> result) {
                dismissWaitDialog();
                notifyDataChanged();
                // A null body or a null list shows the empty message whatever the page.
                if (result == null || result.result == null) {
                    showEmptyMessage("暂无指令数据");
                } else if (result.result.size() == 0 && currentPage == 1) {
                    showEmptyMessage("暂无指令数据");
                } else {
                    bindList(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissWaitDialog();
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

    /**
     * It takes no arguments and sets no bundle.
     */
    public static InstructionSecondTabFragment newInstance() {
        return new InstructionSecondTabFragment();
    }

}
