package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's OnEventTrackingFailedListener callback (Adjust is an attribution service that can't be
 * reached here).
 */
public interface OnEventTrackingFailedListener {
    void onFinishedEventTrackingFailed(AdjustEventFailure eventFailure);
}
