/*
 * Singleton that requests and shows the ad SDK's full-screen video, interstitial and banner ads on
 * whichever Activity was last passed to setActivity, and reports each finished turn on the
 * EventBus. It builds the SDK's ad loader through AdSdkHelper, so AdSdkHelper.initialize must run
 * first or construction throws. The video and interstitial paths check AdConfig counters to decide
 * whether a call shows an ad. A call that shows none posts the matching close event at once, so
 * listeners in BaseAdActivity and BaseAdFragment can carry on. Between turns, one video ad is kept
 * preloaded in fullScreenVideoAd.
 */
package com.learn.to.read.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.learn.to.read.App;
import com.learn.to.read.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {
    private static AdManager instance;
    /**
     * Shared by all callers because the instance is a singleton. Set it with setActivity before
     * any show method, since ads and dialogs are shown on it.
     */
    private Activity activity;
    private TTAdNative adNative;
    /**
     * Preloaded video ad waiting for the next turn. It is null when nothing is cached, and then
     * showFullScreenVideo loads and shows an ad on demand.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    private AdManager() {
        this.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * Creates the singleton on first call and rebuilds adNative whenever it is null. Both steps go
     * through AdSdkHelper.getAdManager, which throws if the SDK was not initialized.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * Shows the cached video ad. When none is cached, it loads one with isShow true so the ad
     * appears as soon as it arrives. After a cached ad closes, the cache is cleared before the
     * close event so the same ad cannot be shown twice, and a replacement is preloaded with isShow
     * false.
     */
    private void showFullScreenVideo() {
        if (fullScreenVideoAd == null) {
            loadFullScreenAd(true);
            return;
        }
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClose() {
                Log.d("广告TAG", "Callback --> FullVideoAd close");
                fullScreenVideoAd = null;
                postAdCloseEvent();
                loadFullScreenAd(false);
            }

            @Override
            public void onAdShow() {
                Log.d("广告TAG", "Callback --> FullVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("广告TAG", "Callback --> FullVideoAd bar click");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("广告TAG", "Callback --> FullVideoAd skipped");
            }

            @Override
            public void onVideoComplete() {
                Log.d("广告TAG", "Callback --> FullVideoAd complete");
            }
        });
        fullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    /**
     * Runs one interstitial turn, spaced by AdConfig.expressCounter the same way video ads are
     * spaced. With expressCycleSize 6, calls 1, 8 and 15 load an ad and the other calls only post
     * AdDialogCloseEvent. When ads are off or the loader is missing, the turn ends at once.
     */
    public void showExpressFullScreenAd() {
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsDisabled) {
            postAdDialogCloseEvent();
            return;
        }
        if (AdConfig.expressCounter == 0) {
            // The counter advances before the load, so a failed load still uses up this turn.
            // onError posts AdDialogCloseEvent, as a turn without an ad does.
            AdConfig.expressCounter++;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfig.getExpressFullScreenSlotId())
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .build();
            adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    Log.i("广告TAG", "插屏广告，" + i + " : " + s);
                    postAdDialogCloseEvent();
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // The loaded ad is shown directly and never cached; no interaction listener is
                    // set on it here.
                    ad.showFullScreenVideoAd(activity);
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                }
            });
        } else {
            AdConfig.expressCounter++;
            // Resets to 0 after expressCycleSize calls without an ad, so the next call loads one.
            if (AdConfig.expressCounter == AdConfig.expressCycleSize + 1) {
                AdConfig.expressCounter = 0;
            }
            postAdDialogCloseEvent();
        }
    }

    /**
     * Loads one full-screen video ad. With isShow false, the result only fills the
     * fullScreenVideoAd cache and a load error is just logged. With isShow true, the ad is shown
     * right away, and an error posts AdCloseEvent so the caller waiting on the turn is still
     * released.
     */
    public void loadFullScreenAd(final boolean isShow) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenSlotId())
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                if (isShow) postAdCloseEvent();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (!isShow) {
                    fullScreenVideoAd = ad;
                } else {
                    // This on-demand ad is never stored in fullScreenVideoAd. When it closes, it
                    // posts AdCloseEvent and preloads the next ad into the cache.
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            postAdCloseEvent();
                            loadFullScreenAd(false);
                        }

                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * Returns this so the call chains into a show method, as in
     * getInstance().setActivity(this).showBannerAd(container).
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Loads banner ads into ad_container. Up to three ads are requested but only the first is
     * used; its slide interval is set to 3000 ms, and its view replaces the container's children
     * once rendering succeeds. Load errors are only logged.
     */
    public void showBannerAd(final ViewGroup ad_container) {
        if (adNative == null || !AdConfig.adsEnabled || AdConfig.adsDisabled) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerSlotId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600, 90)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list, or a null first ad, ends the request with nothing shown.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    return;
                }
                TTNativeExpressAd ad = list.get(0);
                ad.setSlideIntervalTime(3000);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (ad_container != null) {
                            ad_container.removeAllViews();
                            ad_container.addView(view);
                        }
                    }
                });
                // A custom DislikeDialog is attached only when the ad offers at least one filter
                // word. Picking a word clears the container, which removes the banner.
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                if (dislikeInfo != null) {
                    List<FilterWord> filterWords = dislikeInfo.getFilterWords();
                    if (filterWords != null && !filterWords.isEmpty()) {
                        DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                        dislikeDialog.setFilterListener(new DislikeDialog.FilterSelectListener() {
                            @Override
                            public void onFilterSelected(FilterWord filterWord) {
                                ad_container.removeAllViews();
                            }
                        });
                        dislikeDialog.setDialogCallback(new DislikeDialog.DislikeDialogCallback() {
                        });
                        ad.setDislikeDialog(dislikeDialog);
                    }
                }
                // Rendering starts only after the listener and dialog are attached, so the render
                // callbacks reach the listener set above.
                ad.render();
            }
        });
    }

    /**
     * Decides whether this call shows a full-screen video. With videoCycleSize 8, the counter runs
     * 0, 1, 2 … 9 and wraps to 0, so calls 1, 10 and 19 show an ad. A shown ad posts AdCloseEvent
     * later from its close or error callback; every other path, including ads being off, posts it
     * before returning.
     */
    public void showVideoAd() {
        if (adNative != null && AdConfig.adsEnabled && !AdConfig.adsDisabled) {
            if (AdConfig.videoCounter == 0) {
                AdConfig.videoCounter++;
                showFullScreenVideo();
                return;
            }
            AdConfig.videoCounter++;
            if (AdConfig.videoCounter == AdConfig.videoCycleSize + 1) {
                AdConfig.videoCounter = 0;
            }
        }
        postAdCloseEvent();
    }

    /**
     * Uses the same spacing as showVideoAd, but when an ad is due a dialog that cannot be
     * dismissed with back asks first. Only the positive button advances the counter and shows the
     * video. The negative button just closes the dialog, posts no event and leaves the counter at
     * 0, so the next call asks again.
     */
    public void showVideoAdWithDialog() {
        if (adNative != null && AdConfig.adsEnabled && !AdConfig.adsDisabled) {
            if (AdConfig.videoCounter == 0) {
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle("提示").setMessage("观看广告可以解锁所有功能哦！")
                        .setIcon(R.mipmap.ic_launcher).setCancelable(false)
                        .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AdConfig.videoCounter++;
                                showFullScreenVideo();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                dialog.show();
                return;
            }
            AdConfig.videoCounter++;
            if (AdConfig.videoCounter == AdConfig.videoCycleSize + 1) {
                AdConfig.videoCounter = 0;
            }
        }
        postAdCloseEvent();
    }
}
