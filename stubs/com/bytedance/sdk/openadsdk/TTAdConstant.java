package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle ad SDK's constants (an ad service not rebuilt here).
 */
public interface TTAdConstant {
    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
