/*
 * Shows one river leader with a selection toggle and reports taps as LeaderCheckEvents on the
 * default EventBus. Selection is kept in a field of this cell, not in the view holder. Binding
 * restores the toggle from that field, and each tap flips both the toggle and the field before
 * posting the event. Subscribers therefore learn of every change, but this class never reads
 * anything they hold.
 */
package com.evsavo.app.water.ui.module.personal.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.evsavo.app.common.base.adapter.cell.BaseCellAdapter;
import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.personal.RespSecondRiverLeaderInfo;
import com.evsavo.app.water.ui.module.personal.event.PersonalEvents;

import org.greenrobot.eventbus.EventBus;

public class InsContactCell extends BaseCellAdapter<RespSecondRiverLeaderInfo> {

    /**
     * Starts false for every new cell and changes only when the row is tapped.
     */
    private boolean checked;// 是否已选

    public InsContactCell(RespSecondRiverLeaderInfo entity, Context context) {
        super(entity, context);
    }

    @Override
    public int getItemViewType() {
        // All instances report the same type, so every row of this kind shares one layout.
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_ins_contacts, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // 获取控件实例
        final ToggleButton toggleButton = holder.getView(R.id.tb_contact_select);
        // A recycled view shows this leader's state, not the one it showed before.
        toggleButton.setChecked(checked);

        // The leader's name and duty go into the text views of the cell_ins_contacts layout.
        holder.setText(R.id.tv_not_do_things_name, data.responserName);
        holder.setText(R.id.tv_not_do_things_type, data.responserDuty);

        // 增加点击事件
        holder.getItemView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (toggleButton.isChecked()) {// 设置为未选定
                    toggleButton.setChecked(false);
                    checked = false;
                    // The event code is 0 for deselected and 1 for selected, passed together with
                    // the leader entity. The field is updated before the post, so a handler that
                    // runs during the post sees the new value.
                    EventBus.getDefault().post(new PersonalEvents.LeaderCheckEvent(0, data));
                } else {// 设置为已选定
                    toggleButton.setChecked(true);
                    checked = true;
                    EventBus.getDefault().post(new PersonalEvents.LeaderCheckEvent(1, data));
                }
            }
        });

    }
}
