/*
 * Builds the river basic-info cell of the river information screen from the
 * cell_river_info_basic_info2 layout. Binding finds the name, length, area, level, start, end,
 * leader and contact views. Only the contact person line and the bottom section are changed: the
 * contact text is underlined and set, and the bottom layout is made visible. The RespNews passed
 * to the constructor is not read while binding.
 */
package com.evsavo.app.water.ui.module.riverinfo.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavo.app.common.base.adapter.cell.BaseCellAdapter;
import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.news.RespNews;

/**
 * description: 河流信息,河流基本信息
 */

public class RiverBasicInfoAdapter extends BaseCellAdapter<RespNews> {

    /**
     * 4098 differs from the 4097 of the tab cell and the 4099 of the second-level cell, so these
     * cells get separate recycled rows when placed in one list.
     */
    private static final int VIEW_TYPE_BASIC = 4098;

    public RiverBasicInfoAdapter(RespNews respNews, Context context) {
        super(respNews, context);
    }

    @Override
    public int getItemViewType() {
        return VIEW_TYPE_BASIC;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_river_info_basic_info2, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView tvRiverName = holder.findView(R.id.tv_river_info_name);//河流名称
        TextView tvRiverLength = holder.findView(R.id.tv_river_info_length);//河流长度
        TextView tvRiverAreas = holder.findView(R.id.tv_river_info_areas);//流经区域
        TextView tvRiverLevel = holder.findView(R.id.tv_river_info_level);//河流级别
        TextView tvRiverStartPosition = holder.findView(R.id.tv_river_info_start_position);//河流起点
        TextView tvRiverEndPosition = holder.findView(R.id.tv_river_info_end_position);//河流终点
        TextView tvRiverLead = holder.findView(R.id.tv_river_info_river_lead);//河长
        TextView tvRiverPoliceLead = holder.findView(R.id.tv_river_info_police_lead);//警长
        TextView tvRiverContactDepartment = holder.findView(R.id.tv_river_info_contact_department);//联系单位
        TextView tvRiverContactPerson = holder.findView(R.id.tv_river_info_contact_person);//联系人
        // The underline flag is added to the paint's flags. The paint belongs to the view, so the
        // setting stays with it when the view is recycled.
        tvRiverContactPerson.getPaint().setFlags(tvRiverContactPerson.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        LinearLayout llRiverBottom = holder.findLayout(R.id.ll_river_info_basic_info_bottom1);
        // The contact line shows fixed text rather than a value from the wrapped data; the other
        // views found above keep whatever the layout gives them.
        tvRiverContactPerson.setText("某某某");
        // The bottom section is set visible on every bind, so a recycled row always shows it.
        llRiverBottom.setVisibility(View.VISIBLE);
        // Registering a listener makes the contact line clickable; the tap itself does nothing.
        tvRiverContactPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
