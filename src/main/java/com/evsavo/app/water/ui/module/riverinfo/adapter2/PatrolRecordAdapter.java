/*
 * Shows one patrol record as a row with the patrol day, river name and patroller name, and opens
 * PatrolRecordDetailActivity for that record when the row is tapped. Each instance wraps a single
 * RespPatrolRecord passed in through the constructor.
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
import com.evsavo.app.common.util.DateUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.river.RespPatrolRecord;
import com.evsavo.app.water.ui.module.riverinfo.activity.PatrolRecordDetailActivity;

/**
 * description: 巡河记录adapter.
 */

public class PatrolRecordAdapter extends BaseCellAdapter<RespPatrolRecord> {
    /**
     * The view type decides which cell builds a recycled row; 4097 is also the value used by the
     * river-info tab and river search cells.
     */
    private static final int VIEW_TYPE_PATROL = 4097;

    public PatrolRecordAdapter(RespPatrolRecord respRiverRecord, Context context) {
        super(respRiverRecord, context);
    }


    @Override
    public int getItemViewType() {
        return VIEW_TYPE_PATROL;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_patrol_record, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // patrolDate is turned into a day string by DateUtils.formatDay before it is shown.
        holder.setText(R.id.tv_patrol_record_time, DateUtils.formatDay(data.patrolDate));
        holder.setText(R.id.tv_patrol_record_river, data.riverName);
        holder.setText(R.id.tv_patrol_record_person, data.patrolName);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen receives the patrol id as an int under the key "KEY_RIVER_ID",
                // not a river id.
                bundle.putInt("KEY_RIVER_ID", data.patrolId);
                ActivityStarter.startActivity(context, PatrolRecordDetailActivity.class, bundle);
            }
        });
    }
}
