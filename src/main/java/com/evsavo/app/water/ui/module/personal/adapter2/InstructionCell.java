/*
 * Lists one instruction with its content, time and a feedback label, and opens a detail screen
 * when the row is tapped. The type given to the constructor has no effect on display. It only
 * chooses which of two detail activities the tap starts. Both activities get the instruction id as
 * a string in a Bundle.
 */
package com.evsavo.app.water.ui.module.personal.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavo.app.common.base.adapter.cell.BaseCellAdapter;
import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.personal.RespInstruction;
import com.evsavo.app.water.ui.module.personal.activity.InstructionDetailOneActivity;
import com.evsavo.app.water.ui.module.personal.activity.InstructionDetailTwoActivity;

public class InstructionCell extends BaseCellAdapter<RespInstruction> {

    /**
     * Set once in the constructor. A value of 0 opens InstructionDetailOneActivity, and any other
     * value opens InstructionDetailTwoActivity.
     */
    private int instructionType;


    public InstructionCell(RespInstruction entity, int type, Context context) {
        super(entity, context);
        instructionType = type;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_instruction_detail, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView title = holder.getTextView(R.id.tv_cell_instruction_title);
        TextView time = holder.getTextView(R.id.tv_cell_instruction_time);
        TextView result = holder.getTextView(R.id.tv_cell_instruction_result);

        title.setText(data.content);
        time.setText(data.instructTime);
        // Only a status of exactly "1" shows "已反馈". Every other value, including "0" or an empty
        // string, shows "未反馈".
        result.setText(data.status.equals("1") ? "已反馈" : "未反馈");

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is stored as a String under KEY_RIVER_ID. PatrolRecordCell stores an int
                // under the same key, so a reader must use the matching getter.
                bundle.putString("KEY_RIVER_ID", data.id);
                // For example, type 0 opens the first detail screen, while type 1 or -1 opens the
                // second.
                if (instructionType == 0)
                ActivityStarter.startActivity(context, InstructionDetailOneActivity.class, bundle);
                else
                    ActivityStarter.startActivity(context, InstructionDetailTwoActivity.class, bundle);
            }
        });

    }
}
