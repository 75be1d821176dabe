/*
 * Holds static settings read by the analytics, attribution and ad setup code elsewhere in the app.
 */
package com.BraveMex.soon;

public class Constants {
    public static String UM_appkey = "YOUR_UMENG_APP_KEY";
    public static String UM_channel = "LuckyMoney";
    /**
     * Ad unit id passed to MaxRewardedAd.getInstance in MergeAdSDK.
     */
    public static String RewardAds = "YOUR_MAX_REWARDED_AD_UNIT_ID";
    //adjust
    public static String AdjustAppId = "YOUR_ADJUST_APP_TOKEN";
    // The game's adjust_id check server, polled by AdjustSdk.StartAdjustQuery.
    public static String AdjustCheckUrl = "https://adcheck.example/gamedata/cgi/adjust_id_check";
    public static String AppLovinSdkGameName = "com.BraveMex.soon";
}
