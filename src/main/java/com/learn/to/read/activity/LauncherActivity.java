/*
 * Splash screen that fetches remote configuration, writes the static ad flags and cycle sizes into
 * AdConfig, then either shows a splash ad or goes straight to MainActivity. initView chooses
 * loadChannelConfig or loadAdConfig based on what AdConfig already holds. Each request retries on
 * error, sharing retryCount, and both end in proceedToNext. proceedToNext waits 500 ms on the
 * handler before calling initAdSdk, which either opens MainActivity or initializes the ad SDK and
 * calls loadSplashAd. Ad errors, timeouts, skips, countdown ends and a missing splash view all end
 * in openMain, which starts MainActivity and finishes this screen.
 */
package com.learn.to.read.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.learn.to.read.MainActivity;
import com.learn.to.read.R;
import com.learn.to.read.ad.AdConfig;
import com.learn.to.read.ad.AdSdkHelper;
import com.learn.to.read.ad.ScreenUtils;
import com.learn.to.read.base.BaseActivity;
import com.learn.to.read.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import java.util.Map;

public class LauncherActivity extends BaseActivity {
  @BindView(R.id.splash_container)
  FrameLayout mSplashContainer;
  /**
   * Starts at 1 and is shared by both config loaders. A failed request is retried while the count
   * is 2 or less, so a request is sent at most three times: it fails at 1, fails at 2, and on the
   * failure at 3 proceedToNext runs.
   */
  private int retryCount = 1;
  /**
   * When true, loadSplashAd requests four fifths of the screen height instead of the full height;
   * nothing in this class sets it.
   */
  private boolean useSmallAd = false; // 启用小尺寸广告

  /**
   * Ad loader created in loadSplashAd from AdSdkHelper's manager and bound to this activity.
   */
  private TTAdNative adNative;

  /**
   * Reached from several ad callbacks and from initAdSdk. finish is overridden below, so the exit
   * here has no transition animation.
   */
  private void openMain() {
    startActivity(new Intent(context, MainActivity.class));
    finish();
  }

