package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Plain stand-in for the Pangle ad SDK's express (banner) ad (an ad service not rebuilt here):
 * render() reports onRenderSuccess with a plain view whose close mark opens the dislike dialog.
 */
public class TTNativeExpressAd {
    private final Context context;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    /**
     * Empty here; the SDK uses it as the carousel interval.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo();
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    /**
     * Reports success at once with a fixed 600 by 90 size and never calls onAdShow or
     * onRenderFail; the SDK renders asynchronously and reports the ad's own size.
     */
    public void render() {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(255, 212, 37));
        TextView word = new TextView(context);
        word.setText("广告");
        word.setTextColor(Color.BLACK);
        view.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.BLACK);
        close.setOnClickListener(v -> {
            if (dislikeDialog != null) dislikeDialog.show();
        });
        view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        if (listener != null) listener.onRenderSuccess(view, 600, 90);
    }
}
