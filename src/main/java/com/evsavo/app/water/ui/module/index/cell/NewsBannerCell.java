/*
 * Builds the top news banner cell of a cell-based list from a list of news items. The constructor
 * reduces each item to its first image address, or an empty string, and counts the items. On bind,
 * more than one item shows the sliding BGABanner, exactly one shows a single static image, and
 * none shows the static image view with nothing loaded. The title line follows the selected banner
 * page. Tapping an image opens NewsDetailActivity for the matching news item.
 */
package com.evsavo.app.water.ui.module.index.cell;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.common.base.adapter.cell.BaseCellAdapter;
import com.evsavo.app.common.glide.ImageLoader;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.news.RespNews;
import com.evsavo.app.water.ui.module.news.activity.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页新闻Banner广告图
 *
 */
public class NewsBannerCell extends BaseCellAdapter<RespNews> {

    /**
     * View type that getItemViewType reports for this cell.
     */
    public static final int TYPE_BANNER = 0x1001;

    /**
     * Never null after construction; its indices match imageUrls and the banner pages one to one.
     */
    private List<RespNews> newsList;

    /**
     * One address per news item, in the same order, so a page index can be used directly on
     * newsList.
     */
    private List<String> imageUrls;

    /**
     * Size of the list as given. It stays 0 for a null or empty list, which selects the no-image
     * branch on bind.
     */
    private int bannerCount;

    public NewsBannerCell(RespNews data, Context context, List<RespNews> list) {
        super(data, context);
        this.newsList = list;
        imageUrls = new ArrayList<>();
        if (newsList != null && newsList.size() > 0) {
            bannerCount = newsList.size();
            for (RespNews news : newsList) {
                // Items without urls add "" instead of being skipped, which keeps imageUrls
                // aligned with newsList. For example, three items where the second has no urls
                // give ["a", "", "c"].
                if (news.urls != null && news.urls.length > 0) {
                    if (news.urls.length > 0) {
                        imageUrls.add(news.urls[0]);
                    } else {
                        imageUrls.add("");
                    }
                } else {
                    imageUrls.add("");
                }
            }
        } else {
            this.newsList = new ArrayList<>();
        }
    }

    @Override
    public int getItemViewType() {
        return TYPE_BANNER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params of cell_index_banner's root are not
        // applied.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_index_banner, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final BGABanner banner = (BGABanner) holder.findViewById(R.id.index_banner);
        final ImageView ivBanner = (ImageView) holder.findViewById(R.id.iv_index_banner);
        final TextView titleView = holder.findTextView(R.id.tv_cell_index_banner_title);
        if (bannerCount > 1) { // Several images, set data
            banner.setVisibility(View.VISIBLE);
            ivBanner.setVisibility(View.GONE);
            // The banner adapter loads each page's address into its ImageView and ties the click
            // to itemPosition. A tap therefore opens the news item at that same index, with
            // KEY_NEWS_TYPE 0.
            banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, final int itemPosition) {
                    ImageLoader.loadImage(context, model, itemView);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("KEY_NEWS_BEAN", newsList.get(itemPosition));
                            bundle.putInt("KEY_NEWS_TYPE", 0);
                            ActivityStarter.startActivity(context, NewsDetailActivity.class, bundle);
                        }
                    });
                }
            });
            // Page models are the image addresses and tips are null. The title starts from the
            // first item, and the page listener below updates it as pages change.
            banner.setData(imageUrls, null);
            String title = newsList.get(0).title;
            titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        } else if (bannerCount == 1) { // Only one image
            banner.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
            if (newsList.size() > 0) {
                ImageLoader.loadImage(context, imageUrls.get(0), ivBanner);
            } else {
                ivBanner.setImageResource(R.drawable.bg_default_photo);
            }
            String title = newsList.get(0).title;
            titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        } else { // No image
            banner.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
        }

        // The listener is set on every bind, even when the banner is hidden. onPageSelected reads
        // the title at the page index, which relies on pages and newsList sharing one order.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (newsList != null && newsList.size() > 0) {
                    String title = newsList.get(position).title;
                    titleView.setText(TextUtils.isEmpty(title) ? "" : title);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens the first news item with the same extras the banner pages use. The size check
        // makes the tap do nothing when there are no items.
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsList != null && newsList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("KEY_NEWS_BEAN", newsList.get(0));
                    bundle.putInt("KEY_NEWS_TYPE", 0);
                    ActivityStarter.startActivity(context, NewsDetailActivity.class, bundle);
                }
            }
        });
    }
}
