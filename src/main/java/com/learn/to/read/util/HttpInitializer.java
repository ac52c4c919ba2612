package com.learn.to.read.util;

import android.app.Application;

import j.e_2;
import j.f.b.b_2;
import j.f.i.o;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    /**
     * 在Application中初始化网络访问框架
     */
    public static void initHttp(Application application) {
        //本地读取Cookie
        j.f.e.a cookieJar = new j.f.e.a(new File(application.getExternalCacheDir(), "RxHttpCookie"));
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder
                .cookieJar(cookieJar)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);

        // The builder is fully configured before build(), so later builder changes would not reach
        // this client.
        OkHttpClient client = builder.build();
        o.m(client);//设置默认OkHttpClient
        o.p(true, true);

        //设置缓存目录
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        //设置缓存大小
        long cacheMaxSize = 100 * 1000;
        e_2.h(cacheDir, cacheMaxSize, b_2.REQUEST_NETWORK_FAILED_READ_CACHE);
        e_2.j("time");
    }
}
