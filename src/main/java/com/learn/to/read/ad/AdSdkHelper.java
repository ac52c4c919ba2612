/*
 * Initializes the ad SDK at most once per process and hands out its manager. initialize must be
 * called before getAdManager, which throws until then, and AdManager's constructor depends on this
 * order. The flag is set as soon as init has been called, without waiting for the callback, and
 * any later initialize call is ignored together with its callback.
 */
package com.learn.to.read.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.learn.to.read.App;

public class AdSdkHelper {
    private static boolean initialized;

    /**
     * adMode 0 adds directDownloadNetworkType() to the builder. Both modes share the app id,
     * texture view, notification and single-process settings.
     */
    private static TTAdConfig buildConfig() {
        final TTAdConfig.Builder builder;
        if (AdConfig.adMode == 0) {
            builder = new TTAdConfig.Builder()
                    .appId(AdConfig.getAppId())
                    .directDownloadNetworkType()
                    .useTextureView(true)
                    .allowShowNotify(true)
                    .debug(false);
        } else {
            builder = new TTAdConfig.Builder()
                    .appId(AdConfig.getAppId())
                    .useTextureView(true)
                    .debug(false)
                    .allowShowNotify(true);
        }
        return builder.supportMultiProcess(false).build();
    }

    private static void initOnce(TTAdSdk.InitCallback callback) {
        if (!initialized) {
            TTAdSdk.init(App.getContext(), buildConfig(), callback);
            initialized = true;
        }
    }

    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void initialize(TTAdSdk.InitCallback callback) {
        initOnce(callback);
    }
}
