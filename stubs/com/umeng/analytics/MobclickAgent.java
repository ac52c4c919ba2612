package com.umeng.analytics;

/**
 * Plain stand-in for Umeng analytics' MobclickAgent (a service not rebuilt here): nothing is sent.
 */
public final class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    /**
     * The mode is ignored here, whereas Umeng collects activity pages automatically under AUTO.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
