package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's OnSessionTrackingSucceededListener callback (Adjust is an attribution service that can't be
 * reached here).
 */
public interface OnSessionTrackingSucceededListener {
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccess);
}
