/*
 * Keeps the records in a public list that getItemCount and the click listener both read when
 * called. As a result, the record posted on a tap is whatever sits at the bound position when the
 * tap happens.
 */
package com.evsavo.app.water.ui.module.personal.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.personal.RespSupervise;
import com.evsavo.app.water.ui.module.personal.event.PersonalEvents;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Reuses the month cell layout to list each RespSupervise by its degree. A tap passes a
 * PersonalEvents.SuperviseEvent to EventBus.getDefault().post.
 */
public class SuperviseAdapter  extends RecyclerView.Adapter<SuperviseAdapter.SuperviseViewHolder> {


    /**
     * getItemCount reads its size directly, so it must be non-null.
     */
    public List<RespSupervise> items;

    public SuperviseAdapter(List<RespSupervise> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SuperviseViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
        View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.cell_month_select, view, false);
        return new SuperviseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SuperviseViewHolder holder, final int position) {
        // Concatenating an empty string converts degree to the String that setText receives.
        String month = items.get(position).degree + "";
        holder.tvMonthDetail.setText(month);

        holder.tvMonthDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the list at tap time through the captured position, instead of keeping
                // the record from bind time as MonthSelectAdapter does with its text.
                EventBus.getDefault().post(new PersonalEvents.SuperviseEvent(items.get(position)));
            }
        });
    }

    public static class SuperviseViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMonthDetail;

        public SuperviseViewHolder(View itemView) {
            super(itemView);
            tvMonthDetail = itemView.findViewById(R.id.tv_month_detail);
        }
    }

}
