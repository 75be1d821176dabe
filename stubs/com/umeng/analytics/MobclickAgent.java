package com.umeng.analytics;

import android.util.Log;

/**
 * Stand-in for Umeng's analytics agent, an analytics service that can't run here: the page
 * collection mode is logged under the tag "MobclickAgent".
 */
public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        // Unlike Umeng, this stub does not switch page collection.
        Log.i("MobclickAgent", "setPageCollectionMode " + mode);
    }
}
