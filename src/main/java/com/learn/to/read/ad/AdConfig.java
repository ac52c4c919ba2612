/*
 * Holds process-wide ad settings as mutable statics: the ad SDK app id and slot ids that
 * AdSdkHelper and AdManager read, the two switches that gate every ad request, and the counters
 * that space out video and interstitial ads. The setters replace ids at runtime, and AdManager
 * reads them again each time it builds a slot.
 */
package com.learn.to.read.ad;

public class AdConfig {
    public static String appKey = "YOUR_APP_KEY";
    private static String appId = "YOUR_APP_ID";
    private static String feedSlotId = "YOUR_FEED_SLOT_ID";
    private static String fullScreenSlotId = "YOUR_FULL_SCREEN_SLOT_ID";
    private static String expressFullScreenSlotId = "YOUR_EXPRESS_FULL_SCREEN_SLOT_ID";
    private static String bannerSlotId = "YOUR_BANNER_SLOT_ID";

    /**
     * Ads run only while adsEnabled is true and adsDisabled is false; AdManager checks both before
     * each request.
     */
    public static boolean adsEnabled = true;
    public static boolean adsDisabled = false;

    /**
     * An ad is due when a counter is 0. AdManager shows an ad at 0, counts the calls after it, and
     * resets the counter to 0 once it reaches cycleSize + 1. With videoCycleSize 8, calls 1, 10
     * and 19 show video ads.
     */
    public static int videoCycleSize = 8;
    public static int videoCounter = 0;
    public static int expressCycleSize = 6;
    public static int expressCounter = 0;

    // 广告模式: 0=播放视频前先弹框确认，非0=直接播放并展示插屏广告
    public static int adMode = 0;

    public static String getAppId() {
        return appId;
    }

    public static String getBannerSlotId() {
        return bannerSlotId;
    }

    public static String getExpressFullScreenSlotId() {
        return expressFullScreenSlotId;
    }

    public static String getFeedSlotId() {
        return feedSlotId;
    }

    public static String getFullScreenSlotId() {
        return fullScreenSlotId;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setBannerSlotId(String id) {
        bannerSlotId = id;
    }

    public static void setUnusedSlotId(String id) {
        // 未实现
    }

    public static void setExpressFullScreenSlotId(String id) {
        expressFullScreenSlotId = id;
    }

    public static void setFeedSlotId(String id) {
        feedSlotId = id;
    }

    public static void setFullScreenSlotId(String id) {
        fullScreenSlotId = id;
    }
}
