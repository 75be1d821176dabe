package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's OnAttributionChangedListener callback (Adjust is an attribution service that can't be
 * reached here).
 */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
