/*
 * Shows a list of image strings in a RecyclerView, one ImageView per item. A non-empty item may
 * hold several comma-separated entries, and only the first one is loaded. Tapping any image opens
 * ImagesShowActivity with the whole data list. Header and footer holders reuse ViewHolder but skip
 * view binding.
 */
package com.evsavo.app.water.ui.module.riverinfo.adapter;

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

public class RiverPatrolImagesAdapter extends AppRecyclerAdapter<RiverPatrolImagesAdapter.ViewHolder, String> {

  @Override
  public ViewHolder createItemHolder(ViewGroup container, int contentViewType) {
    // The row is inflated without attaching it to the container, because the RecyclerView attaches
    // rows itself.
    return new ViewHolder(context, LayoutInflater.from(context)
        .inflate(R.layout.item_images, container, false));
  }

  public RiverPatrolImagesAdapter(Context context, List<String> dataList) {
    super(context, dataList);
  }

  @Override
  public void bindItemData(ViewHolder holder, int position) {
    String image = dataList.get(position);
    if (!TextUtils.isEmpty(image)) {
      // For example, "a.jpg,b.jpg" gives ["a.jpg","b.jpg"], and only "a.jpg" is loaded. A string
      // with no comma is loaded whole.
      String[] img = image.split(",");
      ImageLoader.loadImage(context, img[0], holder.mIvImage);
    } else {
      // The drawable is cleared first so a recycled holder does not keep showing the previous
      // row's image behind the placeholder.
      holder.mIvImage.setImageDrawable(null);
      holder.mIvImage.setBackgroundResource(R.drawable.ic_null);
    }

    holder.mIvImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The bundle carries the full data list and no position, so the viewer gets every item
        // whichever image was tapped.
        bundle.putStringArrayList("KEY_IMAGES_LIST", (ArrayList<String>) dataList);
        bundle.putInt("KEY_ACCOUNT_TYPE", 1);
        ActivityStarter.startActivity(context, ImagesShowActivity.class, bundle);
      }
    });
  }

  /**
   * A holder built with the two-argument Context constructor has mIvImage bound. A holder built
   * with the (View, int) constructor leaves it null.
   */
  public static class ViewHolder extends AppRecyclerAdapter.AdapterViewHolder {

    @BindView(R.id.iv_image)
    ImageView mIvImage;

    public ViewHolder(Context context, View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * The viewType argument is not stored or used, and no views are bound.
     */
    public ViewHolder(View itemView, int viewType) {
      super(itemView);
    }
  }

  @Override
  public int getDataItemType(int position) {
    // Every data row reports the same type, so createItemHolder always inflates item_images.
    return 2;
  }

  @Override
  public ViewHolder createHeaderHolder(View view) {
    // Header holders are built without binding, so bindItemData must not be run on them.
    return new ViewHolder(view, 0);
  }

  @Override
  public ViewHolder createFooterHolder(View view) {
    return new ViewHolder(view, 1);
  }
}
