/*
 * Lists area names as chips in a recycler list and keeps exactly one of them highlighted.
 * createItemHolder inflates item_area_name and binds its text view. bindItemData hands each row to
 * bindAreaHolder, which sets the text, the click handler and the colours. selectedPosition is
 * shared by all rows: a click updates it and redraws the list, so the old chip and the new chip
 * swap styles.
 */
package com.evsavo.app.water.ui.module.index.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppRecyclerAdapter;
import com.evsavo.app.water.ui.module.index.activity.RiverInfoDetailActivity;

import java.util.List;

/**
 * 区域适配器
 */

public class AreaAdapter extends AppRecyclerAdapter {

    /**
     * Index of the highlighted row. It starts at 0, so the first area shows as selected before any
     * click.
     */
    private int selectedPosition = 0;

    public AreaAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public int getDataItemType(int position) {
        // All data rows share view type 2. Header and footer holders are created with 0 and 1 and
        // skip view binding.
        return 2;
    }

    @Override
    public AppRecyclerAdapter.AdapterViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return inflateAreaHolder(parent, viewType);
    }

    @Override
    public void bindItemData(AppRecyclerAdapter.AdapterViewHolder holder, int position) {
        bindAreaHolder((ViewHolder) holder, position);
    }

    public ViewHolder createHeaderHolder(View headerView) {
        return new ViewHolder(headerView, 0);
    }

    public ViewHolder createFooterHolder(View footerView) {
        return new ViewHolder(footerView, 1);
    }

    public ViewHolder inflateAreaHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_area_name, parent, false);
        return new ViewHolder(context, view);
    }

    public void bindAreaHolder(final ViewHolder holder, final int position) {
        String area = (String) dataList.get(position);
        holder.mTvAreaName.setText(area);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStarter.startActivity(context, RiverInfoDetailActivity.class);
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
        // Both branches set the background and the text colour because holders are recycled. With
        // selectedPosition 2, for example, row 2 gets bg_round_blue and white text, and a reused
        // holder for row 5 is reset to bg_round_grey with textBase1.
        if (selectedPosition == position) {
            holder.mTvAreaName.setBackground(context.getResources().getDrawable(R.drawable.bg_round_blue));
            holder.mTvAreaName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.mTvAreaName.setBackground(context.getResources().getDrawable(R.drawable.bg_round_grey));
            holder.mTvAreaName.setTextColor(context.getResources().getColor(R.color.textBase1));
        }
    }

    public static class ViewHolder extends AppRecyclerAdapter.AdapterViewHolder {
        @BindView(R.id.tv_area_name)
        TextView mTvAreaName;

        public ViewHolder(Context context, View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public ViewHolder(View view, int viewType) {
            super(view);
        }
    }
}
