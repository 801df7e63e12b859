/*
 * Shows one river search result as a row with the river name, region and level, and opens
 * RiverInfoContainerActivity for that river when the row is tapped. Each instance wraps a single
 * RespRiverBaseInfo.
 */
package com.evsavo.app.water.ui.module.riverinfo.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsavo.app.common.base.adapter.cell.BaseCellAdapter;
import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.river.RespRiverBaseInfo;
import com.evsavo.app.water.ui.module.riverinfo.activity.RiverInfoContainerActivity;

public class RiverSearchAdapter extends BaseCellAdapter<RespRiverBaseInfo> {
    private static final int VIEW_TYPE_SEARCH = 4097;

    public RiverSearchAdapter(RespRiverBaseInfo respRiverBaseInfo, Context context) {
        super(respRiverBaseInfo, context);
    }

    @Override
    public int getItemViewType() {
        return VIEW_TYPE_SEARCH;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_river_search, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each field is copied straight from the wrapped record through the holder's setText
        // helper.
        holder.setText(R.id.tv_cell_river_search_name, data.riverName);
        holder.setText(R.id.tv_cell_river_search_address, data.regionName);
        holder.setText(R.id.tv_cell_river_search_level, data.level);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The keys and the account type 0 are the same ones the ranking cell sends, so a
                // search result and a ranking row open the river screen the same way.
                bundle.putString("KEY_RIVER_ID", data.riverId);
                bundle.putString("KEY_RIVER_NAME", data.riverName);
                bundle.putInt("KEY_ACCOUNT_TYPE", 0);
                ActivityStarter.startActivity(context, RiverInfoContainerActivity.class, bundle);
            }
        });
    }
}
