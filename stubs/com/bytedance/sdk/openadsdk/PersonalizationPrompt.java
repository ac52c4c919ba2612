package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle ad SDK's personalization prompt (an ad service not rebuilt here).
 */
public class PersonalizationPrompt {
}
