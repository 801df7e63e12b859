/*
 * Shows one sign-in record: the date from the RespSign entity and a fixed status label, with no
 * click handling.
 */
package com.evsavo.app.water.ui.module.personal.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evsavo.app.common.base.adapter.cell.BaseCellAdapter;
import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.personal.RespSign;

public class SignRecordCell extends BaseCellAdapter<RespSign> {


    public SignRecordCell(RespSign entity, Context context) {
        super(entity, context);
    }

    @Override
    public int getItemViewType() {
        // Every sign record row reports type 0.
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_sign_record, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {


        holder.setText(R.id.cell_sign_date, data.sign_date);
        // The status text is the same constant for every row and does not depend on any field of
        // the entity.
        holder.setText(R.id.cell_sign_status, "签到");
    }
}
