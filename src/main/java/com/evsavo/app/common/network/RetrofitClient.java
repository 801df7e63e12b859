/*
 * Builds Retrofit service proxies, creating a new OkHttpClient on every createService call. Fixed
 * headers from the map are added to each request, body logging is on only when AppConfig.DEBUG is
 * set, https base URLs get the given certificate for trust, and the connect and read timeouts are
 * 20 seconds each. The synchronized cache() creates one 10 MiB disk cache on first use, and
 * SecureRetrofitClient uses the same one. No converter or call adapter is registered, so service
 * methods are limited to Retrofit's built-in types.
 */
package com.evsavo.app.common.network;

import com.evsavo.app.common.base.AppConfig;
import com.evsavo.app.common.network.ssl.SslSocketHelper;

import retrofit2.Retrofit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * REST客户端
 */
public enum RetrofitClient {
    INSTANCE;

    /** The one cache object on AppConfig.CACHE_DIR: two caches must not write one directory. */
    private static Cache cache;

    /**
     * Every call builds a new client and Retrofit instance. The cache object on AppConfig.CACHE_DIR
     * is shared, with SecureRetrofitClient too.
     */
    public <T> T createService(Class<T> clazz, String baseUrl, Map<String, String> headers, InputStream certificate) {
        // logger
        final HttpLoggingInterceptor logger = new HttpLoggingInterceptor()
                .setLevel(AppConfig.DEBUG
                        ? HttpLoggingInterceptor.Level.BODY
                        : HttpLoggingInterceptor.Level.NONE);

        // cache
        final Cache cache = cache();

        // okHttp
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // A null or empty map skips the header interceptor.
        if (headers != null && headers.size() > 0) {
            okHttpBuilder.addInterceptor(headerInterceptor(headers));
        }
        // As a network interceptor, the logger sees requests after the header interceptor has
        // added its headers, and it is not run for responses served from the cache.
        okHttpBuilder.addNetworkInterceptor(logger);
        // startsWith is case-sensitive and needs a non-null baseUrl. A plain http URL leaves the
        // certificate stream unread.
        if (baseUrl.startsWith("https:")) {
            SslSocketHelper.applyCertificate(okHttpBuilder, certificate);
        }
        // retry on connection failure
        okHttpBuilder.retryOnConnectionFailure(true);
        // 设置超时
        okHttpBuilder.connectTimeout(20L, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(20L, TimeUnit.SECONDS);
        okHttpBuilder.cache(cache);
        final OkHttpClient okHttp = okHttpBuilder.build();
        // retrofit
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttp)
                .build();

        return retrofit.create(clazz);
    }

    /**
     * The method is synchronized so that concurrent first calls still create only one Cache. Its
     * size is 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    static synchronized Cache cache() {
        if (cache == null) {
            cache = new Cache(new File(AppConfig.CACHE_DIR), 10 * 1024 * 1024);
        }
        return cache;
    }

    /**
     * okhttp header interceptor
     *
     * @param headers
     */
    private static Interceptor headerInterceptor(final Map<String, String> headers) {
        return new Interceptor() {
            @Override
            public Response intercept(final Chain chain) throws IOException {
                final Request.Builder builder = chain.request().newBuilder();
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // addHeader appends, so a header the request already has gets a second value
                    // instead of being replaced.
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
                return chain.proceed(builder.build());
            }
        };
    }

}
