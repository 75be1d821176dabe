package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the Adjust SDK: Adjust's servers, which hand out the adid and the attribution, can't
 * be reached here. The first onResume after onCreate starts a session and makes an adid;
 * playServerAttribution plays the server's attribution answer. Everything else is logged under the
 * tag "Adjust".
 */
public class Adjust {
    private static final String TAG = "Adjust";
    private static AdjustConfig config;
    private static String adid;
    private static String googleAdId;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        adid = null;
        Log.i(TAG, "onCreate appToken=" + config.appToken + " environment=" + config.environment);
    }

    public static void onResume() {
        if (config != null && adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
            Log.i(TAG, "session started adid=" + adid);
        }
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static String getAdid() {
        return adid;
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdsRead) {
        // This gives a random id kept for the process, unlike the real SDK, which reads the
        // device's advertising id from Google Play services.
        if (googleAdId == null) {
            googleAdId = UUID.randomUUID().toString();
        }
        Log.i(TAG, "getGoogleAdId " + googleAdId);
        onDeviceIdsRead.onGoogleAdIdRead(googleAdId);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "trackEvent token=" + event.eventToken + " revenue=" + event.revenue
                + " currency=" + event.currency + " orderId=" + event.orderId);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.i(TAG, "trackAdRevenue source=" + adRevenue.source + " revenue=" + adRevenue.revenue
                + " currency=" + adRevenue.currency + " network=" + adRevenue.network
                + " unit=" + adRevenue.unit + " placement=" + adRevenue.placement);
    }

    /**
     * Plays Adjust's server: hands an attribution with the given network to the listener that the
     * config passed to onCreate holds.
     */
    public static void playServerAttribution(String network) {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = network;
        Log.i(TAG, "attribution network=" + network);
        if (config != null && config.attributionListener != null) {
            config.attributionListener.onAttributionChanged(attribution);
        }
    }
}
