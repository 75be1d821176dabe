package com.iap.ads;

import android.content.Context;
import android.util.Log;

import com.iap.ads.api.RewardedVideoApi;

/**
 * Stand-in for the com.iap.ads ad SDK, which no registry serves: initialize always succeeds and
 * runs its success Runnable; calls are logged under the tag "Ads".
 */
public class Ads {
    public static void initialize(Context context, Runnable onSuccess, Runnable onFailure) {
        Log.i("Ads", "initialize " + context.getPackageName());
        onSuccess.run();
    }

    public static RewardedVideoApi getRewardedVideoAd(Context context, int index) {
        Log.i("Ads", "getRewardedVideoAd " + index);
        return new RewardedVideoApi();
    }
}
