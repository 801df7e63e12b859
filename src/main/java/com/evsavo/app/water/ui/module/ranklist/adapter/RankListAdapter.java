/*
 * Shows one river as a row of the ranking list and opens that river's information screen when the
 * row is tapped. The row shows a 1-based rank taken from the row position, the river name,
 * complaint and like counts and a water-quality label, all read from the single RespRankList this
 * cell wraps. The fragment builds one such cell per river, so each adapter instance holds exactly
 * one record.
 */
package com.evsavo.app.water.ui.module.ranklist.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.base.adapter.cell.BaseCellAdapter;
import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.rank.RespRankList;
import com.evsavo.app.water.ui.module.riverinfo.activity.RiverInfoContainerActivity;

/**
 * description: 排名adapter.
 */

public class RankListAdapter extends BaseCellAdapter<RespRankList> {

    public RankListAdapter(RespRankList data, Context context) {
        super(data, context);
    }

    @Override
    public int getItemViewType() {
        // Every rank cell reports the same view type, so any recycled rank row can be rebound to
        // any river.
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_rank_list, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        try {
            // Any exception thrown while looking up views or setting text is caught below and
            // logged, leaving the row partly bound instead of stopping the list.
            TextView tv_cell_rank_list_no = holder.findView(R.id.tv_cell_rank_list_no);      //No
            TextView tv_cell_rank_list_name = holder.findView(R.id.tv_cell_rank_list_name);   //name
            TextView tv_cell_rank_list_complain_num = holder.findView(R.id.tv_cell_rank_list_complain_num);
            TextView tv_cell_rank_list_like_num = holder.findView(R.id.tv_cell_rank_list_like_num);
            TextView tv_cell_rank_list_water_quality = holder.findView(R.id.tv_cell_rank_list_water_quality);

            // The rank is the list position plus one, so the first row (position 0) reads "1"; it
            // follows the order the server returned.
            tv_cell_rank_list_no.setText((position + 1) + "");
            tv_cell_rank_list_name.setText(data.name);
            tv_cell_rank_list_complain_num.setText(data.adviceNum);
            tv_cell_rank_list_like_num.setText(data.thumbsNum);
            tv_cell_rank_list_water_quality.setText(data.quality_name);

            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();

                    // The river is identified only by its id and name; no parcelable entity is
                    // passed and the account type is fixed at 0.
                    bundle.putParcelable("KEY_ENTITY", null);
                    bundle.putInt("KEY_ACCOUNT_TYPE", 0);
                    bundle.putString("KEY_RIVER_ID", data.id);
                    bundle.putString("KEY_RIVER_NAME", data.name);
                    ActivityStarter.startActivity(context, RiverInfoContainerActivity.class, bundle);
                }
            });
        } catch (Exception e) {
            JLog.e(e);
        }
    }
}
