/*
 * Sets up the ad library, Umeng analytics and Adjust attribution once per process when the
 * application starts, and installs MultiDex before that. The Adjust callback turns the attribution
 * network into a user state that it forwards to the Unity object GameFacade through its UserState
 * method: "0" for organic installs and "1" for any other network.
 */
package com.BraveMex.soon;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.BraveMex.soon.adjust.AdjustListener;
import com.BraveMex.soon.adjust.AdjustSdk;
import com.adjust.sdk.AdjustAttribution;
import com.iap.ads.Ads;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The two callbacks only log whether the ad library initialized; nothing else waits on
        // them.
        Ads.initialize(this, new Runnable() {
            @Override
            public void run() {
                Log.e("0xIX", "initialize初始化成功");
            }
        }, new Runnable() {
            @Override
            public void run() {
                Log.e("0xIX", "initialize初始化失败");
            }
        });

        UMConfigure.init(this, Constants.UM_appkey, Constants.UM_channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        //adjust初始化
        String appToken = Constants.AdjustAppId;
        AdjustSdk.getInstance().initAdjustSdkOnApplication(this, appToken, false, false, new AdjustListener() {

            @Override
            public void attributionChangedSucceeded(AdjustAttribution attribution) {
                Log.d("adjustInit", "Attribution: " + attribution.toString());

                // An empty or null network sends no UserState message at all.
                if (!TextUtils.isEmpty(attribution.network)) {

                    Log.v("adjustInit", "adjust_onAttributionChanged: " + attribution.network);

                    String user = attribution.network.toLowerCase();

                    // Matching ignores case because the network is lowercased first: "Organic"
                    // becomes "organic" and sends "0", while any other non-empty name sends "1".
                    if (TextUtils.isEmpty(user) || TextUtils.equals(user, "organic")) {//attribution.equals("organic")为自然用户
                        //自然流量用户
                        Log.v("adjustInit", "自然用户");
                        UnityPlayer.UnitySendMessage("GameFacade", "UserState", "0"); // 0是自然用户， 1是非自然用户
                    } else {
                        //非自然流量用户
                        UnityPlayer.UnitySendMessage("GameFacade", "UserState", "1"); // 0是自然用户， 1是非自然用户
                        Log.v("adjustInit", "非自然用户");
                    }
                }
            }
        });
    }

    /**
     * MultiDex.install runs here because attachBaseContext is called before onCreate, so classes
     * in secondary dex files are reachable before the SDKs above initialize.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 解决multidex问题
        MultiDex.install(this);
    }

}
