package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/**
 * Stand-in for an AppLovin MAX rewarded ad (an ad service): loadAd fills it at once from the
 * stand-in network "AppLovin"; showAd on a filled ad plays it through the listener (displayed,
 * started, completed, rewarded, hidden) and leaves it empty. Calls are logged under the tag
 * "MaxRewardedAd".
 */
public class MaxRewardedAd {
    private static final String TAG = "MaxRewardedAd";
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAd loadedAd;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        Log.i(TAG, "getInstance " + adUnitId);
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * This fills at once and never fails; the real SDK loads over the network and may call
     * onAdLoadFailed.
     */
    public void loadAd() {
        Log.i(TAG, "loadAd " + adUnitId);
        loadedAd = new MaxAd(adUnitId, "AppLovin", "rewarded", 0.01);
        listener.onAdLoaded(loadedAd);
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void showAd() {
        MaxAd ad = loadedAd;
        Log.i(TAG, "showAd " + adUnitId + " ready=" + (ad != null));
        if (ad == null) {
            return;
        }
        loadedAd = null;
        listener.onAdDisplayed(ad);
        listener.onRewardedVideoStarted(ad);
        listener.onRewardedVideoCompleted(ad);
        listener.onUserRewarded(ad, new MaxReward());
        listener.onAdHidden(ad);
    }
}
