package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's common SDK, an analytics service that can't run here: init is logged under
 * the tag "UMConfigure".
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        // Unlike Umeng, this stub starts no SDK.
        Log.i("UMConfigure", "init appkey=" + appkey + " channel=" + channel
                + " deviceType=" + deviceType + " pushSecret=" + pushSecret);
    }
}
