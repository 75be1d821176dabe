package com.iap.ads.api;

import android.util.Log;

/**
 * Stand-in for the com.iap.ads rewarded video, an ad SDK that no registry serves: loadAd fills it
 * at once; showAd on a filled video plays it through the listener (started, completed with a
 * reward of 1, or not watched when a test sets watchedToEnd to false, closed) and leaves it
 * empty. Calls are logged under the tag "RewardedVideoApi".
 */
public class RewardedVideoApi {
    private static final String TAG = "RewardedVideoApi";
    public static boolean watchedToEnd = true;
    private AdListener listener;
    private boolean loaded;

    public interface AdListener {
        void onRewardedAdCompleted(boolean successfullyWatched, int reward);

        void onRewardedAdLoadFailure(String errorMessage, int errorCode);

        void onRewardedAdLoadSuccess();

        void onRewardedAdShowError(String errorMessage, int errorCode);

        void onRewardedAdStarted();

        void onRewardedAdClicked();

        void onRewardedAdClosed();
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i(TAG, "loadAd");
        loaded = true;
        listener.onRewardedAdLoadSuccess();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        Log.i(TAG, "showAd loaded=" + loaded);
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onRewardedAdStarted();
        listener.onRewardedAdCompleted(watchedToEnd, watchedToEnd ? 1 : 0);
        listener.onRewardedAdClosed();
    }
}
