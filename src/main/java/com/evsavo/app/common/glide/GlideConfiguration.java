/*
 * Glide module that sets global loading options: images decode as RGB_565, the disk cache sits in
 * the external cache directory under "glide_image_cache" with a cap of 200 * 1024 * 1024 bytes,
 * and the memory cache and bitmap pool use the sizes MemorySizeCalculator computes for the device.
 */
package com.evsavo.app.common.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

/**
 * <p/>
 * 配置 Glide 框架。
 */
public class GlideConfiguration implements GlideModule {

    /**
     * When Glide builds itself with this module, these settings apply to every request; RGB_565
     * uses 2 bytes per pixel instead of 4 and has no alpha channel.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置图片质量
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
        //计算缓存大小
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();// 默认内存大小
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();// 默认Bitmap大小

        //磁盘缓存大小
        int cacheSize = 200 * 1024 * 1024;
        //设置磁盘缓存
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory(context, "glide_image_cache", cacheSize));
        //设置内存缓存
        builder.setMemoryCache(new LruResourceCache(defaultMemoryCacheSize));
        //设置Bitmap复用缓存
        builder.setBitmapPool(new LruBitmapPool(defaultBitmapPoolSize));
    }

    /**
     * No components are registered, so Glide keeps its default loaders and decoders.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {

    }

}
