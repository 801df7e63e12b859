/*
 * Shows a contact region as a header row with its child count and a selection toggle, and turns
 * taps on the row into selection events. Binding sets the toggle from the entity's isAddGrey flag.
 * A tap flips the toggle and posts a ContactCheckEvent on the default EventBus with the entity and
 * the new checked state. The tap does not change isAddGrey, so what a later rebind shows depends
 * on whatever handles that event.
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
import com.evsavo.app.water.bean.response.personal.RespContacts;
import com.evsavo.app.water.ui.module.personal.event.PersonalEvents;

import org.greenrobot.eventbus.EventBus;

public class ContactsAreaCell extends BaseCellAdapter<RespContacts> {
    /**
     * getItemViewType returns this value for every region header row.
     */
    private static int viewType = 4097;

    public ContactsAreaCell(RespContacts entity, Context context) {
        super(entity, context);
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_contacts1, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // For example, region "North" with childCount 3 shows as "North (3)".
        holder.setText(R.id.tv_contacts_area, data.region + " (" + data.childCount + ")");
        final ToggleButton toggleButton = holder.getView(R.id.tb_contact_select);
        // The flag is inverted onto the toggle: isAddGrey true shows unchecked, false shows
        // checked.
        if (data.isAddGrey) {
            toggleButton.setChecked(false);
        } else {
            toggleButton.setChecked(true);
        }

        // The listener is on the whole row, not just the toggle. It reads the toggle at click
        // time, so the flag sent in the event is always the state after the flip.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggleButton.isChecked()) {// 设置为未选定
                    toggleButton.setChecked(false);
                    EventBus.getDefault().post(new PersonalEvents.ContactCheckEvent(data, false));
                } else {// 设置为已选定
                    toggleButton.setChecked(true);
                    EventBus.getDefault().post(new PersonalEvents.ContactCheckEvent(data, true));
                }
            }
        });
    }
}
