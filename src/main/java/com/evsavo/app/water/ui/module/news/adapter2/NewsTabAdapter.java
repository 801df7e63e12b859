/*
 * Adapts a list of strings to a recycler list of news rows through the shared AppRecyclerAdapter
 * base. Item rows are inflated from the news cell layout and bound through ButterKnife. Header and
 * footer rows reuse the same holder type without binding. A click on a row hands its position and
 * string to the base class's listener.
 */
package com.evsavo.app.water.ui.module.news.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppRecyclerAdapter;

import java.util.List;

public class NewsTabAdapter extends AppRecyclerAdapter<NewsTabAdapter.ViewHolder, String> {


    public NewsTabAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public int getDataItemType(int position) {
        // Every data position reports view type 2, whatever its content.
        return 2;
    }

    @Override
    public ViewHolder createHeaderHolder(View parent) {
        // The header holder skips binding, so its text view fields stay null.
        return new ViewHolder(parent,0);
    }

    @Override
    public ViewHolder createFooterHolder(View parent) {
        return new ViewHolder(parent,1);
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int viewtype) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_news, parent, false);
        return new ViewHolder(context, view);
    }


    public static class ViewHolder extends AppRecyclerAdapter.AdapterViewHolder {
        @BindView(R.id.tv_news_title)
        TextView mTvName;
        @BindView(R.id.tv_news_time)
        TextView mTvTime;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        // Header and footer holders: no views are bound
        public ViewHolder(View itemView, int type) {
            super(itemView);
        }

        public void setTitle(String title) {

        }

    }


    /**
     * The click listener captures this bind's position and string, so a row reports the values
     * from its latest bind.
     */
    @Override
    public void bindItemData(ViewHolder holder, final int position) {

        final String news=dataList.get(position);

        holder.setTitle(news);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onResult(position, news);
            }
        });

    }
}
