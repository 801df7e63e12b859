package com.evsavo.app.water.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.evsavo.app.water.callback.ResultCallback;

/**
 * 支持一个头部和一个尾部的Adapter
 */
public abstract class AppRecyclerAdapter<VH extends AppRecyclerAdapter.AdapterViewHolder, Data>
        extends RecyclerView.Adapter<VH> {
    /**
     * 头部类型
     */
    public static final int TYPE_HEADER = 0;
    /**
     * 尾部类型
     */
    public static final int TYPE_FOOTER = 1;
    /**
     * 正文类型
     */
    public static final int TYPE_ITEM = 2;

    public Context context;
    /**
     * This is the list passed in, and setData and addData change it in place.
     */
    public List<Data> dataList;
    public ResultCallback listener;
    private View headerView;
    private View footerView;

    public AppRecyclerAdapter(Context context, List<Data> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * 设置监听者
     *
     * @param listener {@link ResultCallback}
     */
    public void setItemListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        // 分发View被添加的事件
        dispatchAttached(holder);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        dispatchBind(holder, position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolderByType(parent, viewType);
    }

    @Override
    public void onViewRecycled(VH holder) {
        // 分发View被回收的事件
        dispatchRecycled(holder);
    }

    /**
     * 设置头部view     头尾只能添加一个
     *
     * @param headerView 头部view
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * 设置尾部view     头尾只能添加一个
     *
     * @param footerView 尾部view
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * There is at most one header; setting another replaces it, and null removes it.
     */
    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    /**
     * 初始化/更新数据
     *
     * @param dataList 更新的数据
     */
    public void setData(List<Data> dataList) {
        // The list object is reused, so a list given to the constructor is cleared and refilled. A
        // null argument leaves the data empty. The argument is copied first: it may be that list.
        if (dataList != null) {
            dataList = new ArrayList<>(dataList);
        }
        if (this.dataList != null) {
            this.dataList.clear();
        } else {
            this.dataList = new ArrayList<>();
        }
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param dataList 加载更多的数据
     */
    public void addData(List<Data> dataList) {
        // When there is no list yet, setData creates it. A null argument is ignored.
        if (this.dataList == null) {
            setData(dataList);
        } else if (dataList != null) {
            // Adapter position of the first appended row. For example, one header and 10 existing
            // items give 11.
            int start = getHeaderCount() + this.dataList.size();
            this.dataList.addAll(dataList);
            notifyItemRangeInserted(start, dataList.size());
        }
    }

    public List<Data> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return getDataCount() + getHeaderCount() + getFooterCount();
    }

    // 数据的数量
    public int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    // 获取条目类型
    @Override
    public int getItemViewType(int position) {
        // Rows are the header at 0, then the data, then the footer last. With a header, 3 items
        // and a footer there are 5 rows: 0 is the header, 4 is the footer, and 1 to 3 are data
        // indices 0 to 2. getDataItemType must not return 0 or 1, or those rows get a header or
        // footer holder.
        return position < getHeaderCount() ? TYPE_HEADER
                : position >= getItemCount() - getFooterCount() ? TYPE_FOOTER
                : getDataItemType(position - getHeaderCount());
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so a row's id changes when rows shift.
        return position;
    }

    /**
     * 根据类型创建ViewHolder
     *
     * @param parent   ViewGroup
     * @param viewType ViewType
     * @return VH extends {@link AppRecyclerAdapter.AdapterViewHolder}
     */
    public VH createViewHolderByType(ViewGroup parent, int viewType) {
        VH holder;
        switch (viewType) {
            case TYPE_HEADER:
                holder = createHeaderHolder(headerView);
                break;
            case TYPE_FOOTER:
                holder = createFooterHolder(footerView);
                break;
            // Every type other than 0 and 1 is treated as a data row.
            default:
                holder = createItemHolder(parent, viewType);
                break;
        }
        return holder;
    }

    /**
     * 创建头部container
     *
     * @param headerView 头部view
     * @return VH extends {@link AppRecyclerAdapter.AdapterViewHolder}
     */
    public abstract VH createHeaderHolder(View headerView);

    /**
     * 创建尾部container
     *
     * @param footerView 尾部view
     * @return VH extends {@link AppRecyclerAdapter.AdapterViewHolder}
     */
    public abstract VH createFooterHolder(View footerView);

    /**
     * 创建正文container
     *
     * @param parent   ViewGroup
     * @param viewType ViewType
     * @return VH extends {@link AppRecyclerAdapter.AdapterViewHolder}
     */
    public abstract VH createItemHolder(ViewGroup parent, int viewType);

    /**
     * 绑正文container的数据
     *
     * @param holder   VH extends {@link AppRecyclerAdapter.AdapterViewHolder}
     * @param position 条目索引
     */
    public void dispatchBind(VH holder, int position) {
        // Header and footer rows are not bound; bindItemData receives the data index, not the row
        // position.
        int realPosition = holder.getLayoutPosition();
        if (realPosition < getHeaderCount()) {
            return;
        }
        if (realPosition >= getItemCount() - getFooterCount()) {
            return;
        }
        bindItemData(holder, realPosition - getHeaderCount());
    }

    /**
     * 绑正文container的数据
     *
     * @param holder   VH extends {@link AppRecyclerAdapter.AdapterViewHolder}
     * @param position 正文条目索引
     */
    public abstract void bindItemData(VH holder, int position);

    /**
     * 获取正文的类型
     *
     * @param position 正文条目索引
     * @return int 类型
     */
    public abstract int getDataItemType(int position);

    /**
     * 子分发：添加
     *
     * @param holder 已经被添加的holder
     */
    public void dispatchAttached(VH holder) {
        // Only data rows reach onItemAttached.
        int position = holder.getLayoutPosition();
        if (position < getHeaderCount()) {
            return;
        }
        if (position >= getItemCount() - getFooterCount()) {
            return;
        }
        onItemAttached(holder);
    }

    /**
     * 子分发 回收
     *
     * @param holder 已经被回收的holder
     */
    public void dispatchRecycled(VH holder) {
        if (TYPE_HEADER == holder.getItemViewType()) {
            onHeaderRecycled();
        } else if (TYPE_FOOTER == holder.getItemViewType()) {
            onFooterRecycled();
        } else {
            onItemRecycled(holder);
        }
    }

    /**
     * 由子adapter复写
     *
     * @param holder 已经被添加的holder
     */
    public void onItemAttached(VH holder) {
    }

    /**
     * 由子adapter复写
     */
    public void onHeaderRecycled() {
    }

    /**
     * 由子adapter复写
     */
    public void onFooterRecycled() {
    }

    /**
     * 由子adapter复写
     *
     * @param holder 已经被回收的holder
     */
    public void onItemRecycled(VH holder) {
    }

    public static class AdapterViewHolder extends RecyclerView.ViewHolder {

        public AdapterViewHolder(View itemView) {
            super(itemView);
        }

    }
}
