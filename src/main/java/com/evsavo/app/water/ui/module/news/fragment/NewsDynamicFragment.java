/*
 * Shows a paged list of news-dynamic entries on AbsBaseFragment. Creating the views resets the
 * page counter and enables load-more before the first request, a refresh restarts from page 1, and
 * load-more asks for the next page of 10. Responses are converted into NewsAdapter items built
 * with the value 0 and passed to bindList.
 */
package com.evsavo.app.water.ui.module.news.fragment;

import io.reactivex.observers.DisposableObserver;

import android.view.View;

import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AbsBaseFragment;
import com.evsavo.app.water.bean.response.RespList;
import com.evsavo.app.water.bean.response.news.RespNews;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.module.news.adapter.NewsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻动态
 *
 */

public class NewsDynamicFragment extends AbsBaseFragment<RespNews> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_tab;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Resetting to 0 here means the first request is page 1, whatever value the base class
        // left.
        currentPage=0;
        loadMoreEnabled=true;
        loadNextPage();
    }

    @Override
    public void onRefreshData() {
        currentPage=0;
        loadNextPage();
    }

    @Override
    public void loadMore() {
        loadNextPage();
    }

    /**
     * Unlike the other tabs, no argument bundle is attached.
     */
    public static NewsDynamicFragment newInstance(){
        AccountManager.getInstance().getAccountType();
        return new NewsDynamicFragment();
    }

    @Override
    protected List<ListItem> convertToItems(List<RespNews> items) {
        List<ListItem> listItems = new ArrayList<>();
        for (int i=0;i<items.size();i++){
            // The value 0 is what the sibling fragments replace with 1 and 2.
            NewsAdapter adapter=new NewsAdapter(items.get(i),0,activity);
            listItems.add(adapter);
        }
        return listItems;
    }

    private void loadNextPage(){
        showLoading("");
        // The page counter is pre-incremented, so a refresh that set it to 0 requests page 1.
        addSubscription(ApiManager.getInstance()
                .getNewsList(++currentPage, 10)
                .subscribeWith(new DisposableObserver<RespList<RespNews>>() {

                    @Override
                    public void onNext(RespList<RespNews> stringRespList) {
                        handleResult(stringRespList);
                    }

                    private void handleResult(RespList<RespNews> stringRespList) {
                        dismissWaitDialog();
                        notifyDataChanged();
                        // && binds tighter than ||, so any page after the first always goes to
                        // bindList. On page 1 only a non-null, non-empty response does; a null or
                        // empty page 1 shows the empty message.
                        if (null!=stringRespList&&stringRespList.result.size()!=0||currentPage!=1){
                            bindList(stringRespList);
                        }else{
                            showEmptyMessage("暂无新闻动态");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Success, this path and the error path all close the wait dialog and call
                        // notifyDataChanged.
                        dismissWaitDialog();
                        notifyDataChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitDialog();
                        notifyDataChanged();
                        showErrorView(e);
                    }
                }));
    }
}
