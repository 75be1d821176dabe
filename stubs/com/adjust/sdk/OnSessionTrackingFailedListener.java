package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's OnSessionTrackingFailedListener callback (Adjust is an attribution service that can't be
 * reached here).
 */
public interface OnSessionTrackingFailedListener {
    void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailure);
}
