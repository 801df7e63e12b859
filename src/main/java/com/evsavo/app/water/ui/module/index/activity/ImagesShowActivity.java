/*
 * Full-screen viewer for one or more images, each passed in the intent extras as a comma-separated
 * "url,lat,lng" string. initViews shows a swipeable banner for two or more entries and a plain
 * image view otherwise, and keeps latitude and longitude matched to the image on screen.
 * setOnClick reads those two fields: it closes the screen on an image tap, or opens
 * ImageLocationActivity with the coordinates when they are known.
 */
package com.evsavo.app.water.ui.module.index.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.evsavo.app.common.glide.ImageLoader;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity;

import java.util.ArrayList;
import java.util.List;

public class ImagesShowActivity extends AppActivity {
    @BindView(R.id.index_banner)
    BGABanner mBGABanner;

    @BindView(R.id.iv_image)
    ImageView mIvBanner;

    @BindView(R.id.iv_image_location)
    ImageView mIvPos;

    // Each entry is "url,lat,lng"
    private List<String> imageList;
    /**
     * Coordinates of the image currently shown. Both stay 0.0 until an entry with coordinates is
     * parsed, and setOnClick treats 0.0/0.0 as having no location.
     */
    private double latitude;
    private double longitude;
    private int accountType;


    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        // requestWindowFeature only takes effect if it is called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_images_view_pager;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The next read replaces this list with the extras' value, which is null when the images
        // key is absent, so every later use checks for null.
        imageList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing account type defaults to 1, which shows the location button; only 0 hides
            // it. With no extras at all, the button keeps the visibility set in the layout.
            accountType = bundle.getInt("KEY_ACCOUNT_TYPE", 1);
            imageList = bundle.getStringArrayList("KEY_IMAGES_LIST");
            if (imageList != null && imageList.size() > 0) {
                // Example: "a.jpg,30.5,114.3" splits into three parts, giving latitude 30.5 and
                // longitude 114.3. Reading the first entry here lets the location button work
                // before any page change. A non-numeric part makes parseDouble throw
                // NumberFormatException.
                String[] arr = imageList.get(0).split(",");
                if (arr.length >= 3) {
                    latitude = Double.parseDouble(arr[1]);
                    longitude = Double.parseDouble(arr[2]);
                }
            }

            mIvPos.setVisibility(accountType == 0 ? View.GONE : View.VISIBLE);
        }

        // Two or more entries use the banner with auto-play off, so pages change only when the
        // user swipes.
        if (imageList != null && imageList.size() > 1) {
            mBGABanner.setAutoPlayAble(false);
            mBGABanner.setVisibility(View.VISIBLE);
            mIvBanner.setVisibility(View.GONE);

            mBGABanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    String[] arr = model.split(",");
                    ImageLoader.loadImage(activity, arr[0], itemView);

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            });

            mBGABanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Re-reads the coordinates of the newly selected entry. An entry with fewer
                    // than three parts keeps the values from the previous page.
                    String[] arr = imageList.get(position).split(",");
                    if (arr.length >= 3) {
                        latitude = Double.parseDouble(arr[1]);
                        longitude = Double.parseDouble(arr[2]);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            mBGABanner.setData(imageList, null);
        } else {
            mBGABanner.setVisibility(View.GONE);
            mIvBanner.setVisibility(View.VISIBLE);
            // Exactly one entry is shown in the plain image view. With none, a placeholder
            // drawable is shown and the coordinates stay at 0.0.
            if (imageList != null && imageList.size() > 0) {
                String[] arr = imageList.get(0).split(",");
                if (arr.length >= 3) {
                    latitude = Double.parseDouble(arr[1]);
                    longitude = Double.parseDouble(arr[2]);
                }
                ImageLoader.loadImage(activity, arr[0], mIvBanner);
            } else {
                mIvBanner.setImageResource(R.drawable.bg_default_photo);
            }
        }
    }


    @OnClick({R.id.iv_image, R.id.iv_image_location})
    public void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_image:
                finish();
                break;
            case R.id.iv_image_location:
                // Exact 0.0 for both coordinates is the unset state, so a toast is shown instead
                // of opening the map.
                if (latitude == 0.0 && longitude == 0.0) {
                    showToast("无位置信息");
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putDouble("KEY_LAT", latitude);
                bundle.putDouble("KEY_LNG", longitude);
                ActivityStarter.startActivity(activity, ImageLocationActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
