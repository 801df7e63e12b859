/*
 * Shows the fixed river water-quality grade card in the cell list. It carries no data and only
 * routes taps: both the cell's root view and the ll_cell_river_info view open
 * WaterQualityExplainActivity without extras.
 */
package com.evsavo.app.water.ui.module.index.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.common.base.adapter.cell.BaseCellAdapter;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.RespEmpty;
import com.evsavo.app.water.ui.module.index.activity.WaterQualityExplainActivity;

/**
 * 河流水质等级
 *
 */
public class WaterQualityCell extends BaseCellAdapter<RespEmpty> {

    /**
     * View type this cell reports through getItemViewType.
     */
    public static final int TYPE_QUALITY = 0x1002;

    public WaterQualityCell(RespEmpty data, Context context) {
        super(data, context);
    }

    @Override
    public int getItemViewType() {
        return TYPE_QUALITY;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout params of cell_index_river_quality are not
        // applied.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_index_river_quality, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder gets fresh listeners on every bind.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStarter.startActivity(context, WaterQualityExplainActivity.class);
            }
        });
        // Setting a listener makes ll_cell_river_info clickable, so taps inside it are handled
        // there rather than by the root. That is why both listeners open the same screen.
        holder.getView(R.id.ll_cell_river_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStarter.startActivity(context, WaterQualityExplainActivity.class);
            }
        });
    }
}
