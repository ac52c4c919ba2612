package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for TxVideoPlayerController (com.xiao.nicevideoplayer, not served here): shows the title
 * and a 全屏 button over the player.
 */
public class TxVideoPlayerController extends FrameLayout {
    private final TextView titleView;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        Button fullScreenButton = new Button(context);
        fullScreenButton.setText("全屏");
        fullScreenButton.setOnClickListener(v -> {
            if (player != null && !player.exitFullScreen()) player.enterFullScreen();
        });
        addView(fullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    void setPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    /**
     * Only the title text changes here, whereas TxVideoPlayerController shows its error panel with
     * a retry button.
     */
    void showError() {
        titleView.setText("播放出错");
    }
}
