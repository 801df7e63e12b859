/*
 * Builds the second-level river section cell for the river information screen from the
 * cell_river_info_basic_info3 layout. Binding looks up the section name, section leader,
 * department and contact views but sets no text; only the contact line's paint is changed. The
 * RespNews given to the constructor is not read.
 */
package com.evsavo.app.water.ui.module.riverinfo.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavo.app.common.base.adapter.cell.BaseCellAdapter;
import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.news.RespNews;

/**
 * description: 河流信息,二级河段信息
 */

public class RiverSecondInfoAdapter extends BaseCellAdapter<RespNews> {

    /**
     * 4099 keeps this cell's recycled rows separate from the basic-info (4098) and tab (4097)
     * cells.
     */
    private static final int VIEW_TYPE_SECOND = 4099;

    public RiverSecondInfoAdapter(RespNews respNews, Context context) {
        super(respNews, context);
    }

    @Override
    public int getItemViewType() {
        return VIEW_TYPE_SECOND;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_river_info_basic_info3, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // These views are looked up but not filled, so they show whatever the layout provides.
        TextView tvSecondRiverName = holder.findView(R.id.tv_river_info_second_river);//二级河段名称
        TextView tvSecondRiverLeader = holder.findView(R.id.tv_river_info_second_river_leader);//二级河段河长
        TextView tvRiverContactDepartment = holder.findView(R.id.tv_river_info_contact_department);//责任单位
        TextView tvRiverContactPerson = holder.findView(R.id.tv_river_info_contact_person);//联系人
        // Only the contact line is styled; unlike the basic-info cell, setFlags replaces all paint
        // flags with the underline flag.
        tvRiverContactPerson.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
}
