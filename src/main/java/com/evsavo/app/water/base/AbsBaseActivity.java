/*
 * Base activity for screens that show one RecyclerView list inside a SwipeRefreshLayout, with
 * pull-to-refresh, page-by-page loading, empty and error states and a wait dialog. initViews loads
 * the error tip strings. initData then builds the layout manager and adapter, wires the refresh
 * and scroll listeners and calls the initData2 hook last, so methods that use the adapter work
 * only after initData. Subclasses turn server data into list items in convertToItems and fill the
 * list through bindList or bindBase. The scroll listener calls loadMore for the next page when the
 * user stops at the bottom and paging allows it.
 */
package com.evsavo.app.water.base;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evsavo.app.common.base.BaseException;
import com.evsavo.app.common.base.adapter.item.ListItem;
import com.evsavo.app.common.base.recycler.adapter.RecyclerAdapter;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.RespBase2;
import com.evsavo.app.water.bean.response.RespList;
import com.evsavo.app.water.ui.widgets.WaitDialog;

import retrofit2.HttpException;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

public abstract class AbsBaseActivity<T> extends AppActivity {
    protected RecyclerAdapter adapter;
    @BindView(R.id.mRv)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    private boolean loading;
    /**
     * Index of the last visible item as of the latest scroll; it is -1 until the first onScrolled
     * call, which never equals a real last index.
     */
    private int lastVisiblePosition = -1;
    /**
     * currentPage and totalPage are copied from the server's RespList in bindList; paging stops
     * when they are equal, e.g. 3 of 3.
     */
    protected int currentPage = 0;
    protected int totalPage = 0;
    protected int pageSize = 10;
    /**
     * Stays false unless a subclass enables it; while false, loadMore is never triggered and
     * refresh leaves currentPage alone.
     */
    protected boolean loadMoreEnabled = false;

    /**
     * Called with null when the response is null, so implementations must accept a null list.
     */
    protected abstract List<ListItem> convertToItems(List<T> list);

    public abstract void loadMore();

    /**
     * Hook called on pull-to-refresh after the adapter has been cleared; it does nothing by
     * default.
     */
    public void onRefreshData() {
    }

