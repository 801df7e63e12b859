/*
 * Fetches the river ranking through ApiManager and shows it as a list of RankListAdapter cells,
 * with a search box and three sortable column headers. Every reload goes through loadRankList,
 * which sends the current sortType, sortOrder and searchKeyword. The header clicks, the search
 * action, pull refresh and the initial view setup only change those fields before calling it. A
 * non-empty response replaces the list contents, while an empty one shows an empty message.
 */
package com.evsavo.app.water.ui.module.ranklist.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.observers.DisposableObserver;
import butterknife.BindView;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AbsBaseFragment;
import com.evsavo.app.water.bean.response.RespBase2;
import com.evsavo.app.water.bean.response.rank.RespRankList;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.module.ranklist.adapter.RankListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 排名Fragment
 */

public class RankListFragment extends AbsBaseFragment<RespRankList> {

    @BindView(R.id.et_rank_list_search)
    EditText mEtSearch;
    @BindView(R.id.tv_rank_list_search)
    TextView mTvSearch;
    @BindView(R.id.config_hidden)
    TextView mTvConfigHidden;

    private int sortType = 1;                                         //排序参数(1：点赞，2：投诉，3：水质）
    /**
     * Sent to the server as it is; each header click sets it to 2 or 1 depending on that header's
     * flag below, and refresh puts it back to 1.
     */
    private int sortOrder = 1;                                        //排序方式
    /**
     * Each header has its own flag, all starting true, so a header's first click sends sortOrder 2
     * and its next click sends 1, independently of the other headers.
     */
    private boolean likeAscending = true;                             //点赞排序切换
    private boolean complainAscending = true;                         //投诉排序切换
    private boolean qualityAscending = true;                          //水质排序切换
    private String searchKeyword;                                     //搜索关键字

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Moves the initial focus onto this view so the search box is not focused when the screen
        // opens.
        mTvConfigHidden.requestFocus();
        // The first load runs with the defaults: sortType 1, sortOrder 1 and no keyword.
        loadRankList();
        initSearchListeners();
    }

    /**
     * 搜索框文字变化监听
     */
    private void initSearchListeners() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // All spaces are removed, not just those at the ends, so " a b " becomes "ab"; the
                // result is kept for the next search, but typing alone never reloads.
                searchKeyword = s.toString().replaceAll(" ", "").trim();
                // The search label view is hidden while there is a keyword and shown again once
                // the box is empty.
                if (!TextUtils.isEmpty(searchKeyword)) {
                    mTvSearch.setVisibility(View.GONE);
                } else {
                    mTvSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads; an empty keyword shows a toast asking
                // for a river name and keeps the current list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(searchKeyword)) {
                        ToastUtils.showToast("请输入河流名称");
                    } else {
                        loadRankList();
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    @Override
    public void onRefreshData() {
        // Clearing the box runs the text watcher, which sets searchKeyword to an empty string; the
        // lines below then set it to null so the reload is sent with no keyword. The per-header
        // flags are not reset, so each header keeps its own alternation.
        mEtSearch.setText("");
        mTvSearch.setVisibility(View.VISIBLE);
        searchKeyword = null;
        sortType = 1;
        sortOrder = 1;
        loadRankList();
    }

    @Override
    public void loadMore() {
    }

    @Override
    protected List<ListItem> convertToItems(List<RespRankList> data) {
        List<ListItem> items = new ArrayList<ListItem>();
        for (int i = 0; i < data.size(); i++) {
            items.add(new RankListAdapter(data.get(i), context));
        }
        return items;
    }

    private void loadRankList() {
        // The wait dialog is dismissed on a handled result, on completion and on error, so it does
        // not stay up whichever way the request ends.
        showLoading("");
        // The subscription is registered with the base fragment through addSubscription.
        addSubscription(ApiManager.getInstance().getRankList(sortType, sortOrder, searchKeyword).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((RespBase2) o);
            }

            @Override
            public void onComplete() {
                dismissWaitDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissWaitDialog();
                JLog.e(e);
                showErrorView(e);
            }

            // A null response or an empty data list shows the empty message; otherwise the adapter
            // is cleared first, so the new ranking replaces the old rows instead of being
            // appended.
            public void handleResponse(RespBase2<RespRankList> respBase2) {
                dismissWaitDialog();
                if (respBase2 == null || respBase2.data.size() == 0) {
                    showEmptyMessage("暂无河流信息");
                } else {
                    adapter.clear();
                    bindBase(respBase2);
                }
            }
        }));
    }

    @OnClick({R.id.tv_rank_list_complain_title, R.id.tv_rank_list_like_title, R.id.tv_rank_list_quality_title})
    public void setClickEvent(View v) {
        // Example: the first tap on the complaint title sends sortType 2 with sortOrder 2 and a
        // second tap sends sortType 2 with sortOrder 1. A tap on the like title in between still
        // starts at sortOrder 2, because its flag is separate.
        switch (v.getId()) {
            case R.id.tv_rank_list_complain_title:   //投诉
                sortType = 2;
                if (complainAscending) {
                    sortOrder = 2;
                } else {
                    sortOrder = 1;
                }
                complainAscending = complainAscending ? false : true;
                loadRankList();
                break;
            case R.id.tv_rank_list_like_title:     //点赞
                sortType = 1;
                if (likeAscending) {
                    sortOrder = 2;
                } else {
                    sortOrder = 1;
                }
                likeAscending = likeAscending ? false : true;
                loadRankList();
                break;
            case R.id.tv_rank_list_quality_title:     //水质
                sortType = 3;
                if (qualityAscending) {
                    sortOrder = 2;
                } else {
                    sortOrder = 1;
                }
                qualityAscending = qualityAscending ? false : true;
                loadRankList();
                break;
        }
    }

}
