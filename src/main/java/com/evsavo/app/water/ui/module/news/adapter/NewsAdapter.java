/*
 * Binds one news item into a list cell. It shows the title, the time (createTime when pubTime is
 * 0), the publisher name and the first image URL or a default picture. A click opens
 * NewsDetailActivity with the item and its type under the two keys that activity reads.
 */
package com.evsavo.app.water.ui.module.news.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jiongbull.jlog.JLog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evsavo.app.common.base.adapter.cell.BaseCellAdapter;
import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.common.glide.ImageLoader;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.common.util.DateUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.news.RespNews;
import com.evsavo.app.water.ui.module.news.activity.NewsDetailActivity;

/**
 * 新闻adapter
 */
public class NewsAdapter extends BaseCellAdapter<RespNews> {

    /**
     * Not used for the layout; it is only passed on to the detail page, where it selects the
     * request.
     */
    private int newsType;

    public NewsAdapter(RespNews item, int newsType, Context context) {
        super(item, context);
        this.newsType = newsType;
    }

    @Override
    public int getItemViewType() {
        // Every cell of this adapter uses the same single view type.
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new BaseViewHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_news, null)));

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int pos) {
        try {
            holder.setText(R.id.tv_news_title, data.title);
            RoundedImageView itemImg = (RoundedImageView) holder.getView(R.id.iv_news_img);
            // Unboxing here throws if pubTime is null; the catch below logs it and the rest of the
            // cell stays unbound.
            long pubTime = data.pubTime;
            holder.setText(R.id.tv_news_time, DateUtils.formatTime(pubTime == 0 ? data.createTime : pubTime));

            if (TextUtils.isEmpty(data.pubUserName)) {
                holder.setText(R.id.tv_news_area,"");
            } else {
                String username = "";
                holder.setText(R.id.tv_news_area, username + data.pubUserName);
            }

            String[] imgurl = data.urls;
            // Only the first URL is shown; a null or empty array falls back to the default photo.
            if (null != imgurl && imgurl.length > 0) {
                ImageLoader.loadImage(context, imgurl[0], itemImg);
            } else {
                itemImg.setImageResource(R.drawable.bg_default_photo);
            }

            // The listener is set again on each bind, so a recycled view opens the item it
            // currently shows.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // These keys and value types must match what NewsDetailActivity.initData
                    // reads.
                    bundle.putParcelable("KEY_NEWS_BEAN", data);
                    bundle.putInt("KEY_NEWS_TYPE", newsType);
                    ActivityStarter.startActivity(context, NewsDetailActivity.class, bundle);
                }
            });
        } catch (Exception e){
            JLog.e(e);
        }
    }


}
