/*
 * Callback that UnitySdk invokes after a rewarded ad grants its reward.
 */
package com.BraveMex.soon;

public interface IChannelAdsListener {
    void onAdClosed();
}
