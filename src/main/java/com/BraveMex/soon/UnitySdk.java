/*
 * Bridge for the game to drive rewarded ads and Umeng events through one activity. init posts SDK
 * setup to the UI thread and, once MergeAdSDK reports ready, starts preloading; ShowAd shows an ad
 * using the static rate and, whatever the outcome, calls init again so the next ad is loaded. The
 * Um methods each log one Umeng event whose single parameter, keyed "open_pp", is the app's
 * package name.
 */
package com.BraveMex.soon;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

public class UnitySdk {
    /**
     * Points at the most recently constructed instance; each constructor call overwrites it.
     */
    public static UnitySdk instance;

    /**
     * Percent passed to MergeAdSDK.showAd as the chance of trying RewardedVideoApi before MAX;
     * shared by all instances.
     */
    public static int rate = 20;
    private Activity mActivity;
    private IChannelAdsListener adListener;

    public UnitySdk(Activity activity, IChannelAdsListener adsListener) {
        instance = this;
        this.mActivity = activity;
        this.adListener = adsListener;
    }

    public void init() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("0xIX", "初始化");
                MergeAdSDK.getInstance().initSDK(mActivity, new MergeSdkInitListener() {
                    @Override
                    public void onOk() {
                        Log.e("0xIX", "加载广告");
                        // The load callbacks are empty, so load results matter only through
                        // isAdLoaded and isReady when ShowAd runs.
                        MergeAdSDK.getInstance().preLoadAd(new MergeAdLoadListener() {
                            @Override
                            public void MopubAdLoaded() {
                            }

                            @Override
                            public void MopubAdLoadError() {
                            }

                            @Override
                            public void MaxAdLoaded() {
                            }

                            @Override
                            public void MaxAdLoadError() {
                            }
                        });
                    }
                });
            }
        });
    }

    public void ShowAd() {
        Log.e("iap广告", "播放广告");
        Log.e("iap广告:广告类型", "概率" + rate);
        // The listener passed here becomes MergeAdSDK's current listener until the next ShowAd
        // call.
        MergeAdSDK.getInstance().showAd(rate, new MergeAdListener() {
            @Override
            public void AdRewarded() {
                //发放奖励
                Log.e("0xIX", "广告播放成功");
                // The reward reaches the game through onAdClosed; init then re-runs the full
                // setup, which rebuilds both ad sources and preloads again.
                adListener.onAdClosed();
                init();
            }

            @Override
            public void AdClosed() {
                // A close records the video impression event before reloading.
                Log.e("0xIX", "广告关闭");
                //重新加载
                Umvideo_ad_impress();
                init();
            }

            @Override
            public void AdLoadError() {
                // Reached when neither chosen source is ready; the user sees a short toast and
                // setup restarts to fetch new ads.
                Log.e("0xIX", "广告加播放失败");
                //重新加载
                Toast.makeText(mActivity, "No ads, please try again later",Toast.LENGTH_SHORT).show();
                init();
            }
        });
    }

    //友盟相关
    public void UmonEvent(String event, String key, String value) {
        // Sends a single key and value as the event's attribute map.
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        UMGameAgent.onEvent(mActivity, event, map);
    }

    public void Uminit() {
        // Sends the same event name as UmOpenPP.
        UmonEvent("um_online_open_pp", "open_pp", mActivity.getPackageName());
    }

    public void Umlogin() {
        UmonEvent("um_online_login", "open_pp", mActivity.getPackageName());
    }

    public void UmppColumnShow() {
        UmonEvent("um_online_pp_column_show", "open_pp", mActivity.getPackageName());
    }

    public void UmOpenPP() {
        UmonEvent("um_online_open_pp", "open_pp", mActivity.getPackageName());
    }

    public void Umreward_first_show() {
        Log.e("iap", "paypal奖励首次弹窗显示");
        UmonEvent("um_online_pp_reward_first_show", "open_pp", mActivity.getPackageName());
    }

    public void Umreward_first_click() {
        UmonEvent("um_online_pp_reward_first_click", "open_pp", mActivity.getPackageName());
    }

    public void Umreward_first_get() {
        UmonEvent("um_online_pp_reward_first_get", "open_pp", mActivity.getPackageName());
    }

    public void Umvideo_ad_btn_click() {
        UmonEvent("um_online_video_ad_btn_click", "open_pp", mActivity.getPackageName());
    }

    public void Umvideo_ad_impress() {
        UmonEvent("um_online_video_ad_impress", "open_pp", mActivity.getPackageName());
    }

    public void Umvideo_ad_complete() {
        UmonEvent("um_online_video_ad_complete", "open_pp", mActivity.getPackageName());
    }

    public void Umnew_user_video_ad_btn_click() {
        UmonEvent("um_online_new_user_video_ad_btn_click", "open_pp", mActivity.getPackageName());
    }

    public void Umnew_user_video_ad_impress() {
        UmonEvent("um_online_new_user_video_ad_impress", "open_pp", mActivity.getPackageName());
    }

    public void Umnew_user_video_ad_complete() {
        UmonEvent("um_online_new_user_video_ad_complete", "open_pp", mActivity.getPackageName());
    }

    public void Umfanpai_video_ad_complete() {
        UmonEvent("um_online_fanpai_video_ad_complete", "open_pp", mActivity.getPackageName());
    }

    public void Umgempop_video_ad_complete() {
        UmonEvent("um_online_gempop_video_ad_complete", "open_pp", mActivity.getPackageName());
    }

    public void Umgoldpop_video_ad_complete() {
        UmonEvent("um_online_goldpop_video_ad_complete", "open_pp", mActivity.getPackageName());
    }

    public void Umbigfanpai_video_ad_complete() {
        UmonEvent("um_online_bigfanpai_video_ad_complete", "open_pp", mActivity.getPackageName());
    }

}
