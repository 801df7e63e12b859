/*
 * Shows one text cell per month string and turns a tap into an EventBus event. A screen that
 * subscribes to PersonalEvents.MessageEvent can then react without holding this adapter. The list
 * is kept by reference in a public field, so edits to it appear after the usual RecyclerView
 * notify calls.
 */
package com.evsavo.app.water.ui.module.personal.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavo.app.water.R;
import com.evsavo.app.water.ui.module.personal.event.PersonalEvents;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Lists month strings. A tap passes a PersonalEvents.MessageEvent holding the tapped text to
 * EventBus.getDefault().post.
 */
public class MonthSelectAdapter extends RecyclerView.Adapter<MonthSelectAdapter.MonthViewHolder> {


    /**
     * Must be non-null, since getItemCount reads its size directly.
     */
    public List<String> items;

    public MonthSelectAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
        View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.cell_month_select, view, false);
        return new MonthViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, final int position) {
        // Final so the click listener keeps the text bound at this moment instead of reading the
        // list again when tapped.
        final String month = items.get(position);
        holder.tvMonthDetail.setText(month);

        holder.tvMonthDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new PersonalEvents.MessageEvent(month));
            }
        });
    }

    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMonthDetail;

        public MonthViewHolder(View itemView) {
            super(itemView);
            tvMonthDetail = itemView.findViewById(R.id.tv_month_detail);
        }
    }
}
