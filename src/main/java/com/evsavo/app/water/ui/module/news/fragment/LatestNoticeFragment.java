/*
 * Shows a paged list of latest notices on AbsBaseFragment. Creating the views triggers the first
 * load, a refresh restarts from the first page, and load-more asks for the following one.
 * Responses are converted into NewsAdapter items built with the value 1 and passed to bindList.
 * Errors are logged and shown through the base class's error view, and every outcome closes the
 * wait dialog and notifies the list.
 */
package com.evsavo.app.water.ui.module.news.fragment;

import io.reactivex.observers.DisposableObserver;

import android.os.Bundle;
import android.view.View;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseFragment;
import com.evsavo.app.water.bean.response.RespList;
import com.evsavo.app.water.bean.response.news.RespNews;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.module.news.adapter.NewsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新公告
 *
 */

public class LatestNoticeFragment extends AbsBaseFragment<RespNews> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_tab;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        loadNextPage();
        loadMoreEnabled=true;
    }

    @Override
    public void onRefreshData() {
        // A counter of 0 becomes page 1 once loadNextPage pre-increments it.
        currentPage=0;
        loadNextPage();
    }

    @Override
    public void loadMore() {
        loadNextPage();
    }

    public static LatestNoticeFragment newInstance(int type){

        Bundle bundle = new Bundle();
        // The pager passes position 1 here, so the stored type is 1.
        bundle.putInt("type",type);
        LatestNoticeFragment fragment = new LatestNoticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected List<ListItem> convertToItems(List<RespNews> items) {
        List<ListItem> adapters = new ArrayList<>();
        for (int i=0;i<items.size();i++){
            NewsAdapter adapter=new NewsAdapter(items.get(i),1,activity);
            adapters.add(adapter);
        }
        return adapters;
    }

    private void loadNextPage(){
        showLoading("");
        // The pre-increment means currentPage names the page being requested, and the empty check
        // below relies on that; each page holds 10 entries.
        addSubscription(ApiManager.getInstance()
                .getNoticeList(++currentPage, 10)
                .subscribeWith(new DisposableObserver<RespList<RespNews>>() {
                    @Override
                    public void onNext(RespList<RespNews> stringRespList) {
                        handleResult(stringRespList);
                    }

                    private void handleResult(RespList<RespNews> stringRespList) {
                        dismissWaitDialog();
                        notifyDataChanged();
                        // Only a non-null, empty response for page 1 shows the notice-empty
                        // message; everything else, including an empty page 3, goes to bindList.
                        if (null!=stringRespList&&stringRespList.result.size()==0&&currentPage==1){
                            showEmptyMessage("暂无最新公告");
                        }else{
                            bindList(stringRespList);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        JLog.e(e);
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
