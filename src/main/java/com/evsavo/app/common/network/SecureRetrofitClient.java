/*
 * Builds Retrofit service proxies the same way as RetrofitClient: a new OkHttpClient per call, an
 * optional header interceptor, body logging only in debug builds, the certificate for https URLs,
 * 20-second timeouts and the shared disk cache from RetrofitClient.cache(). It also registers an
 * RxJava2 call adapter and a Gson converter, so service methods can return RxJava2 types and map
 * JSON bodies to objects.
 */
package com.evsavo.app.common.network;

import com.evsavo.app.common.base.AppConfig;
import com.evsavo.app.common.network.ssl.SslSocketHelper;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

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
 * 启用HTTPS证书的REST客户端
 */
public enum SecureRetrofitClient {
    INSTANCE;

    /**
     * Every call builds a new client and Retrofit instance. The cache object on the cache directory
     * AppConfig.CACHE_DIR is RetrofitClient's, shared.
     */
    public <T> T createService(Class<T> clazz, String baseUrl, Map<String, String> headers
            , InputStream certificate) {
        // logger
        final HttpLoggingInterceptor logger = new HttpLoggingInterceptor()
                .setLevel(AppConfig.DEBUG
                        ? HttpLoggingInterceptor.Level.BODY
                        : HttpLoggingInterceptor.Level.NONE);

        // cache
        final Cache cache = RetrofitClient.cache();

        // okHttp
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // A null or empty header map adds no interceptor, and requests go out unchanged.
        if (headers != null && headers.size() > 0) {
            okHttpBuilder.addInterceptor(headerInterceptor(headers));
        }
        okHttpBuilder.addNetworkInterceptor(logger);
        // A null baseUrl throws here. Only a lowercase https: prefix applies the certificate;
        // otherwise the stream is ignored.
        if (baseUrl.startsWith("https:")) {
            SslSocketHelper.applyCertificate(okHttpBuilder, certificate);
        }
        // retry on connection failure
        okHttpBuilder.retryOnConnectionFailure(true);
        // 设置超时
        okHttpBuilder.connectTimeout(20L, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(20L, TimeUnit.SECONDS);
        // Reusing RetrofitClient.cache() keeps a single Cache object on AppConfig.CACHE_DIR for
        // both clients, because two Cache instances should not write to one directory.
        okHttpBuilder.cache(cache);
        final OkHttpClient okHttp = okHttpBuilder.build();
        // retrofit
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .client(okHttp)
                .build();

        // The returned proxy has its own OkHttpClient, so its connection pool is not shared with
        // services built by earlier calls.
        return retrofit.create(clazz);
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
                // Headers are added once per request with addHeader, which appends, so an existing
                // header of the same name ends up with two values.
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
                // The rebuilt request goes down the chain, while the caller's Request object,
                // which is immutable, stays unchanged.
                return chain.proceed(builder.build());
            }
        };
    }
}
