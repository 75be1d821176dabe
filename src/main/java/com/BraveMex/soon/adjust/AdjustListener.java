/*
 * Receives Adjust attribution updates forwarded from the SDK's attribution callback.
 */
package com.BraveMex.soon.adjust;

import com.adjust.sdk.AdjustAttribution;

public interface AdjustListener {
    void attributionChangedSucceeded(AdjustAttribution adjustAttribution);
}
