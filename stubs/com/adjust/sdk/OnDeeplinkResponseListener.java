package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's OnDeeplinkResponseListener callback (Adjust is an attribution service that can't be
 * reached here).
 */
public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(android.net.Uri deeplink);
}
