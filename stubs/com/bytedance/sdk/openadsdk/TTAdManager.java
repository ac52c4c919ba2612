package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Plain stand-in for the Pangle ad SDK's TTAdManager (an ad service not rebuilt here).
 */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
