package com.evsavo.app.common.base.adapter.cell;

import android.content.Context;

import com.evsavo.app.common.base.adapter.item.ListItem;

/**
 * 带数据的列表行
 */
public abstract class BaseCellAdapter<T> implements ListItem {

    protected T data;

    protected Context context;

    public BaseCellAdapter(T data, Context context) {
        this.data = data;
        this.context = context;
    }

    public BaseCellAdapter(T data) {
        this(data, null);
    }
}
