package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer, not served here): a FrameLayout that
 * plays its url with android.media.MediaPlayer on a TextureView, under the controller's views.
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int TYPE_NATIVE = 222;
    private int playerType = TYPE_NATIVE;
    private String url;
    private Map<String, String> headers;
    private TxVideoPlayerController controller;
    private MediaPlayer mediaPlayer;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * The type is stored but never read: this stub always plays with android.media.MediaPlayer,
     * whereas NiceVideoPlayer picks IjkPlayer or MediaPlayer by it.
     */
    public void setPlayerType(int type) {
        playerType = type;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        controller.setPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Prepares asynchronously and plays once prepared; a source that cannot be opened shows the
     * controller's error text.
     */
    public void start() {
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (controller != null) controller.showError();
            return true;
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (controller != null) controller.showError();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Only the requested orientation changes here; NiceVideoPlayer also hides the action bar and
     * moves the player into the window's content view.
     */
    public void enterFullScreen() {
        fullScreen = true;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public boolean exitFullScreen() {
        if (!fullScreen) return false;
        fullScreen = false;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return true;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mediaPlayer != null) mediaPlayer.setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
