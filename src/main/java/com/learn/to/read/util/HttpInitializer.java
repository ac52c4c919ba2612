/*
 * Sets up RxHttp once for the app: an OkHttp client with file-backed cookies and 10-second
 * timeouts becomes the default client, debug logging is turned on, and responses are cached in the
 * external cache directory.
 */
package com.learn.to.read.util;

import android.app.Application;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    /**
     * 在Application中初始化网络访问框架
     */
    public static void initHttp(Application application) {
        //本地读取Cookie
        CookieStore cookieJar = new CookieStore(new File(application.getExternalCacheDir(), "RxHttpCookie"));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder
                .cookieJar(cookieJar)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();
        // Must run before any RxHttp request so those requests use this client.
        RxHttp.init(client);//设置默认OkHttpClient
        RxHttp.setDebug(true, true);

        //设置缓存目录
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        //设置缓存大小
        long cacheMaxSize = 100 * 1000;
        // 100 * 1000 is 100,000 bytes; the mode goes to the network first and reads the cache only
        // when that request fails.
        RxHttpPlugins.setCache(cacheDir, cacheMaxSize, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // A parameter named time is left out of cache keys, so requests that differ only in it
        // share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
