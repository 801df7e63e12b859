/*
 * Static helpers wrapping Glide requests for ImageViews: each method picks placeholder and error
 * drawables, a disk cache strategy, animation and an optional blur, rounded-corner or circle
 * transformation, then starts the load. Most send the result straight into the ImageView. Four use
 * an anonymous SimpleTarget to resize the view or start GIFs themselves, and three of those store
 * the URL in the view tag under R.id.holder_tag_key to drop results for a URL the view no longer
 * shows. The shared requestListener is attached only in loadImageWithListener, to log failures.
 */
package com.evsavo.app.common.glide;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.R;
import com.evsavo.app.common.ui.DensityUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * <p/>
 * 对Glide 进行再一次封装。
 */
public final class ImageLoader {

    /**
     * Glide 图片请求监听器, 记录加载异常.
     */
    private static RequestListener<String, GlideDrawable> requestListener = new RequestListener<String, GlideDrawable>() {
        // Logs the exception message followed by the model, the URL string, when Glide reports a
        // failure; a null exception logs nothing.
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                   boolean isFirstResource) {

            if (e != null) {
                JLog.e(e.getMessage() + model);
            }

            // Returning false lets Glide carry on with its normal failure handling, so an error
            // drawable, if one is set, still reaches the target.
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                       boolean isFromMemoryCache, boolean isFirstResource) {
            // Returning false here likewise leaves delivery of the drawable to the target
            // unchanged.
            return false;
        }
    };

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        // SOURCE keeps the downloaded original on disk rather than the resized result, so other
        // sizes of the same URL decode from that copy; dontAnimate drops the default cross-fade.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.bg_default_photo)
                .error(R.drawable.bg_default_photo)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载图片带宽度控制
     */
    public static void loadImageWithWidth(final Context context, final String imageUrl, final int width, final ImageView imageView) {

        // The URL is stored on the view before the request so the callback below can tell whether
        // the view has since been bound to another URL.
        imageView.setTag(R.id.holder_tag_key, imageUrl);

        // A SimpleTarget does not draw Glide's placeholder or error drawables on this view, so the
        // default is set here and stays if the load fails.
        imageView.setImageResource(R.drawable.bg_default_item);

        // With no size given, this SimpleTarget asks for the image at its original dimensions, and
        // the request is not tied to the view, so an earlier request for the same view is not
        // cancelled.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.bg_default_item)
                .error(R.drawable.bg_default_item)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Here width is the target height, and the width follows the drawable's
                        // aspect ratio. For example, width 300 with a 400x200 image gives height
                        // 300 and width 300 * 400 / 200 = 600. Integer division truncates, and an
                        // intrinsic height of 0 throws ArithmeticException. If width is 0 or less,
                        // the layout params stay untouched. A result for a URL the view no
                        // longer shows is dropped.
                        if (imageUrl == null || !imageUrl.equals(imageView.getTag(R.id.holder_tag_key))) {
                            return;
                        }
                        if (width > 0) {
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

                            layoutParams.height = width;
                            layoutParams.width = width * resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                        }
                        imageView.setImageDrawable(resource);
                    }

                });
    }

    /**
     * 加载资源图片
     */
    public static void loadResImage(Context context, int resId, ImageView imageView) {
        // No placeholder, error or cache options are set, so Glide's defaults apply.
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 加载带错误/占位提示的图片
     */
    public static void loadImageWithError(Context context, String imageUrl, int errorResId, ImageView imageView) {
        // errorResId serves as both placeholder and error drawable, and a BlurTransformation with
        // radius 3 is applied to the bitmap in place of the crop or fit Glide would otherwise pick
        // from the view's scale type.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(errorResId)
                .error(errorResId)
                .bitmapTransform(new Transformation[]{new BlurTransformation(context, 3)})
                .into(imageView);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundImageDefault(Context context, String imageUrl, ImageView imageView) {
        // Corners get a radius of 5 passed through DensityUtil.dip2px, with margin 0; the other
        // rounded-corner helpers below use the same radius.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.bg_round_image_default)
                .error(R.drawable.bg_round_image_default)
                .dontAnimate()
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context, DensityUtil.dip2px(context, 5), 0)})
                .into(imageView);
    }

    /**
     * 加载设置错误图片的圆角图片
     */
    public static void loadRoundImageWithError(Context context, String imageUrl, int errorResId,
                                               ImageView imageView) {

        // errorResId goes only to error(); placeholder() keeps bg_round_image_default.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.bg_round_image_default)
                .error(errorResId)
                .dontAnimate()
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context, DensityUtil.dip2px(context, 5), 0)})
                .into(imageView);
    }

    // 只设置圆角图片上两个角的形状
    public static void loadTopRoundImage(Context context, String imageUrl, ImageView imageView) {
        // CornerType.TOP rounds only the top-left and top-right corners and leaves the bottom
        // corners square.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.bg_round_image_default)
                .error(R.drawable.bg_round_image_default)
                .dontAnimate()
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context, DensityUtil.dip2px(context, 5), 0,
                        RoundedCornersTransformation.CornerType.TOP)})
                .into(imageView);
    }

    /**
     * 加载圆角资源图片
     */
    public static void loadRoundResImage(Context context, int resId, ImageView imageView) {
        // Same rounded-corner request as loadRoundImageDefault, but for a drawable resource id
        // instead of a URL.
        Glide.with(context)
                .load(resId)
                .placeholder(R.drawable.bg_round_image_default)
                .error(R.drawable.bg_round_image_default)
                .dontAnimate()
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context, DensityUtil.dip2px(context, 5), 0)})
                .into(imageView);
    }

    /**
     * 加载带占位/错误图的图片
     */
    public static void loadCircleImage(Context context, String imageUrl, int errorResId, ImageView imageView) {

        // No transformation is applied in this method. errorResId is passed to both placeholder() and error().
        Glide.with(context)
                .load(imageUrl)
                .placeholder(errorResId)
                .error(errorResId)
                .into(imageView);
    }

    /**
     * 加载带占位图的正常图片
     */
    public static void loadImageWithPlaceholder(Context context, int placeholder, String imageUrl,
                                                ImageView imageView) {
        // The placeholder id doubles as the error drawable; no transformation or disk strategy is
        // set, so Glide's defaults apply for those.
        Glide.with(context)
                .load(imageUrl)
                .dontAnimate()
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 加载带变换的图片
     */
    public static void loadRoundImageWithTransform(Context context, String imageUrl, int errorResId,
                                                   ImageView imageView) {
        // CropCircleTransformation crops the bitmap to a circle; errorResId shows both while
        // loading and on failure.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(errorResId)
                .error(errorResId)
                .dontAnimate()
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                .into(imageView);
    }

    /**
     * 加载带变换的资源图片
     */
    public static void loadCircleResImage(Context context, int resId, int errorResId,
                                          ImageView imageView) {
        // Resource-id version of the circle crop above, with errorResId as placeholder and error
        // drawable.
        Glide.with(context)
                .load(resId)
                .placeholder(errorResId)
                .error(errorResId)
                .dontAnimate()
                .bitmapTransform(new Transformation[]{
                        new CropCircleTransformation(context)})
                .into(imageView);
    }

    /**
     * 加载本地资源图片
     */
    public static void loadResBitmap(Context context, int resId, ImageView imageView) {
        // asBitmap decodes the resource as a still Bitmap, so an animated GIF resource shows a
        // single frame and no GifDrawable is produced.
        Glide.with(context)
                .load(resId)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载图片带Tag判定，防止RecyclerView图片错位
     */
    public static void loadImageWithTagCheck(Context context, final String imageUrl, final ImageView imageView) {
        // Same tag guard as loadImageWithWidth; the tag is set before the request starts so any
        // result compares against the latest URL.
        imageView.setTag(R.id.holder_tag_key, imageUrl);

        // Reset to the default here because the SimpleTarget below never draws the placeholder or
        // error drawable on the view.
        imageView.setImageResource(R.drawable.bg_default_photo);

        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.bg_default_photo)
                .error(R.drawable.bg_default_photo)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Applies the drawable only when the URL is non-empty and still matches
                        // the tag; if a row asks for a.jpg and is then rebound to b.jpg, a late
                        // a.jpg result fails the equals check.
                        if (!TextUtils.isEmpty(imageUrl) && imageUrl.equals(imageView.getTag(R.id.holder_tag_key))) {
                            // Glide does not start a GifDrawable handed to a SimpleTarget, so it
                            // is started here before it is shown.
                            if (resource instanceof GifDrawable) {
                                ((GifDrawable) resource).start();
                            }
                            imageView.setImageDrawable(resource);
                        } else if (TextUtils.isEmpty(imageUrl)) {
                            // A stale result for a view rebound to another URL is discarded and
                            // leaves what the view shows now.
                            imageView.setImageResource(R.drawable.bg_default_photo);
                        }
                    }

                });
    }

    /**
     * 加载圆角图片带Tag判定，防止RecyclerView图片错位
     */
    public static void loadRoundImageWithTagCheck(Context context, final String imageUrl, final ImageView imageView) {
        // Same flow as loadImageWithTagCheck, with bg_round_image_default for the default,
        // placeholder, error and empty-URL cases; no rounding transformation is applied to the
        // loaded image.
        imageView.setTag(R.id.holder_tag_key, imageUrl);

        imageView.setImageResource(R.drawable.bg_round_image_default);

        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.bg_round_image_default)
                .error(R.drawable.bg_round_image_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        if (!TextUtils.isEmpty(imageUrl) && imageUrl.equals(imageView.getTag(R.id.holder_tag_key))) {
                            if (resource instanceof GifDrawable) {
                                ((GifDrawable) resource).start();
                            }
                            imageView.setImageDrawable(resource);
                        } else if (TextUtils.isEmpty(imageUrl)) {
                            imageView.setImageResource(R.drawable.bg_round_image_default);
                        }
                    }

                });
    }

    /**
     * 加载图片带等比例缩放
     */
    public static void loadImageAdjustedSize(Context context, String imageUrl, final int width, final ImageView imageView) {
        // No tag check is made here, so the result goes to imageView whatever it shows by then,
        // and as with the other SimpleTarget helpers the placeholder and error drawables are not
        // drawn on the view.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.bg_default_photo)
                .error(R.drawable.bg_default_photo)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Width is fixed and height follows the aspect ratio: width 300 with a
                        // 400x200 image gives height 300 * 200 / 400 = 150. Integer division
                        // truncates, an intrinsic width of 0 throws ArithmeticException, and a
                        // width of 0 or less keeps the current layout params.
                        if (width > 0) {
                            ViewGroup.LayoutParams layoutParams = imageView
                                    .getLayoutParams();

                            layoutParams.width = width;
                            layoutParams.height = width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                        }

                        // Started for the same reason as in loadImageWithTagCheck, because a
                        // SimpleTarget does not start GIFs.
                        if (resource instanceof GifDrawable)
                            ((GifDrawable) resource).start();

                        imageView.setImageDrawable(resource);
                    }

                });
    }

    /**
     * 加载图片
     * 设置请求监听器, 用于记录加载异常.
     * 设置在磁盘缓存原始未修改过的数据
     */
    public static void loadImageWithListener(Context context, String imageUrl, ImageView imageView) {
        // thumbnail(0.5f) also requests a half-size version that shows first if it finishes
        // earlier; skipMemoryCache(true) bypasses the in-memory cache, so each call decodes again,
        // from the SOURCE disk copy when present; failures go to requestListener for logging.
        Glide.with(context)
                .load(imageUrl)
                .thumbnail(0.5f)
                .centerCrop()
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(requestListener)
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImageIntoTarget(final Context context, ViewTarget<View, GlideDrawable> target, String imageUrl, int blurRadius) {

        // The blur radius comes from the caller, no placeholder or error drawable is set, and the
        // result goes to the caller's ViewTarget.
        Glide.with(context)
                .load(imageUrl)
                .bitmapTransform(new Transformation[]{new BlurTransformation(context, blurRadius)})
                .into(target);
    }


}
