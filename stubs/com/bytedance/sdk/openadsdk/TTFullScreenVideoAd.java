package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Plain stand-in for the Pangle ad SDK's full-screen ad (an ad service not rebuilt here): a plain
 * dialog with a 关闭 button; showing it reports onAdShow, closing it onAdClose.
 */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a plain dialog instead of the SDK's video screen, so onVideoComplete, onSkippedVideo
     * and onAdVideoBarClick never fire.
     */
    public void showFullScreenVideoAd(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("广告")
                .setCancelable(false)
                .setPositiveButton("关闭", (dialog, which) -> {
                    if (listener != null) listener.onAdClose();
                })
                .show();
        if (listener != null) listener.onAdShow();
    }
}
