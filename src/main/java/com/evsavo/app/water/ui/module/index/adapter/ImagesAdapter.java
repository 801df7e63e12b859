/*
 * Shows each entry of a string list as one thumbnail in a recycler list. Every entry holds
 * comma-separated image addresses, and only the first one is loaded. The base class gets a holder
 * from createItemHolder, which inflates item_images and binds the image view. bindItemData then
 * passes each position to bindImage. Tapping any thumbnail opens ImagesShowActivity with the whole
 * list.
 */
package com.evsavo.app.water.ui.module.index.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavo.app.common.glide.ImageLoader;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppRecyclerAdapter;
import com.evsavo.app.water.ui.module.index.activity.ImagesShowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 图片适配器
 *
 */
public class ImagesAdapter extends AppRecyclerAdapter
{
    public ImagesAdapter(Context context, List dataList)
    {
        super(context, dataList);
    }

    @Override
    public int getDataItemType(int position)
    {
        // Every data row reports view type 2, so all rows share one holder layout. Header and
        // footer holders are built with 0 and 1.
        return 2;
    }

    @Override
    public AppRecyclerAdapter.AdapterViewHolder createItemHolder(ViewGroup parent, int viewType)
    {
        return inflateImageHolder(parent, viewType);
    }

    @Override
    public void bindItemData(AppRecyclerAdapter.AdapterViewHolder holder, int position)
    {
        bindImage((ViewHolder) holder, position);
    }

    public ViewHolder createHeaderHolder(View headerView)
    {
        // Header and footer holders use the view-only constructor, which skips view binding, so
        // their mIvImage stays null.
        return new ViewHolder(headerView, 0);
    }

    public ViewHolder createFooterHolder(View footerView)
    {
        return new ViewHolder(footerView, 1);
    }

    public ViewHolder inflateImageHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_images, parent, false);
        return new ViewHolder(context, view);
    }

    public void bindImage(ViewHolder holder, final int position)
    {
        // For example, "a.jpg,b.jpg" splits into two parts and only "a.jpg" is loaded. A null or
        // empty entry clears the image and shows ic_null as the background instead.
        String result = (String) dataList.get(position);
        if (!TextUtils.isEmpty(result)) {
            String[] images = result.split(",");
            ImageLoader.loadImage(context, images[0], holder.mIvImage);
        } else {
            holder.mIvImage.setImageDrawable(null);
            holder.mIvImage.setBackgroundResource(R.drawable.ic_null);
        }
        // The listener is set again on every bind, so a recycled holder gets a fresh one. It
        // ignores position and passes all of dataList, cast to ArrayList, under KEY_IMAGES_LIST
        // with KEY_ACCOUNT_TYPE 0.
        holder.mIvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("KEY_IMAGES_LIST", (ArrayList<String>) dataList);
                bundle.putInt("KEY_ACCOUNT_TYPE", 0);
                ActivityStarter.startActivity(context, ImagesShowActivity.class, bundle);
            }
        });
    }

    public static class ViewHolder extends AppRecyclerAdapter.AdapterViewHolder
    {
        @BindView(R.id.iv_image)
        ImageView mIvImage;

        public ViewHolder(Context context, View view)
        {
            super(view);
            // Fills mIvImage through the matching binding class; without this call the field stays
            // null and bindImage would fail.
            ButterKnife.bind(this, view);
        }

        public ViewHolder(View view, int viewType)
        {
            super(view);
        }
    }
}
