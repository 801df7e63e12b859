/*
 * Adds a grey background row that carries no data. The constructor passes null as the entity, and
 * binding does nothing because the inflated layout needs no content filled in.
 */
package com.evsavo.app.water.ui.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsavo.app.common.base.adapter.cell.BaseCellAdapter;
import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.water.R;

/**
 * 类描述：灰色背景item
 */
public class GreyBackgroundItem extends BaseCellAdapter<String> {

    public GreyBackgroundItem() {
        super(null);
    }

    /**
     * Private view type, distinct from the 0 and 0x1004 used by the other cells.
     */
    private static final int TYPE_GREY_BACKGROUND = 0x9999;

    @Override
    public int getItemViewType() {
        return TYPE_GREY_BACKGROUND;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_grey_background, null);
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Do Nothing
    }
}
