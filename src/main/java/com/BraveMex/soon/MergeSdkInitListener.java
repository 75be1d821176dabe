/*
 * Signal from MergeAdSDK that the MAX rewarded ad has been created.
 */
package com.BraveMex.soon;

public interface MergeSdkInitListener {
    void onOk();
}
