/*
 * Builds the home list by running three requests one after another: image news, then rivers, then
 * the first page of complaint suggestions. Each stage starts the next from both onComplete and
 * onError, so a failed stage never stops the chain and the last stage is always reached. The first
 * two stages only fill the bannerNews and rivers fields, which convertToItems reads when it builds
 * the fixed cells. Only the last stage binds the list, so those fields already hold this round's
 * data by then.
 */
package com.evsavo.app.water.ui.module.index.fragment;

import android.text.TextUtils;
import android.view.View;

import io.reactivex.observers.DisposableObserver;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.water.base.AbsBaseFragment;
import com.evsavo.app.water.bean.response.RespBase2;
import com.evsavo.app.water.bean.response.RespEmpty;
import com.evsavo.app.water.bean.response.RespList;
import com.evsavo.app.water.bean.response.complain.RespComplainSuggestion;
import com.evsavo.app.water.bean.response.news.RespNews;
import com.evsavo.app.water.bean.response.river.RespRiverBaseInfo;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.cell.ComplainSuggestionItem;
import com.evsavo.app.water.ui.cell.EmptyItem;
import com.evsavo.app.water.ui.module.index.cell.NewsBannerCell;
import com.evsavo.app.water.ui.module.index.cell.RiverQualityInfoCell;
import com.evsavo.app.water.ui.module.index.cell.WaterQualityCell;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：新闻Banner、水质等级说明、水质状况简报(6条河流)、最新投诉建议
 */
public class IndexFragment extends AbsBaseFragment<RespComplainSuggestion> {

    /**
     * Upper bound for loadRivers: with 9 rivers only the first 6 are kept, and with 4 rivers all 4
     * are kept.
     */
    private static final int RIVER_COUNT = 6;

    /**
     * Holds only news whose first url is non-empty. Each response or error assigns a new list
     * instead of clearing this one.
     */
    private List<RespNews> bannerNews = new ArrayList<>();       // 有图片的新闻
    /**
     * Holds at most RIVER_COUNT entries, in the order the response gives them, and is assigned a
     * new list in the same way.
     */
    private List<RespRiverBaseInfo> rivers = new ArrayList<>();  // 首页显示的河流

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The chain starts only after super.initViews, so its callbacks find the base fragment's
        // views already set up.
        loadNews();
    }

    @Override
    public void onRefreshData() {
        // A refresh restarts the chain from the news stage, so the banner and the rivers reload
        // along with the complaints.
        loadNews();
    }

    @Override
    public void loadMore() {
    }

    /**
     * 顺序：Banner(0) → 水质等级(1) → 水质简报(2) → 投诉建议(3 起，第 3 行显示"查看全部"栏)
     */
    @Override
    protected List<ListItem> convertToItems(List<RespComplainSuggestion> list) {
        List<ListItem> items = new ArrayList<>();
        // With no image news the cell gets null as its first item but still gets the empty list.
        // With three image news it gets the first one plus all three.
        items.add(new NewsBannerCell(bannerNews.isEmpty() ? null : bannerNews.get(0), activity, bannerNews));
        // The cell is handed a new RespEmpty, so it carries no fetched data.
        items.add(new WaterQualityCell(new RespEmpty(), activity));
        items.add(new RiverQualityInfoCell("水质状况简报", rivers, activity));
        // A null list, which onError in loadComplainSuggestions passes, is treated like an empty
        // one. Either way the list ends with a single EmptyItem row, so it always has at least
        // four items.
        if (list == null || list.isEmpty()) {
            items.add(new EmptyItem("暂无投诉建议数据"));
        } else {
            // One row per suggestion, kept in response order after the three fixed cells.
            for (int i = 0; i < list.size(); i++) {
                items.add(new ComplainSuggestionItem(list.get(i), 0, 0, activity));
            }
        }
        return items;
    }

    /**
     * 新闻：只取有图片的作为Banner
     */
    private void loadNews() {
        // dismissWaitDialog appears only in the last stage's callbacks, so whatever showLoading
        // shows stays up across all three requests.
        showLoading("");
        // Asks for page 1 with the base fragment's pageSize.
        addSubscription(ApiManager.getInstance().getNewsList(1, pageSize)
                .subscribeWith(new DisposableObserver<RespList<RespNews>>() {
                    @Override
                    public void onNext(RespList<RespNews> respList) {
                        // A new list on every onNext, so if several lists are emitted only the
                        // last one's news is kept.
                        bannerNews = new ArrayList<>();
                        if (respList != null && respList.result != null) {
                            for (RespNews news : respList.result) {
                                // Only urls[0] is checked. For example, urls {"", "b.jpg"} is
                                // skipped, while {"a.jpg"} is kept.
                                if (news.urls != null && news.urls.length > 0 && !TextUtils.isEmpty(news.urls[0])) {
                                    bannerNews.add(news);
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Rivers load only after the news stream ends, which keeps the stages in
                        // order.
                        loadRivers();
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e(e);
                        // Empties the banner, so news from an earlier refresh is not shown after a
                        // failure.
                        bannerNews = new ArrayList<>();
                        loadRivers();
                    }
                }));
    }

    /**
     * 水质状况简报：最多6条河流
     */
    private void loadRivers() {
        addSubscription(ApiManager.getInstance().getDefaultRiverInfo()
                .subscribeWith(new DisposableObserver<RespBase2<RespRiverBaseInfo>>() {
                    @Override
                    public void onNext(RespBase2<RespRiverBaseInfo> respBase2) {
                        rivers = new ArrayList<>();
                        if (respBase2 != null && respBase2.data != null) {
                            // Math.min keeps subList within range: with 4 rivers it takes
                            // subList(0, 4), where subList(0, 6) would throw
                            // IndexOutOfBoundsException. addAll copies the view into the new list.
                            rivers.addAll(respBase2.data.subList(0, Math.min(RIVER_COUNT, respBase2.data.size())));
                        }
                    }

                    @Override
                    public void onComplete() {
                        loadComplainSuggestions();
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e(e);
                        rivers = new ArrayList<>();
                        // A river failure still moves on to the complaints, so the list is bound
                        // anyway.
                        loadComplainSuggestions();
                    }
                }));
    }

    /**
     * 最新投诉建议(第一页)
     */
    private void loadComplainSuggestions() {
        addSubscription(ApiManager.getInstance().getComplainSuggestionList(1, pageSize)
                .subscribeWith(new DisposableObserver<RespList<RespComplainSuggestion>>() {
                    @Override
                    public void onNext(RespList<RespComplainSuggestion> respList) {
                        dismissWaitDialog();
                        // Binding happens here, after bannerNews and rivers were set by the
                        // earlier stages.
                        bindList(respList);
                    }

                    @Override
                    public void onComplete() {
                        dismissWaitDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e(e);
                        dismissWaitDialog();
                        // Binding null still draws the banner, water quality and river cells,
                        // followed by the EmptyItem row.
                        bindList(null);
                    }
                }));
    }
}
