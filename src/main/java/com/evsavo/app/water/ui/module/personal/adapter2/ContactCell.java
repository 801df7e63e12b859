/*
 * Fills one contact row from the cell_contacts2 layout with the name, position text, river name
 * and phone read from the RespContacts entity given to the constructor; it has no click handling.
 */
package com.evsavo.app.water.ui.module.personal.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.base.adapter.cell.BaseCellAdapter;
import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.personal.RespContacts;

public class ContactCell extends BaseCellAdapter<RespContacts> {
    /**
     * getItemViewType reports this as the row's type; it differs from the 4097 that
     * ContactsAreaCell returns.
     */
    private static int viewType = 4098;

    public ContactCell(RespContacts entity, Context context) {
        super(entity, context);
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_contacts2, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // An exception thrown here is logged through JLog and not rethrown. The setText calls
        // after the one that failed are skipped, while those before it have already run.
        try {
            holder.setText(R.id.cell_contacts2_name, data.name);
            holder.setText(R.id.cell_contacts2_position, data.simple);
            holder.setText(R.id.cell_contacts2_river, data.riverName);
            holder.setText(R.id.cell_contacts2_phone, data.phone);
        }catch (Exception e){
            JLog.e(e);
        }

    }
}