    /**
     * Hook run at the end of initData, once the adapter and listeners exist.
     */
    public void initData2() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        Resources res = getResources();
        dataErrorTip = res.getString(R.string.tip_net_data_error);
        connectErrorTip = res.getString(R.string.tip_net_connect_error);
        // Read here so showErrorTip and showErrorView can use them; they stay null until initViews
        // runs.
        requestErrorTip = res.getString(R.string.tip_request_error);
    }

    @Override
    protected void initData() {
        super.initData();
        // The layout manager type decides which branch of the scroll listener computes
        // lastVisiblePosition.
        mRecyclerView.setLayoutManager(createLayoutManager());
        adapter = createAdapter(activity);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Existing items are dropped first so reloaded data does not add to the old list.
                adapter.clear();
                setRefreshing(true);
                onRefreshData();
                if (loadMoreEnabled) {
                    // Paging restarts from page 1, set only after onRefreshData has returned.
                    currentPage = 1;
                }
                setRefreshing(false);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so grids are handled by this
                // first branch.
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    // Each span reports its own last visible position, and the largest one is the
                    // last item on screen.
                    lastVisiblePosition = findMax(lastPositions);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View firstVisibleChild = recyclerView.getChildAt(0);

                if (firstVisibleChild != null) {
                    // True only when the first child's top lies above the top padding, meaning the
                    // list has been scrolled, so a short list that fits on screen does not trigger
                    // paging.
                    boolean endHasBeenReached = (firstVisibleChild.getTop() < recyclerView.getPaddingTop());
                    int lastItem = recyclerView.getLayoutManager().getItemCount();
                    // Fires when scrolling stops with the final item visible; e.g. 10 items make
                    // lastItem 9 after the pre-decrement, which matches lastVisiblePosition 9.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition == --lastItem) && endHasBeenReached) {
                        //加载更多功能的代码
                        if (hasMoreToLoad()) {
                            // The footer is shown before loadMore so it is visible while the next
                            // page is fetched.
                            showLoadMoreFooter();
                            loadMore();
                        }
                    }
                }
            }
        });

        setRefreshColorRes(R.color.colorPrimary, R.color.colorAccent);
        initData2();
    }

    public void bindList(RespList<T> respList) {
        if (respList != null) {
            // A null response leaves currentPage and totalPage unchanged and passes null to
            // convertToItems.
            currentPage = respList.currentPage;
            totalPage = respList.totalPage;
            adapter.setItems(convertToItems(respList.result));
        } else {
            adapter.setItems(convertToItems(null));
        }
    }

    public void bindBase(RespBase2<T> respOne) {
        if (respOne != null) {
            adapter.setItems(convertToItems(respOne.data));
        } else {
            adapter.setItems(convertToItems(null));
        }
    }

    /**
     * Allows another page only if paging is enabled, the adapter is not already loading or showing
     * an empty, error or no-more state, and pages remain; e.g. page 2 of 3 returns true, while
     * page 3 of 3 returns false and shows an all-loaded toast.
     */
    private boolean hasMoreToLoad() {
        boolean hasMore = false;
        if (loadMoreEnabled) {
            if (!adapter.isLoadingMore() && !adapter.isShowingEmpty() && !adapter.isShowingError() && !adapter.isNoMoreData() && currentPage != totalPage) {
                hasMore = true;
            } else if (currentPage == totalPage) {
                ToastUtils.showToast("已加载全部数据");
            }
        }
        return hasMore;
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    private void showLoadMoreFooter() {
        // A footer supplied by a subclass replaces the adapter's default load-more view.
        View loadMore = getLoadMoreView();
        if (loadMore == null) {
            adapter.showLoadMore();
        } else {
            adapter.setLoadMoreView(loadMore);
        }
    }

    protected View getLoadMoreView() {
        return null;
    }

    private int findMax(int[] lastPositions) {
        // Starts from the first span, so the array needs at least one element; a staggered layout
        // always has one or more spans.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public void setRefreshColorRes(@ColorRes int... colorRes) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(colorRes);
        }
    }

    public void setRefreshColors(int... colors) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeColors(colors);
        }
    }

    public void setRefreshBackgroundRes(@ColorRes int colorRes) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(colorRes);
        }
    }

    public void setRefreshBackgroundColor(@ColorInt int color) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(color);
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    public void showEmptyPlaceholder() {
        // Inflated without a parent, so the adapter decides how the view is placed.
        View v = LayoutInflater.from(activity).inflate(R.layout.view_list_view_empty, null);
        adapter.setEmptyView(v);
    }

    public void showEmptyWithMessage(String message) {
        View v = LayoutInflater.from(activity).inflate(R.layout.view_list_view_empty, null);
        TextView textView = (TextView) v.findViewById(R.id.tv_empty);
        textView.setText(message);
        adapter.setEmptyView(v);
    }

    public void showErrorTip(Throwable t) {
        View v = LayoutInflater.from(activity).inflate(R.layout.view_empty_tip, null);
        String message = "";
        // Maps the failure to a tip: an unknown host gives the data-error text, HTTP errors the
        // request-error text, connection failures the connect-error text, and a BaseException its
        // own message.
        if (t instanceof UnknownHostException) {
            message = dataErrorTip;
        } else if (t instanceof HttpException) {
            message = requestErrorTip;
        } else if (t instanceof ConnectException) {
            message = connectErrorTip;
        } else if (t instanceof BaseException) {
            message = ((BaseException) t).getErrorMsg();
        }
        // Any other throwable, a null one, or a BaseException with an empty message falls back to
        // the request-error text.
        if (TextUtils.isEmpty(message)) {
            message = requestErrorTip;
        }

        TextView textView = (TextView) v.findViewById(R.id.tv_empty);
        textView.setText(message);
        adapter.setErrorView(v);
    }

    protected RecyclerAdapter createAdapter(Context context) {
        return new RecyclerAdapter(context);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    private String dataErrorTip;
    private String connectErrorTip;
    private String requestErrorTip;

    /**
     * Behaves the same as showEmptyPlaceholder.
     */
    public void showEmptyView() {
        View v = LayoutInflater.from(activity).inflate(R.layout.view_list_view_empty, null);
        adapter.setEmptyView(v);
    }

    public void showEmptyMessage(String message) {
        View v = LayoutInflater.from(activity).inflate(R.layout.view_list_view_empty, null);
        TextView textView = (TextView) v.findViewById(R.id.tv_empty);
        textView.setText(message);
        adapter.setEmptyView(v);
    }

    /**
     * Uses the same mapping and fallback as showErrorTip.
     */
    public void showErrorView(Throwable t) {
        View v = LayoutInflater.from(activity).inflate(R.layout.view_empty_tip, null);
        String message = "";
        if (t instanceof UnknownHostException) {
            message = dataErrorTip;
        } else if (t instanceof HttpException) {
            message = requestErrorTip;
        } else if (t instanceof ConnectException) {
            message = connectErrorTip;
        } else if (t instanceof BaseException) {
            message = ((BaseException) t).getErrorMsg();
        }
        if (TextUtils.isEmpty(message)) {
            message = requestErrorTip;
        }

        TextView textView = (TextView) v.findViewById(R.id.tv_empty);
        textView.setText(message);
        adapter.setErrorView(v);
    }

    public void addView(View v, int index) {
        adapter.addView(v, index);
    }

    @Override
    protected void showWaitDialog(String msg, boolean cancelable) {
        // Dismisses any dialog still showing, so only one wait dialog is visible at a time before
        // the reference is replaced.
        dismissWaitDialog();
        waitDialog = new WaitDialog(activity, R.style.dialog_transparent, msg, cancelable);
        waitDialog.show();
    }

    @Override
    protected void showWait(String msg) {
        // Wait dialogs opened this way can be cancelled by the user.
        showWaitDialog(msg, true);
    }

    @Override
    protected void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    private WaitDialog waitDialog;

}
