/*
 * Hands out one lazily created ApiClient that builds Retrofit ApiService proxies for
 * ApiConfig.baseUrl through RetrofitClient. The private helpers assemble a version header map and
 * open an asset stream.
 */
package com.evsavo.app.water.repository;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.activity.NetworkUtil;
import com.evsavo.app.common.base.BaseApplication;
import com.evsavo.app.common.network.RetrofitClient;
import com.evsavo.app.water.app.ApiConfig;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ApiClient {
    private static volatile ApiClient instance;

    private ApiClient() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once instance is set, the inner check
     * stops two racing threads from both constructing, and volatile publishes the finished object.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Asks RetrofitClient for a service on every call; this class keeps no reference to it.
     */
    public ApiService createApi() {
        return RetrofitClient.INSTANCE.createService(ApiService.class, ApiConfig.baseUrl, null, null);
    }

    private static Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap();
        headers.put("version", NetworkUtil.getVersionName(BaseApplication.getInstance()));
        headers.put("", "");
        return headers;
    }


    private static InputStream openAssetStream() {
        InputStream is = null;
        try {
            is = BaseApplication
                    .getInstance()
                    .getAssets().open("");
        } catch (Exception e) {
            // A failed open is only logged, so the caller gets null and must check before reading.
            JLog.e(e);
        }
        return is;
    }
}
