package com.xiao.nicevideoplayer;

/**
 * Stand-in for NiceVideoPlayerManager (com.xiao.nicevideoplayer, not served here): holds the player
 * that started last, so that it can be released.
 */
public final class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
