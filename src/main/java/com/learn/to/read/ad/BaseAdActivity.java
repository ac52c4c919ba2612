/*
 * Base Activity that stays registered on the EventBus for its lifetime and asks AdManager for
 * banner and interstitial ads. pendingAdClassName, shared with BaseAdFragment, names the class
 * whose onAdClosed runs when the next AdCloseEvent arrives. Every registered screen receives that
 * event, but only the matching one reacts. adDialogShowing is true from an interstitial request
 * until an AdDialogCloseEvent arrives.
 */
package com.learn.to.read.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import com.learn.to.read.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAdActivity extends BaseActivity {
    public static String pendingAdClassName;
    protected boolean adDialogShowing = false;

    private void showBannerAd(ViewGroup ad_container) {
        if (AdConfig.adsDisabled) return;
        AdManager.getInstance().setActivity(this).showBannerAd(ad_container);
    }

    protected void onAdClosed() {
    }

    protected void showInterstitialAd() {
        // Interstitials run only when adMode is not 0. In mode 0 this method does nothing and
        // adDialogShowing stays false.
        if (!AdConfig.adsDisabled && AdConfig.adMode != 0) {
            adDialogShowing = true;
            AdManager.getInstance().setActivity(this).showExpressFullScreenAd();
        }
    }

    protected void showAdsWithBanner(ViewGroup ad_container) {
        showInterstitialAd();
        showBannerAd(ad_container);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // The first subscriber whose class name matches clears the field, so a second instance of
        // the same class does not also run onAdClosed for the same event.
        if (getClass().getName().equals(pendingAdClassName)) {
            pendingAdClassName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) adDialogShowing = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping the destroyed Activity and delivering events to
        // it.
        EventBus.getDefault().unregister(this);
    }
}
