/*
 * Base Fragment that requests a full-screen video turn through AdManager and runs onAdClosed when
 * that turn ends. showInterstitialAd records the fragment's class name in
 * BaseAdActivity.pendingAdClassName before asking for the ad, and adClose matches each
 * AdCloseEvent against it. The fragment stays registered on the EventBus from onCreate to
 * onDestroy so it can receive the event.
 */
package com.learn.to.read.ad;

import android.os.Bundle;

import com.learn.to.read.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAdFragment extends BaseFragment {
    private boolean adDialogShowing = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (getClass().getName().equals(BaseAdActivity.pendingAdClassName)) {
            BaseAdActivity.pendingAdClassName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) adDialogShowing = false;
    }

    protected void onAdClosed() {
    }

    protected void showAd() {
        showInterstitialAd();
    }

    /**
     * With ads disabled, onAdClosed runs at once because no AdCloseEvent will come. Otherwise the
     * name is recorded before the request, since a turn without an ad posts AdCloseEvent inside
     * showVideoAd itself. adMode chooses between direct playback and the confirmation dialog.
     */
    protected void showInterstitialAd() {
        if (AdConfig.adsDisabled) {
            onAdClosed();
            return;
        }
        BaseAdActivity.pendingAdClassName = getClass().getName();
        if (AdConfig.adMode != 0) {
            AdManager.getInstance().setActivity(getActivity()).showVideoAd();
        } else {
            AdManager.getInstance().setActivity(getActivity()).showVideoAdWithDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
