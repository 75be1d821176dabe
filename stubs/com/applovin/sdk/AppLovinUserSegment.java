package com.applovin.sdk;

import android.util.Log;

/**
 * Stand-in for the AppLovin SDK's user segment (an ad service): the name is logged under the tag
 * "AppLovinUserSegment".
 */
public class AppLovinUserSegment {
    public void setName(String name) {
        // Unlike AppLovin, this stub does not keep the name.
        Log.i("AppLovinUserSegment", "setName " + name);
    }
}
