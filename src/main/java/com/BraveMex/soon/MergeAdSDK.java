/*
 * Wraps two rewarded video sources, the com.iap.ads RewardedVideoApi and an AppLovin MAX rewarded
 * ad, behind one lazily created singleton. Callers call initSDK, wait for the
 * MergeSdkInitListener, call preLoadAd to start loading both, then call showAd, which picks a
 * source by a random draw against a percentage and falls back when one is not ready. The two
 * listener fields hold the latest listener passed to preLoadAd and showAd; both sources' callbacks
 * report through them, so a later call replaces the listener that receives results of earlier
 * loads or shows.
 */
package com.BraveMex.soon;

import android.app.Activity;
import android.util.Log;

import com.BraveMex.soon.adjust.AdjustSdk;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.iap.ads.Ads;
import com.iap.ads.api.RewardedVideoApi;

import java.util.Random;

public class MergeAdSDK {
    private static MergeAdSDK mergeAdSDK = null;
    private RewardedVideoApi mRewardedVideoApi;
    private MergeAdLoadListener mMergeAdLoadListener;
    /**
     * Set by showAd; null until the first show, so reward and close callbacks before then are
     * dropped.
     */
    private MergeAdListener mMergeAdListener;
    private static String tag = "MaxVideoActivity";
    private MaxRewardedAd rewardedAd;

    public static MergeAdSDK getInstance() {
        if (mergeAdSDK == null) {
            mergeAdSDK = new MergeAdSDK();
        }
        return mergeAdSDK;
    }

    /**
     * The MAX ad is created only inside AppLovin's initialization callback, so listener.onOk fires
     * after that rather than when this method returns; the RewardedVideoApi is created
     * synchronously below. Calling this again replaces both sources and their listeners.
     */
    public void initSDK(Activity activity, MergeSdkInitListener listener) {

        AppLovinSdk.getInstance(activity).setMediationProvider("max");

        AppLovinSdk.getInstance(activity).getUserSegment().setName(Constants.AppLovinSdkGameName);

        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                createMaxRewardedAd(activity, listener);
            }
        });

        mRewardedVideoApi = Ads.getRewardedVideoAd(activity, 0);
        mRewardedVideoApi.setAdListener(new RewardedVideoApi.AdListener() {
            @Override
            public void onRewardedAdCompleted(boolean successfullyWatched, int reward) {
                //广告播放完毕
                Log.e("0xIX", "onRewardedAdCompleted:" + successfullyWatched + " , " + reward);
                // Rewards only when successfullyWatched is true; closing is reported separately by
                // onRewardedAdClosed.
                if (successfullyWatched && mMergeAdListener != null)
                    mMergeAdListener.AdRewarded();
            }

            @Override
            public void onRewardedAdLoadFailure(String errorMessage, int errorCode) {
                //加载广告失败
                Log.e("0xIX", "onRewardedAdLoadFailure:" + errorMessage + " , " + errorCode);
                if (mMergeAdLoadListener != null)
                    mMergeAdLoadListener.MopubAdLoadError();
            }

            @Override
            public void onRewardedAdLoadSuccess() {
                //加载广告成功
                Log.e("0xIX", "onRewardedAdLoadSuccess");
                if (mMergeAdLoadListener != null)
                    mMergeAdLoadListener.MopubAdLoaded();
            }

            // Show errors are only logged, so the caller of showAd gets neither AdClosed nor
            // AdLoadError from this source.
            @Override
            public void onRewardedAdShowError(String errorMessage, int errorCode) {
                //播放广告错误
                Log.e("0xIX", "onRewardedAdShowError:" + errorMessage + " , " + errorCode);
            }

            @Override
            public void onRewardedAdStarted() {
                //开始播放
                Log.e("0xIX", "onRewardedAdStarted");
            }

            @Override
            public void onRewardedAdClicked() {
                //播放点击
                Log.e("0xIX", "onRewardedAdClicked");
            }

            @Override
            public void onRewardedAdClosed() {
                Log.e("0xIX", "onRewardedAdClosed");
                //播放关闭
                if (mMergeAdListener != null)
                    mMergeAdListener.AdClosed();
            }
        });
    }

    /**
     * Starts a load on each source that exists; a null source is skipped, so calling before
     * initSDK or before the MAX callback loads only what is already created.
     */
    public void preLoadAd(MergeAdLoadListener listener) {
        mMergeAdLoadListener = listener;
        if (mRewardedVideoApi != null) {
            Log.e("0xIX", "loadAd");
            mRewardedVideoApi.loadAd();
        }

        if (rewardedAd != null) {
            rewardedAd.loadAd();
        }
    }

    String rewarded = "YOUR_MAX_REWARDED_AD_UNIT_ID";

    private void createMaxRewardedAd(Activity activity, MergeSdkInitListener listener) {
        rewardedAd = MaxRewardedAd.getInstance(Constants.RewardAds, activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                Log.d(tag, "onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                Log.d(tag, "onRewardedVideoCompleted");
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                Log.d(tag, "onUserRewarded");
                // MAX reports the reward here, and the same ad is handed to AdjustSdk for tracking
                // after the game listener is told.
                if (mMergeAdListener != null)
                    mMergeAdListener.AdRewarded();

                AdjustSdk.getInstance().adjustTrackMax(ad);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                ad.getRevenue();
                if (mMergeAdLoadListener != null)
                    mMergeAdLoadListener.MaxAdLoaded();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Log.d(tag, "onAdDisplayed");
            }

            // Hiding the MAX ad is its close event and maps to AdClosed, matching
            // onRewardedAdClosed above.
            @Override
            public void onAdHidden(MaxAd ad) {
                if (mMergeAdListener != null)
                    mMergeAdListener.AdClosed();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Log.d(tag, "onAdClicked");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.d(tag, "onAdLoadFailed");
                if (mMergeAdLoadListener != null)
                    mMergeAdLoadListener.MaxAdLoadError();
            }

            // Display failures are only logged; no listener is notified.
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.d(tag, "onAdDisplayFailed");
            }
        });

        // Called once the MAX listener is attached, so the caller may now preload both sources.
        listener.onOk();
    }

    /**
     * rate is the percent chance, out of 100, of trying RewardedVideoApi first. With rate 20,
     * nextInt(100) returns 0 to 99 and values 0 to 19 take the first branch: RewardedVideoApi if
     * loaded, else MAX if ready, else AdLoadError. Values 20 to 99 try only MAX. A rate of 0 or
     * below never uses RewardedVideoApi; 100 or more always tries it first.
     */
    public void showAd(int rate, MergeAdListener listener) {
        mMergeAdListener = listener;

        Random random = new Random();
        int i = random.nextInt(100);

        Log.e("iap", "" + i);
        Log.e("iap广告参数", "" + rate);

        if (i < rate) {

            if (mRewardedVideoApi != null && mRewardedVideoApi.isAdLoaded()) {
                Log.e("iap广告选择", "mob");
                mRewardedVideoApi.showAd();
            } else if (rewardedAd != null && rewardedAd.isReady()){
                Log.e("iap广告选择", "max");
                rewardedAd.showAd();
            }
            else
                mMergeAdListener.AdLoadError();
        } else {
            Log.e("iap广告选择", "max1");
            if (rewardedAd != null && rewardedAd.isReady())
                rewardedAd.showAd();
            else
                mMergeAdListener.AdLoadError();
        }
    }
}
