package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the AppLovin SDK, an ad service: it logs its setup under the tag "AppLovinSdk" and
 * reports itself initialized on the main thread.
 */
public class AppLovinSdk {
    private static final String TAG = "AppLovinSdk";
    private static AppLovinSdk instance;
    private final AppLovinUserSegment userSegment = new AppLovinUserSegment();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
        Log.i(TAG, "setMediationProvider " + mediationProvider);
    }

    public AppLovinUserSegment getUserSegment() {
        return userSegment;
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        Log.i(TAG, "initializeSdk");
        // Ignores the context and contacts no server: the listener gets an empty configuration
        // once the main looper runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "initialized");
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }
}
