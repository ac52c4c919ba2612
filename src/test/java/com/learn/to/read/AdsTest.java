/*
 * Runs ad flows from start to finish on the main screen and FeedbackActivity. Each test sets
 * AdConfig's static fields directly to choose a path, taps the first tile or launches a screen,
 * and then checks the latest dialog, the next started screen and AdConfig's counters. The tests
 * rely on AppTest's setup to reset that state, and they close dialogs by the text of a visible
 * button. Tile 0 of the main screen leads to PinyinActivity, so every flow that lets the user
 * through ends there.
 */
package com.learn.to.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.learn.to.read.activity.FeedbackActivity;
import com.learn.to.read.activity.PinyinActivity;
import com.learn.to.read.ad.AdCloseEvent;
import com.learn.to.read.ad.AdConfig;
import com.learn.to.read.ad.AdDialogCloseEvent;
import com.learn.to.read.ad.AdSdkHelper;
import com.learn.to.read.ad.BaseAdActivity;
import com.learn.to.read.fragment.HomeFrament;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Ads between screens, through the ad stand-in: banner, interstitial, video gate and dislike dialog.
 */
public class AdsTest extends AppTest {
    private MainActivity main;
    private RecyclerView tiles;

    /**
     * JUnit runs AppTest's setUpDevice first, so this turns ads back on after setUpDevice set
     * adsDisabled. initialize's callbacks are empty, so no test waits for its outcome or checks
     * it.
     */
    @Before
    public void adsOn() {
        AdConfig.adsDisabled = false;
        AdSdkHelper.initialize(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /**
     * Tile 0 must be laid out before tapTile runs, because tap throws NullPointerException when no
     * view holder exists; the idle here lets queued work and layout finish.
     */
    private void openMain() {
        main = launch(MainActivity.class, new Intent());
        idle();
        tiles = main.findViewById(R.id.tab);
    }

    private void tapTile() {
        tap(tiles, 0);
    }

    /**
     * Clicks the view whose text is exactly button in the newest dialog. With no dialog, or no
     * such text, it throws NullPointerException.
     */
    private static void close(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), button).performClick();
        idle();
    }

    @Test
    public void bannerShowsAndDislikeRemovesIt() {
        openMain();
        FrameLayout banner = main.findViewById(R.id.bannerView);
        // The banner counts as shown when some visible text under it is exactly "广告".
        assertTrue(texts(banner).contains("广告"));
        withText(banner, "×").performClick();
        idle();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dislike_custom);
        assertEquals(4, reasons.getAdapter().getCount());
        // Any reason row will do; the test expects the choice to empty the banner frame.
        shadowOf(reasons).performItemClick(1);
        idle();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void videoGateAsksFirstThenOpensTheTappedScreenAfterTheAd() {
        openMain();
        tapTile();
        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining the gate must start nothing and leave videoCounter at 0.
        gate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, AdConfig.videoCounter);
        // This time the gate is accepted and the ad is closed with "关闭"; only then does
        // PinyinActivity start, and videoCounter is now 1.
        tapTile();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        close("关闭");
        next(main, PinyinActivity.class);
        assertEquals(1, AdConfig.videoCounter);
    }

    @Test
    public void videoCycleSkipsTheAdBetweenTurns() {
        // With adMode 1 and a cycle of 1 the turns go ad, no ad, ad. The first tap shows the ad,
        // the second opens PinyinActivity directly and leaves videoCounter at 0, and the third
        // shows an ad again and starts nothing.
        AdConfig.adMode = 1;
        AdConfig.videoCycleSize = 1;
        openMain();
        tapTile();
        close("关闭");
        next(main, PinyinActivity.class);
        tapTile();
        next(main, PinyinActivity.class);
        assertEquals(0, AdConfig.videoCounter);
        tapTile();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void failedAdLoadStillOpensTheScreen() {
        AdConfig.adMode = 1;
        AdConfig.setFullScreenSlotId("");
        openMain();
        tapTile();
        Dialog preloaded = ShadowDialog.getLatestDialog();
        if (preloaded != null) close("关闭"); // an ad that an earlier main screen preloaded is shown first
        // Clearing the started screens and the counter means the second tap is judged on its own,
        // and it must start PinyinActivity.
        shadowOf(main).clearNextStartedActivities();
        AdConfig.videoCounter = 0;
        tapTile();
        next(main, PinyinActivity.class);
    }

    @Test
    public void interstitialOnEveryCycleOfScreens() {
        AdConfig.adMode = 1;
        AdConfig.expressCycleSize = 1;
        // open != 1 expects a closable ad on opens 0 and 2 and none on open 1. reset clears the
        // latest dialog, so each open is judged only by what it shows itself.
        for (int open = 0; open < 3; open++) {
            launch(FeedbackActivity.class, new Intent());
            idle();
            Dialog ad = ShadowDialog.getLatestDialog();
            assertEquals(open != 1, ad != null && ad.isShowing() && texts(ad.getWindow().getDecorView()).contains("关闭"));
            if (ad != null) ad.dismiss();
            ShadowDialog.reset();
        }
        AdConfig.setExpressFullScreenSlotId("");
        AdConfig.expressCounter = 0;
        // The subscriber is registered only around the fourth launch, so count covers that launch
        // alone and must be exactly 1.
        DialogCloses closes = new DialogCloses();
        EventBus.getDefault().register(closes);
        launch(FeedbackActivity.class, new Intent());
        idle();
        EventBus.getDefault().unregister(closes);
        assertEquals(1, closes.count);
    }

    /** Counts the AdDialogCloseEvents that reach it. */
    public static class DialogCloses {
        int count;

        @Subscribe
        public void onClose(AdDialogCloseEvent event) {
            // EventBus delivers on the posting thread by default, so the count is complete as soon
            // as the posting work has run.
            count++;
        }
    }

    @Test
    public void adCloseReachesOnlyThePendingScreen() {
        openMain();
        AdConfig.adsDisabled = true;
        BaseAdActivity.pendingAdClassName = FeedbackActivity.class.getName();
        // The tile is clicked directly rather than through tap(), so no looper work runs before
        // pendingAdClassName is set again below.
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        BaseAdActivity.pendingAdClassName = FeedbackActivity.class.getName();
        // The pending class is FeedbackActivity, not this screen, so this event must leave
        // pendingAdClassName unchanged.
        EventBus.getDefault().post(new AdCloseEvent());
        idle();
        assertEquals(FeedbackActivity.class.getName(), BaseAdActivity.pendingAdClassName);
        next(main, PinyinActivity.class);
        // With HomeFrament named, the event is taken: pendingAdClassName must become null, yet no
        // further screen may start.
        BaseAdActivity.pendingAdClassName = HomeFrament.class.getName();
        EventBus.getDefault().post(new AdCloseEvent());
        idle();
        assertNull(BaseAdActivity.pendingAdClassName);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
