/*
 * Empty EventBus event that AdManager posts when an interstitial turn ends without showing an ad.
 */
package com.learn.to.read.ad;

public class AdDialogCloseEvent {
}
