/*
 * Video screen: startPlayer packs a title and a video location into an Intent, and initView reads
 * them back. It sets the top bar, configures a native NiceVideoPlayer with a
 * TxVideoPlayerController, starts playback at once and shows a banner. onDestroy releases the
 * player through the shared NiceVideoPlayerManager, and back presses leave full screen before
 * closing the screen.
 */
package com.learn.to.read.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.learn.to.read.R;
import com.learn.to.read.ad.BaseAdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

/**
 * 普通播放器
 */

public class SimplePlayer extends BaseAdActivity {

    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private void onBackClick(View v){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initView() {
        initPlayer();

    }

    /**
     * The extra named rawId carries the string later handed to setUp as the video source;
     * VideoActivity passes a video's url here.
     */
    public static void startPlayer(Context context,String title,String rawId){
        Intent intent=new Intent(context,SimplePlayer.class);
        intent.putExtra("title",title);
        intent.putExtra("rawId",rawId);
        context.startActivity(intent);
    }

    private void initPlayer(){
        String videoTitle=getIntent().getStringExtra("title");
        // A missing extra gives null here.
        String videoUrl=getIntent().getStringExtra("rawId");
        topBar.setTitle(videoTitle);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        videoPlayer.setUp(videoUrl,null);
        // The controller is built for this screen and gets the same title as the top bar. start is
        // called only after setUp and setController are done.
        TxVideoPlayerController controller=new TxVideoPlayerController(this);
        controller.setTitle(videoTitle);
        videoPlayer.setController(controller);
        videoPlayer.start();
        showAdsWithBanner(bannerView);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so playback is released while the activity is still alive.
        // It goes through the manager singleton rather than the bound field.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    /**
     * Back goes to the player first when videoPlayer.isFullScreen() holds. Otherwise the default back
     * handling runs. The null check covers a player that was never bound.
     */
    @Override
    protected void doOnBackPressed() {
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        } else {
            super.doOnBackPressed();
        }
    }
}
