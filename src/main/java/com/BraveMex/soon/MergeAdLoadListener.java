/*
 * Load outcomes from MergeAdSDK: Mopub methods for RewardedVideoApi, Max methods for MAX.
 */
package com.BraveMex.soon;

public interface MergeAdLoadListener {
    void MopubAdLoaded();
    void MopubAdLoadError();
    void MaxAdLoaded();
    void MaxAdLoadError();
}
