package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Plain stand-in for the Pangle ad SDK's splash ad (an ad service not rebuilt here): a view with
 * the word 广告 and a 跳过 button that reports onAdSkip; once shown, it reports onAdTimeOver after a
 * countdown of 5 seconds unless skipped first or taken off the screen.
 */
public class TTSplashAd {
    private final FrameLayout view;
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> {
        if (listener != null) listener.onAdTimeOver();
    };

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(255, 212, 37));
        TextView word = new TextView(context);
        word.setText("广告");
        word.setTextSize(48);
        word.setTextColor(Color.BLACK);
        view.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button skip = new Button(context);
        skip.setText("跳过");
        skip.setOnClickListener(v -> {
            view.removeCallbacks(timeOver);
            if (listener != null) listener.onAdSkip();
        });
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.postDelayed(timeOver, 5000);
                if (listener != null) listener.onAdShow(v, getInteractionType());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(timeOver);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    /**
     * Fixed to the browser type here; the SDK returns the loaded ad's own type.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener, so no download callbacks ever arrive, unlike the SDK for download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
