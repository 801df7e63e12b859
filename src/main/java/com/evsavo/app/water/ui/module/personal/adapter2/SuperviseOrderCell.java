/*
 * Lists one supervision order with its creation day, content and a type label, and opens
 * SuperviseOrderDetailActivity when tapped. The event type number is mapped to a label in
 * onBindViewHolder. A tap hands the whole entity, not an id, to the detail screen, together with
 * the type value given to the constructor. That type is never used for display here.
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
import com.evsavo.app.common.util.DateUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.personal.RespSuperviseOrder;
import com.evsavo.app.water.ui.module.personal.activity.SuperviseOrderDetailActivity;

public class SuperviseOrderCell extends BaseCellAdapter<RespSuperviseOrder> {

    /**
     * Set once in the constructor and only passed on to the detail screen under
     * KEY_INSTRUCTION_TYPE.
     */
    private int instructionType;

    public SuperviseOrderCell(RespSuperviseOrder entity, int type, Context context) {
        super(entity, context);
        instructionType = type;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the cell_not_wait_things layout, whose time, name and type text views are filled
        // below.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_not_wait_things, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView tvDoTime = holder.getTextView(R.id.tv_not_do_things_time);
        TextView tvDoName = holder.getTextView(R.id.tv_not_do_things_name);
        TextView tvDoType = holder.getTextView(R.id.tv_not_do_things_type);
        tvDoTime.setText(DateUtils.formatDay(data.creatTime));
        tvDoName.setText(data.eventContent);
        // Event types 0 to 3 map to fixed labels, and any other value falls to an empty label. For
        // example, eventType 2 shows "督办单类型：投诉事件", while eventType 7 shows only the prefix
        // "督办单类型：".
        String type = "";
        switch (data.eventType) {
            case 0:
                type = "水质报警";
                break;
            case 1:
                type = "突发污染事件";
                break;
            case 2:
                type = "投诉事件";
                break;
            case 3:
                type = "其他";
                break;
            default:
                type = "";
                break;
        }
        tvDoType.setText("督办单类型：" + type);

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The entity goes into the Bundle as a Parcelable, so the detail screen gets the
                // full order object as it was when the row was bound.
                bundle.putParcelable("KEY_ENTITY", data);
                bundle.putInt("KEY_INSTRUCTION_TYPE", instructionType);
                ActivityStarter.startActivity(context, SuperviseOrderDetailActivity.class, bundle);
            }
        });

    }
}
