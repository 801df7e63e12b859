/*
 * Shows a paged list of pending items for the signed-in user, ten per request. The type given to
 * newInstance travels in the arguments. initViews reads it and adds one, and that shifted value is
 * used both as the request type and for every cell. onResume clears and reloads, onRefreshData
 * restarts without clearing, and loadMore continues. All three go through loadSuperviseOrders,
 * which raises currentPage before each request.
 */
package com.evsavo.app.water.ui.module.personal.fragment;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import android.os.Bundle;
import android.view.View;

import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AbsBaseFragment;
import com.evsavo.app.water.bean.response.RespList;
import com.evsavo.app.water.bean.response.personal.RespSuperviseOrder;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.module.personal.adapter2.SuperviseOrderCell;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办事项列表，根据类型加载不同的数据
 */
public class SuperviseOrderFragment extends AbsBaseFragment<RespSuperviseOrder> {

    /**
     * Starts as an empty string instead of null. initViews replaces it with the app token.
     */
    private String userToken = "";

    /**
     * Holds the shifted type: newInstance(0) gives 1 here and in every request.
     */
    private int instructionType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_tab;
    }

    /**
     * @param type 类型，请求时加 1
     * @return SuperviseOrderFragment
     */
    public static SuperviseOrderFragment newInstance(int type) {
        // The type is stored in the arguments bundle, which the framework keeps when it recreates
        // the fragment. That is why initViews reads it back from there.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_INSTRUCTION_TYPE", type);
        SuperviseOrderFragment fragment = new SuperviseOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Assumes the bundle from getArguments() exists. If KEY_INSTRUCTION_TYPE is absent, getInt returns 0,
        // which becomes type 1.
        instructionType = getArguments().getInt("KEY_INSTRUCTION_TYPE") + 1;
        userToken = AccountManager.getInstance().getAppToken();
        loadMoreEnabled = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps a return to this screen from adding a second copy of the items.
        adapter.clear();

        currentPage = 0;
        loadSuperviseOrders();
    }

    @Override
    public void onRefreshData() {
        currentPage = 0;
        loadSuperviseOrders();
    }

    @Override
    public void loadMore() {
        loadSuperviseOrders();
    }


    @Override
    protected List<ListItem> convertToItems(List<RespSuperviseOrder> list) {

        List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Cells receive the same shifted type that is sent to the server, for example 2 for
            // newInstance(1).
            items.add(new SuperviseOrderCell(list.get(i), instructionType, activity));
        }
        return items;
    }


    private void loadSuperviseOrders() {
        showLoading("");
        addSubscription(ApiManager.getInstance().
                getSuperviseOrderList(userToken, instructionType, ++currentPage, 10).
                subscribeWith(new DisposableObserver<RespList<RespSuperviseOrder>>() {
                    @Override
                    public void onNext(@NonNull RespList<RespSuperviseOrder> result) {
                        dismissWaitDialog();
                        notifyDataChanged();
                        // Only an empty first page shows the empty message. An empty later page
                        // still goes to bindList.
                        if (result != null && result.result.size() == 0 && currentPage == 1) {
                            showEmptyMessage("暂无待办事项");
                        } else {
                            bindList(result);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the loading dialog is dismissed and the error view is shown
                        // with the throwable, whatever page was requested.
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
}
