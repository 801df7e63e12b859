/*
 * Shows a single text message as a list row. The string given to the constructor is the cell's
 * data and is written into the row's text view on each bind, and the cell reports view type 0.
 */
package com.evsavo.app.water.ui.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsavo.app.common.base.adapter.cell.BaseCellAdapter;
import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.water.R;

/**
 * 类描述：空数据item
 */
public class EmptyItem extends BaseCellAdapter<String> {
    public EmptyItem(String entity) {
        super(entity);
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.cell_empty_view, null);

        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setText(R.id.tv_empty_cell, data);

    }

}
