/*
 * Shows one patrol record with its date, river and patroller name. Tapping the row starts
 * PatrolRecordDetailActivity with the record's patrol id in a Bundle. The date passes through
 * DateUtils.formatDay before display, and the other two fields are shown as they are.
 */
package com.evsavo.app.water.ui.module.personal.adapter2;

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
import com.evsavo.app.water.bean.response.river.RespPatrolRecordList;
import com.evsavo.app.water.ui.module.riverinfo.activity.PatrolRecordDetailActivity;

public class PatrolRecordCell extends BaseCellAdapter<RespPatrolRecordList> {
    /**
     * A static final constant, so every instance reports the same type to getItemViewType.
     */
    private static final int viewType = 4097; //本cell的type标识

    public PatrolRecordCell(RespPatrolRecordList entity, Context context) {
        super(entity, context);
    }

    @Override
    public int getItemViewType() {
        return this.viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_patrol_record, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // patrolDate is shown only after formatting by DateUtils.formatDay, not as its raw value.
        holder.setText(R.id.tv_patrol_record_time, DateUtils.formatDay(data.patrolDate));
        holder.setText(R.id.tv_patrol_record_river, data.riverName);
        holder.setText(R.id.tv_patrol_record_person, data.patrolName);

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The patrol id goes in as an int under KEY_RIVER_ID. The detail screen must read
                // it with getInt, unlike the string id InstructionCell stores under the same key.
                bundle.putInt("KEY_RIVER_ID", data.patrolId);

                ActivityStarter.startActivity(context, PatrolRecordDetailActivity.class, bundle);
            }
        });

    }
}
