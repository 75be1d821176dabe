package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's OnDeviceIdsRead callback (Adjust is an attribution service that can't be
 * reached here).
 */
public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
