package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's OnEventTrackingSucceededListener callback (Adjust is an attribution service that can't be
 * reached here).
 */
public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccess);
}
