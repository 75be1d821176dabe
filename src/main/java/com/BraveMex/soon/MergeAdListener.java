/*
 * Result callbacks that MergeAdSDK.showAd reports for one rewarded ad display.
 */
package com.BraveMex.soon;

public interface MergeAdListener {
    void AdRewarded();
    void AdClosed();
    void AdLoadError();
}
