package com.evsavo.app.common.base.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.common.base.adapter.item.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：每一行是一个 {@link ListItem}，由它给出视图类型、创建 ViewHolder 并绑定数据。
 * <p>
 * 状态：显示空视图或错误视图时，列表只显示该视图；加载更多时，在所有行之后显示底部加载视图，
 * 此时 setItems 的数据追加在已有行之后(下一页)，追加的为空时记为没有更多数据；其它时候 setItems 替换全部行。
 */
public class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;

    private final List<ListItem> items = new ArrayList<>();

    /**
     * 视图类型 -> 行，在 getItemViewType 中记录，供 onCreateViewHolder 使用
     */
    private final SparseArray<ListItem> typeItems = new SparseArray<>();

    /**
     * 空视图、错误视图、底部加载视图和 addView 加入的视图，每个视图有自己的(负数)视图类型，
     * 换了新视图就换新类型，避免复用到旧视图
     */
    private final SparseArray<View> typeViews = new SparseArray<>();
    private int nextViewType = -1000;

    /**
     * 未设置时为 NO_TYPE，不会与行的视图类型相同
     */
    private static final int NO_TYPE = Integer.MIN_VALUE;
    private int loadMoreType = NO_TYPE;
    private int emptyType = NO_TYPE;
    private int errorType = NO_TYPE;

    private boolean loadingMore;
    private boolean showingEmpty;
    private boolean showingError;
    private boolean noMoreData;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据：加载更多时追加，否则替换
     */
    public void setItems(List<ListItem> list) {
        boolean empty = list == null || list.isEmpty();
        if (loadingMore) {
            noMoreData = empty;
        } else {
            items.clear();
            noMoreData = false;
        }
        if (!empty) {
            items.addAll(list);
        }
        loadingMore = false;
        showingEmpty = false;
        showingError = false;
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addAll(List<ListItem> list) {
        if (list != null) {
            items.addAll(list);
        }
        loadingMore = false;
        showingEmpty = false;
        showingError = false;
        notifyDataSetChanged();
    }

    /**
     * 清空数据和状态
     */
    public void clear() {
        items.clear();
        loadingMore = false;
        showingEmpty = false;
        showingError = false;
        noMoreData = false;
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * 在所有行之后显示默认的加载更多视图
     */
    public void showLoadMore() {
        if (loadMoreType == NO_TYPE) {
            putLoadMoreView(createLoadMoreView());
        }
        startLoadMore();
    }

    /**
     * 在所有行之后显示指定的加载更多视图
     */
    public void setLoadMoreView(View view) {
        if (loadMoreType == NO_TYPE || typeViews.get(loadMoreType) != view) {
            putLoadMoreView(view);
        }
        startLoadMore();
    }

    private void putLoadMoreView(View view) {
        typeViews.remove(loadMoreType);
        loadMoreType = newViewType(view);
    }

    private void startLoadMore() {
        loadingMore = true;
        showingEmpty = false;
        showingError = false;
        notifyDataSetChanged();
    }

    /**
     * 列表只显示空视图
     */
    public void setEmptyView(View view) {
        typeViews.remove(emptyType);
        emptyType = newViewType(view);
        showingEmpty = true;
        showingError = false;
        loadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * 列表只显示错误视图
     */
    public void setErrorView(View view) {
        typeViews.remove(errorType);
        errorType = newViewType(view);
        showingError = true;
        showingEmpty = false;
        loadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * 在 index 处插入一个视图作为一行
     */
    public void addView(View view, int index) {
        final int type = newViewType(view);
        int position = Math.max(0, Math.min(index, items.size()));
        items.add(position, new ListItem() {
            @Override
            public int getItemViewType() {
                return type;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(prepareView(typeViews.get(type), ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
            }
        });
        notifyDataSetChanged();
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean isShowingEmpty() {
        return showingEmpty;
    }

    public boolean isShowingError() {
        return showingError;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    @Override
    public int getItemCount() {
        if (showingEmpty || showingError) {
            return 1;
        }
        return items.size() + (loadingMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showingEmpty) {
            return emptyType;
        }
        if (showingError) {
            return errorType;
        }
        if (position >= items.size()) {
            return loadMoreType;
        }
        ListItem item = items.get(position);
        int type = item.getItemViewType();
        typeItems.put(type, item);
        return type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == emptyType || viewType == errorType) {
            return new BaseViewHolder(prepareView(typeViews.get(viewType), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (viewType == loadMoreType) {
            return new BaseViewHolder(prepareView(typeViews.get(viewType), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        BaseViewHolder holder = typeItems.get(viewType).onCreateViewHolder(parent, viewType);
        if (holder.itemView.getLayoutParams() == null) {
            // 行布局加载时没有父布局，宽度撑满列表
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (showingEmpty || showingError || position >= items.size()) {
            return;
        }
        items.get(position).onBindViewHolder(holder, position);
    }

    private int newViewType(View view) {
        int type = nextViewType--;
        typeViews.put(type, view);
        return type;
    }

    /**
     * 从旧的父布局中移除，没有布局参数时宽度撑满列表
     */
    private View prepareView(View view, int height) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return view;
    }

    /**
     * 默认加载更多视图：进度圈 + "正在加载..."
     */
    private View createLoadMoreView() {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        layout.addView(progressBar);
        TextView textView = new TextView(context);
        textView.setText("正在加载...");
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        return layout;
    }
}