  /**
   * Posts the stored app id as the key to the config endpoint. The result is delivered on the main
   * thread and bound to this activity's lifecycle through RxLife.toMain. On a 200 response with a
   * map, it sets adsDisabled, adMode and both cycle sizes. Any other response sets only
   * adsDisabled.
   */
  private void loadAdConfig() {
    RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
    request.add("key", AdConfig.getAppId());
    request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {
      @Override
      public void onError(Throwable throwable) {
        // Once retries are used up, proceedToNext runs with whatever AdConfig already holds, so
        // the app still reaches MainActivity without a config.
        if (retryCount > 2) {
          proceedToNext();
        } else {
          retryCount += 1;
          loadAdConfig();
        }
      }

      @Override
      public void onComplete() {
      }

      @Override
      public void onNext(AdConfigModel model) {
          // A code other than 200, or a null map, falls to the branches that set adsDisabled from
          // closeAd == 1 alone. Every path through onNext ends in proceedToNext.
          if (model.getCode() == 200) {
              Map<String, String> map = model.getObj();
              if (map != null) {
                  //close ads
                  String status = map.get("status");
                  // A status of "0" together with the channel's map entry equal to "1.4" (case
                  // ignored) disables ads without consulting closeAd.
                  if ("0".equals(status) && "1.4".equalsIgnoreCase(map.get(getString(R.string.channel)))) {
                      AdConfig.adsDisabled = true;
                  } else {
                      String channel = getString(R.string.channel);
                      // If closeAd is -1, or the build channel is neither of the two named here,
                      // the channel's map entry decides: "1.4" disables ads. Otherwise closeAd ==
                      // 1 decides. Example: another channel with closeAd 1 and an entry of "1.2"
                      // leaves ads enabled.
                      if ((model.getCloseAd() == -1 || (!"huawei".equals(channel) && !"vivo".equals(channel))) ? "1.4".equalsIgnoreCase(map.get(getString(R.string.channel))) : model.getCloseAd() == 1){
                          AdConfig.adsDisabled = true;
                      }else{
                          AdConfig.adsDisabled = false;
                      }
                  }
                  // ad display settings
                  AdConfig.adMode = model.getVacation();
                  // A status of "0" ignores the vacation value. It forces mode 0 with video and
                  // express cycle sizes of 10 and 8.
                  if ("0".equals(status)) {
                      AdConfig.adMode = 0;
                      AdConfig.videoCycleSize = 10;
                      AdConfig.expressCycleSize = 8;
                  } else {
                      // In this loader, mode 1 gives 3/3 and mode 2 gives 1/1; loadChannelConfig
                      // uses 4 for video in mode 1. Any other mode keeps the previous sizes.
                      switch (AdConfig.adMode) {
                          case 0: {
                              AdConfig.videoCycleSize = 10;
                              AdConfig.expressCycleSize = 8;
                              break;
                          }
                          case 1: {
                              AdConfig.videoCycleSize = 3;
                              AdConfig.expressCycleSize = 3;
                              break;
                          }
                          case 2: {
                              AdConfig.videoCycleSize = 1;
                              AdConfig.expressCycleSize = 1;
                              break;
                          }
                          default:
                              break;
                      }
                  }
                  // A non-empty value under this key replaces videoCycleSize after the mode
                  // defaults are applied. Text that is not an integer is only logged, and the
                  // earlier size stays.
                  String attr = map.get("meizu");
                  if (!TextUtils.isEmpty(attr)) {
                      try {
                          AdConfig.videoCycleSize = Integer.parseInt(attr);
                      } catch (NumberFormatException e) {
                          e.printStackTrace();
                      }
                  }
                  // The same override applies to expressCycleSize, with the same fallback when the
                  // text is not an integer.
                  attr = map.get("baidu");
                  if (!TextUtils.isEmpty(attr)) {
                      try {
                          AdConfig.expressCycleSize = Integer.parseInt(attr);
                      } catch (NumberFormatException e) {
                          e.printStackTrace();
                      }
                  }
                  // wandoujia overrides the ad mode
                  attr = map.get("wandoujia");
                  // This check runs last, so "1" or "2" also replaces both numeric overrides
                  // above. Example: mode 0 with a video override of 6, then attr "2", ends with
                  // sizes of 1 and 1.
                  if ("1".equals(attr)) {
                      AdConfig.adMode = 1;
                      AdConfig.videoCycleSize = 3;
                      AdConfig.expressCycleSize = 3;
                  } else if ("2".equals(attr)) {
                      AdConfig.adMode = 2;
                      AdConfig.videoCycleSize = 1;
                      AdConfig.expressCycleSize = 1;
                  }
              } else {
                  AdConfig.adsDisabled = (model.getCloseAd() == 1);
              }
          } else {
              AdConfig.adsDisabled = (model.getCloseAd() == 1);
          }
          proceedToNext();
      }
    });
  }

  /**
   * Called only from initAdSdk when ads are enabled, so analytics is never initialized while ads
   * are disabled. It uses AdConfig.appKey and the build's channel string.
   */
  private void initUmeng() {
    UMConfigure.init(this, AdConfig.appKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
  }

  /**
   * Runs from the handler after proceedToNext. If ads are disabled, MainActivity opens at once.
   * Otherwise an SDK that is already initialized is reused. If not, AdSdkHelper initializes it,
   * and a failure turns ads off for the rest of the process before MainActivity opens.
   */
  private void initAdSdk() {
    if (!AdConfig.adsDisabled) {
        initUmeng();
        Log.i("广告TAG","开始初始化");
        if (TTAdSdk.isInitSuccess()) {
            Log.i("广告TAG","初始化成功1");
            loadSplashAd();
        } else {
            AdSdkHelper.initialize(new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    Log.i("广告TAG","初始化成功");
                    loadSplashAd();
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG","初始化失败");
                    AdConfig.adsDisabled = true;
                    openMain();
                }
            });
        }
    } else {
        openMain();
    }
  }

  private void loadSplashAd() {
    // The express view is sized in dp and image ads in pixels, both for the full screen.
    float expressViewWidth = ScreenUtils.getScreenWidthDp(this);
    int imageAcceptWidth = ScreenUtils.getScreenWidthPx(this);
    int imageAcceptHeight = ScreenUtils.getScreenHeightPx(this);
    float expressViewHeight = ScreenUtils.pxToDp(this, imageAcceptHeight);
    if (useSmallAd) {
      // Example: a 800 dp tall screen requests 640 dp. The pixel height is scaled the same way and
      // truncated to an int.
      expressViewHeight = expressViewHeight * 4f / 5;
      imageAcceptHeight = (int) (imageAcceptHeight * 4 / 5f);
    }
    // The slot's code id comes from the feed slot id, which proceedToNext has already checked for
    // being non-empty.
    adNative = AdSdkHelper.getAdManager().createAdNative(this);
    //创建开屏广告请求参数AdSlot
    AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getFeedSlotId() ).setExpressViewAcceptedSize(expressViewWidth, expressViewHeight).setImageAcceptedSize(imageAcceptWidth, imageAcceptHeight).build();
    // The final argument of 3000 is the load timeout in milliseconds; when it runs out, onTimeout
    // opens MainActivity.
    adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
        @Override
        public void onError(int errCode, String errMsg) {
            Log.d("广告TAG", String.valueOf(errMsg));
            openMain();
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            Log.d("广告TAG", "开屏广告请求成功");
            // A null ad returns here without attaching anything or opening MainActivity.
            if (ad == null) {
                return;
            }
            //获取SplashView
            View view = ad.getSplashView();
            // The view is attached only while the container is bound and the activity is not
            // finishing. Otherwise MainActivity opens immediately, yet the listeners below are
            // still set on the ad.
            if (view != null && mSplashContainer != null && !isFinishing()) {
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(view);
                mSplashContainer.setVisibility(View.VISIBLE);
                // When adsDisabled is set, the ad stays visible, but it and its container are made
                // non-clickable and disabled, so taps do not reach it.
                if (AdConfig.adsDisabled) {
                    mSplashContainer.setClickable( false);
                    mSplashContainer.setEnabled( false);
                    view.setClickable( false);
                    view.setEnabled( false);
                }
            } else {
                openMain();
            }
            //设置SplashView的交互监听器
            ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.d("广告TAG", "onAdClicked");
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.d("广告TAG", "onAdShow");
                }

                // A skip and the end of the countdown both leave for MainActivity; a click or a
                // show only logs.
                @Override
                public void onAdSkip() {
                    Log.d("广告TAG", "onAdSkip");
                    openMain();
                }

                @Override
                public void onAdTimeOver() {
                    Log.d("广告TAG", "onAdTimeOver");
                    openMain();
                }
            });
            // Only download-type ads get this listener. hasShow flips once, on the first progress
            // callback, and the other callbacks do nothing.
            if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                ad.setDownloadListener(new TTAppDownloadListener() {
                    boolean hasShow = false;

                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!hasShow) {
                            hasShow = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }
        }

        @Override
        public void onTimeout() {
            // Fires when no ad arrives within the timeout given to loadSplashAd.
            openMain();
        }
    }, 3000);
  }

  /**
   * Same request and retry pattern as loadAdConfig, but keyed by a fixed string. On success it
   * first stores the app id and slot ids from the map, then applies the ad rules. It has no
   * separate status-"0" check before the closeAd rule, and mode 1 uses a video cycle size of 4.
   */
  private void loadChannelConfig() {
    RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
    request.add("key", "com.learn.to.read");
    request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onError(Throwable throwable) {
                // Uses the same retryCount as loadAdConfig, with the same limit of three attempts.
                if (retryCount > 2) {
                    proceedToNext();
                } else {
                    retryCount += 1;
                    loadChannelConfig();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(AdConfigModel model) {
                if (model.getCode() == 200) {
                    Map<String, String> map = model.getObj();
                    if (map != null) {
                        // set app info
                        AdConfig.setAppId(map.get("appName"));
                        // Each AdConfig id is taken from the fixed map key paired with it here. A
                        // missing key stores null, and a missing feed slot id later makes
                        // proceedToNext turn ads off.
                        AdConfig.setFeedSlotId(map.get("huawei"));
                        AdConfig.setFullScreenSlotId(map.get("vivo"));
                        AdConfig.setExpressFullScreenSlotId(map.get("xiaomi"));
                        AdConfig.setBannerSlotId(map.get("oppo"));
                        AdConfig.setUnusedSlotId(map.get("three"));
                        //close ads
                        String channel = getString(R.string.channel);
                        // Same decision as in loadAdConfig: closeAd -1 or another channel lets the
                        // channel's map entry decide ("1.4" disables ads); otherwise closeAd == 1
                        // decides.
                        AdConfig.adsDisabled = (model.getCloseAd() == -1 || (!"huawei".equals(channel) && !"vivo".equals(channel))) ? "1.4".equalsIgnoreCase(map.get(getString(R.string.channel))) : model.getCloseAd() == 1;
                        // vacation mode
                        AdConfig.adMode = model.getVacation();
                        //ad display settings
                        if ("0".equals(map.get("status"))) {
                            AdConfig.adMode = 0;
                            AdConfig.videoCycleSize = 10;
                            AdConfig.expressCycleSize = 8;
                        } else {
                            // Mode 1 here gives a video size of 4, while the override below and
                            // loadAdConfig use 3.
                            switch (AdConfig.adMode) {
                                case 0: {
                                    AdConfig.videoCycleSize = 10;
                                    AdConfig.expressCycleSize = 8;
                                    break;
                                }
                                case 1: {
                                    AdConfig.videoCycleSize = 4;
                                    AdConfig.expressCycleSize = 3;
                                    break;
                                }
                                case 2: {
                                    AdConfig.videoCycleSize = 1;
                                    AdConfig.expressCycleSize = 1;
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        //meizu overrides the video cycle size
                        String attr = map.get("meizu");
                        if (!TextUtils.isEmpty(attr)) {
                            try {
                                AdConfig.videoCycleSize = Integer.parseInt(attr);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        //baidu overrides the express cycle size
                        attr = map.get("baidu");
                        if (!TextUtils.isEmpty(attr)) {
                            try {
                                AdConfig.expressCycleSize = Integer.parseInt(attr);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // wandoujia overrides the ad mode
                        attr = map.get("wandoujia");
                        // This is applied last, after the numeric overrides, so "1" or "2" fixes
                        // both sizes regardless of them.
                        if ("1".equals(attr)) {
                            AdConfig.adMode = 1;
                            AdConfig.videoCycleSize = 3;
                            AdConfig.expressCycleSize = 3;
                        } else if ("2".equals(attr)) {
                            AdConfig.adMode = 2;
                            AdConfig.videoCycleSize = 1;
                            AdConfig.expressCycleSize = 1;
                        }
                    } else {
                        // With no map, no slot ids are stored, so proceedToNext will disable ads
                        // if the feed slot id is still empty.
                        AdConfig.adsDisabled = (model.getCloseAd() == 1);
                    }
                } else {
                    AdConfig.adsDisabled = (model.getCloseAd() == 1);
                }
                proceedToNext() ;
            }
        });
    }

    /**
     * Holds the delayed initAdSdk call. onDestroy removes every pending message from it.
     */
    private final Handler handler = new Handler();

    /**
     * Common exit for both config loaders, reached on success and after the last failed retry. A
     * null or empty feed slot id forces ads off, because loadSplashAd uses it as the code id.
     */
    private void proceedToNext() {
        if(TextUtils.isEmpty( AdConfig.getFeedSlotId() ) ){
            AdConfig.adsDisabled = true;
        }
        // The handler posts to the main Looper, so initAdSdk runs 500 ms later on that thread,
        // unless the screen is destroyed first.
        handler.postDelayed(this::initAdSdk, 500L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        // When the launch intent only brought an existing task to the front, this extra splash
        // instance closes without loading config.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        //reset the ad counters
        AdConfig.videoCounter = 0;
        // Both ad counters are reset on each fresh launch, before any config is applied.
        AdConfig.expressCounter = 0;
        // An app id of "1", or an empty feed slot id, means the slot ids are not stored yet, so
        // the channel config that supplies them is loaded. With a slot id already present, only
        // the ad flags are refreshed.
        if ("1".equals(AdConfig.getAppId())) {
            loadChannelConfig();
        } else if (!TextUtils.isEmpty(AdConfig.getFeedSlotId())) {
            loadAdConfig();
        } else {
            loadChannelConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the transition every time this screen finishes,
        // including from openMain.
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and the fullscreen flag are set before super.onCreate, because a
        // window feature must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onDestroy() {
        // Detaches the splash ad view and drops the pending initAdSdk call, so neither acts on a
        // destroyed activity.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
