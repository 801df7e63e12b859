package com.evsavo.app.common.base.adapter.item;

import android.view.ViewGroup;

import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;

/**
 * 列表的一行：自己给出视图类型、创建 ViewHolder 并绑定数据
 */
public interface ListItem {

    int getItemViewType();

    BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(BaseViewHolder holder, int position);
}
