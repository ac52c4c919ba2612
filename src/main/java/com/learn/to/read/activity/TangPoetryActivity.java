/*
 * Shows one poem passed as a TangPoetryModel extra, in the poetry font, and plays its audio with a
 * MediaPlayer owned by the screen. initView fills the text, then sets the data source and
 * listeners and starts asynchronous preparation. The layout_play row toggles pause and play,
 * onPause pauses, and onDestroy stops and releases the player. The iv_play icon is shown while
 * audio plays and hidden when paused or finished. View lookups go through findCachedView, which
 * keeps found views in a map.
 */
package com.learn.to.read.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.learn.to.read.App;
import com.learn.to.read.R;
import com.learn.to.read.ad.BaseAdActivity;
import com.learn.to.read.entity.TangPoetryModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;
import java.util.HashMap;

/**
 * 唐诗
 */

public final class TangPoetryActivity extends BaseAdActivity {

    /**
     * Created with the activity and released in onDestroy, so each screen instance plays with its
     * own player.
     */
    private final MediaPlayer mediaPlayer =new MediaPlayer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tang_poetry;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout)findCachedView(R.id.topbar)).setTitle("唐诗");
        ((QMUITopBarLayout)findCachedView(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TangPoetryActivity.this.finish();
            }
        });


         // Without a model the screen closes before any data source is set. The return keeps the
         // rest of initView from running on null.
         TangPoetryModel model=getIntent().getParcelableExtra("TangPoetryModel");
         if(model==null){
             finish();
             return;
         }
         TextView tvTitle=(TextView)findCachedView(R.id.tv_title);
        tvTitle.setTypeface(App.getContext().getPoetryFont());
        TextView tvAuthor=(TextView)findCachedView(R.id.tv_author);
        tvAuthor.setTypeface(App.getContext().getPoetryFont());
        TextView tvContent=(TextView)findCachedView(R.id.tv_content);
        tvContent.setTypeface(App.getContext().getPoetryFont());
        tvTitle.setText(model.getTitle());
        tvAuthor.setText(model.getAuthor());
        tvContent.setText(model.getContent());

        try {
            // getAudio is passed as a path or URL string. The IOException this may throw is
            // rethrown unwrapped.
            mediaPlayer.setDataSource(model.getAudio());
        } catch (IOException e) {
            // sneakyThrow throws by itself; the throw keyword here only lets the compiler see that
            // this path ends.
            throw sneakyThrow(e);
        }
        // Playback starts on its own once preparation finishes, if the screen is still in front. The
        // loading bar is hidden; prepared in the background, the player waits for a tap, as after onPause.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer it) {
                ProgressBar pb_load=(ProgressBar)findCachedView(R.id.pb_load_poetry);
                pb_load.setVisibility(View.GONE);
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
                ImageView ivPlay=(ImageView)findCachedView(R.id.iv_play);
                ivPlay.setVisibility(View.VISIBLE);
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer it) {

                // Rewinding on completion makes the next tap on layout_play replay from the start.
                mediaPlayer.seekTo(0);
                ImageView ivPlay=(ImageView)findCachedView(R.id.iv_play);
                ivPlay.setVisibility(View.GONE);
            }
        });
        // Preparation runs in the background, so initView returns before the audio is ready and
        // onPrepared starts playback later.
        mediaPlayer.prepareAsync();
        ((LinearLayout)findCachedView(R.id.layout_play)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {

                // The tap toggles on isPlaying: playing audio pauses and hides iv_play, and
                // anything else starts and shows it.
                if (mediaPlayer.isPlaying()) {
                    ImageView ivPlay=(ImageView)findCachedView(R.id.iv_play);
                    ivPlay.setVisibility(View.GONE);
                    mediaPlayer.pause();
                } else {
                    ImageView ivPlay=(ImageView)findCachedView(R.id.iv_play);
                    ivPlay.setVisibility(View.VISIBLE);
                    mediaPlayer.start();
                }
            }
        });
        showAdsWithBanner((FrameLayout)findCachedView(R.id.bannerView));
    }

    /**
     * Static accessor to the screen's player.
     */
    public static final MediaPlayer getPlayer(TangPoetryActivity activity) {
        return activity.mediaPlayer;
    }

    private HashMap viewCache;

    /**
     * Looks up each id once with findViewById and stores the result keyed by id. A lookup that
     * found nothing stores null, which reads as absent, so it is looked up again next time. The
     * map is created on first use.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }



    @Override
    protected void onDestroy() {
        // stop, reset and release run in that order, after which the player can no longer be used,
        // before the activity's own teardown.
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing player is paused, so the icon is left alone when audio was already paused
        // or not yet prepared.
        if(mediaPlayer.isPlaying()){
            ImageView ivPlay=(ImageView)findCachedView(R.id.iv_play);
            ivPlay.setVisibility(View.GONE);
            mediaPlayer.pause();
        }
    }

    // 不包装，原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves as it is, checked or not.
        throw (T) thrown;
    }
}
