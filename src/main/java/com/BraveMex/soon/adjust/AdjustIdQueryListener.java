/*
 * Reports whether one adjust_id server check succeeded or failed.
 */
package com.BraveMex.soon.adjust;

public interface AdjustIdQueryListener {
    void onSuccess();
    void onFail();
}
