/*
 * Wraps the Adjust SDK as a shared, lazily created instance. It configures Adjust from the
 * Application, forwards attribution changes to an AdjustListener, routes activity resume and pause
 * into Adjust, and reports plain, purchase, subscription and AppLovin MAX ad-revenue events. It
 * also caches the Adjust adid and the Google advertising id; getGoogleId needs
 * initAdjustSdkOnApplication to have stored the context first. StartAdjustQuery stores app
 * credentials and schedules a timer task that signs a request with an MD5 of its parameters, asks
 * the server for a status and tells an AdjustIdQueryListener onSuccess or onFail. A status of 1
 * sets isOpenOnlineEarning and cancels the task.
 */
package com.BraveMex.soon.adjust;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.BraveMex.soon.Constants;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnDeviceIdsRead;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.applovin.mediation.MaxAd;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AdjustSdk {

    private final String Tag = "AdjustSdk";
    /**
     * Starts empty so adjustGetAdId asks Adjust on first use.
     */
    private String adjust_id = "";
    /**
     * Filled by getGoogleId once Adjust answers with a non-empty id.
     */
    private String mGoogleAdId;
    /**
     * Set by initAdjustSdkOnApplication; without it getGoogleId cannot ask Adjust.
     */
    private Application mContext;
    private static AdjustSdk mAdjustSdk;
    /**
     * With DELAY_MILLIS, the first query runs one minute after StartAdjustQuery and then every
     * minute.
     */
    private static final long PERIOD_MILLIS = 60000;
    private static final long DELAY_MILLIS = 60000;
    private AdjustListener mAdjustListener;
    private AdjustIdQueryListener mAdjustIdQueryListener;
    /**
     * Timer runs queryTask on its own background thread, so listener calls made directly from the
     * task come from that thread.
     */
    Timer timer=new Timer();//实例化Timer类，设置轮询的
    /**
     * A single task instance for the object's lifetime; Java's Timer refuses to schedule a
     * cancelled or already scheduled TimerTask, so once cancelled the query cannot be started
     * again.
     */
    private TimerTask queryTask=new TimerTask() {

        @Override
        public void run() {
            // An empty adid or credential fails this tick only; the timer keeps firing, so a later
            // tick retries once Adjust has assigned an adid.
            if(TextUtils.isEmpty(adjustGetAdId()) || TextUtils.isEmpty(mApp_id) || TextUtils.isEmpty(mApp_secret) || TextUtils.isEmpty(mPackage_)){
                if(mAdjustIdQueryListener != null){
                    mAdjustIdQueryListener.onFail();
                }
                return;
            }
            // Reports success without a request once isOpenOnlineEarning has been set.
            if(isOpenOnlineEarning){
                Log.d(Tag,"打开网赚");
                if(mAdjustIdQueryListener != null){
                    mAdjustIdQueryListener.onSuccess();
                }
                return;
            }
            // The secret appears only in this signed string and is never placed in the URL.
            String signInnerString = "adjust_id="+adjustGetAdId()+"&app_id="+mApp_id+"&package="+mPackage_+"&app_secret="+mApp_secret;//md5(adjust_id=xxx&app_id=xxx&package=xxx&app_secret=xxx)
            // The whole string, values included, is lowercased before hashing, so the server must
            // build and lowercase its string the same way to match; md5 yields 32 lowercase hex
            // characters.
            String sign = md5(signInnerString.toLowerCase());
            // The URL carries the values as concatenated, in their original case, plus the sign.
            String url =Constants.AdjustCheckUrl+"?adjust_id="+adjustGetAdId()+"&app_id="+mApp_id+"&package="+mPackage_+"&sign="+sign;
            // Asynchronous: the tick returns at once and the callbacks run on OkHttp's threads, so
            // a slow reply can overlap the next tick.
            OkhttpUtil.nonSyncGet(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d(Tag,e.getMessage()+"");
                    if(mAdjustIdQueryListener != null){
                        mAdjustIdQueryListener.onFail();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // A body that is not JSON ends in the JSONException handler below and is
                        // reported as onFail.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // A missing err_code reads as 0 through optInt.
                        int err_code = jsonObject.optInt("err_code");
                        // A non-zero err_code calls neither onSuccess nor onFail.
                        if(err_code == 0){
                            // getJSONObject throws when result is absent, which is reported as
                            // onFail.
                            JSONObject result = jsonObject.getJSONObject("result");
                            // Only status 1 counts as success; a missing status reads as 0.
                            int status = result.optInt("status");
                            if(status == 1){
                                Log.d(Tag,"打开网赚");
                                if(mAdjustIdQueryListener != null){
                                    mAdjustIdQueryListener.onSuccess();
                                }
                                // Later ticks stop here, and the flag set next makes later
                                // StartAdjustQuery calls answer onSuccess without scheduling.
                                taskCancel();//网赚开了就不在继续请求了。
                                isOpenOnlineEarning = true;
                            }else{//忽略
                                Log.d(Tag,"忽略");
                                if(mAdjustIdQueryListener != null){
                                    mAdjustIdQueryListener.onFail();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if(mAdjustIdQueryListener != null){
                            mAdjustIdQueryListener.onFail();
                        }
                    }
                }
            });
        }
    };
    /**
     * Set by StartAdjustQuery and read by queryTask on the timer thread.
     */
    String mApp_id="",mApp_secret="",mPackage_="";
    /**
     * Ensures queryTask is scheduled at most once.
     */
    private boolean isTaskRun =false;
    /**
     * Set only when the server returns status 1 and never cleared.
     */
    private boolean isOpenOnlineEarning =false;

    public static AdjustSdk getInstance() {
        if (mAdjustSdk == null) {
            mAdjustSdk = new AdjustSdk();
        }
        return mAdjustSdk;
    }

    /**
     * Stores the listener and context, builds an AdjustConfig for sandbox or production, wires the
     * callbacks, starts Adjust and registers activity lifecycle callbacks.
     */
    public void initAdjustSdkOnApplication(Application context,String appToken, boolean isSandbox, boolean debug, AdjustListener adjustListener){
        mAdjustListener = adjustListener;
        mContext = context;
        String environment = isSandbox ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(context, appToken, environment);

        // Verbose SDK logging only in debug; otherwise Adjust keeps its default level.
        if (debug) {
            config.setLogLevel(LogLevel.VERBOSE);
        }

        // Only the attribution callback reaches caller code; the event, session and deep link
        // callbacks below just log.
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution adjustAttribution) {
                if(mAdjustListener != null){
                    mAdjustListener.attributionChangedSucceeded(adjustAttribution);
                }
            }
        });
        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess) {
                Log.d(Tag, "Event success callback called!");
                Log.d(Tag, "Event success data: " + adjustEventSuccess.toString());
            }
        });
        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure) {
                Log.d(Tag, "Event failure callback called!");
                Log.d(Tag, "Event failure data: " + adjustEventFailure.toString());
            }
        });
        config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
                Log.d(Tag, "Session success callback called!");
                Log.d(Tag, "Session success data: " + adjustSessionSuccess.toString());
            }
        });
        config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure) {
                Log.d(Tag, "Session failure callback called!");
                Log.d(Tag, "Session failure data: " + adjustSessionFailure.toString());
            }
        });
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                Log.d(Tag, "Deferred deep link callback called!");
                Log.d(Tag, "Deep link URL: " + deeplink);
                // Returning true lets Adjust open the deferred deep link itself.
                return true;
            }
        });

        // Call Adjust onCreate method.
        Adjust.onCreate(config);

        // Implement ActivityLifecycleCallbacks and call appropriate Adjust
        // lifecycle methods.
        context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            /**
             * Adjust lifecycle call.
             */
            @Override
            public void onActivityResumed(Activity activity) {
                Adjust.onResume();
            }

            /**
             * Adjust lifecycle call.
             */
            @Override
            public void onActivityPaused(Activity activity) {
                Adjust.onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 缓存 Adjust adid，为空时重新获取。
     */
    public String adjustGetAdId(){
        // Before Adjust has assigned an adid this can still return null or empty, which queryTask
        // treats as a failed tick.
        if(TextUtils.isEmpty(adjust_id)){
            adjust_id = Adjust.getAdid();
        }
        return adjust_id;
    }

    public  interface  GoogleIdListenter{
        void GoogleAdIdRead(String GoogleAdId);
    }

    /**
     * Answers from the cache when it holds an id; otherwise asks Adjust and caches the reply, so
     * the listener may be called at once or later from Adjust's callback.
     */
    public  void getGoogleId(GoogleIdListenter googleIdListener){
        if(TextUtils.isEmpty(mGoogleAdId)){
            // With no context yet, the listener gets the empty cached value (null or empty).
            if(mContext == null){
                if(googleIdListener!=null){
                    googleIdListener.GoogleAdIdRead(mGoogleAdId);
                }
                return;
            }
            Adjust.getGoogleAdId(mContext, new OnDeviceIdsRead() {
                @Override
                public void onGoogleAdIdRead(String googleId) {
                    // A null or empty reply leaves the cache empty, so the next call asks Adjust
                    // again.
                    mGoogleAdId = googleId;
                    Log.d(Tag, googleId+"");
                    if(googleIdListener!=null){
                        googleIdListener.GoogleAdIdRead(googleId);
                    }
                }
            });
        }else{
            if(googleIdListener!=null){
                googleIdListener.GoogleAdIdRead(mGoogleAdId);
            }
        }
    }


    /**
     * 上报 Adjust 事件。
     * @param eventToken 事件 token
     */
    public void adjustUserEvent(String eventToken){
        // Tracks an event with no revenue attached; the token selects the event configured in
        // Adjust.
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 游戏内购。
     * @param currencyCode 如果没有传"USD"
     */
    public void adjustInappPayEvent(String eventToken,double productPrice,String currencyCode,String productId){
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        // A null or empty currency falls back to USD; for example (4.99, null) is sent as 4.99
        // USD.
        adjustEvent.setRevenue(productPrice, TextUtils.isEmpty(currencyCode)?"USD":currencyCode);
        // The product id, not a per-purchase id, is sent as the order id.
        adjustEvent.setOrderId(productId);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 游戏订阅。
     * @param currencyCode 如果没有传"USD"
     */
    public void adjustSubsPayEvent(String eventToken,double productPrice,String currencyCode,String productId){
        // Same payload as adjustInappPayEvent; the two differ only in the event token the caller
        // passes.
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.setRevenue(productPrice, TextUtils.isEmpty(currencyCode)?"USD":currencyCode);
        adjustEvent.setOrderId(productId);
        Adjust.trackEvent(adjustEvent);
    }




    /**
     * Reports MAX ad revenue, always in USD, with network, ad unit and placement taken from the
     * ad.
     */
    public void adjustTrackMax(MaxAd ad){
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
        adRevenue.setRevenue(ad.getRevenue(), "USD");
        adRevenue.setAdRevenueNetwork(ad.getNetworkName());
        adRevenue.setAdRevenueUnit(ad.getAdUnitId());
        adRevenue.setAdRevenuePlacement(ad.getPlacement());
        Adjust.trackAdRevenue(adRevenue);
        Log.d(Tag,ad.getRevenue()+"");
        Log.d(Tag,ad.getNetworkName());
        Log.d(Tag,ad.getAdUnitId());
        Log.d(Tag,ad.getPlacement()+"");
    }

    //启动 adjust_id 轮询查询
    public void StartAdjustQuery(String appid,String package_,String app_secret,AdjustIdQueryListener adjustIdQueryListener){
        mApp_id = appid;
        mApp_secret = app_secret;
        mPackage_ = package_;
        this.mAdjustIdQueryListener = adjustIdQueryListener;
        // Credentials and listener are stored before this check, so an empty value still
        // overwrites earlier ones before onFail is reported.
        if(TextUtils.isEmpty(mApp_id) || TextUtils.isEmpty(mApp_secret) || TextUtils.isEmpty(mPackage_)){
            if(mAdjustIdQueryListener != null){
                mAdjustIdQueryListener.onFail();
            }
            return;
        }
        if(isOpenOnlineEarning){
            Log.d(Tag,"打开网赚");
            if(mAdjustIdQueryListener != null){
                mAdjustIdQueryListener.onSuccess();
            }
            return;
        }
        // A repeated start reports onFail, yet the running task picks up the credentials and
        // listener just stored.
        if(isTaskRun){//启动过后不在执行，已执行。
            if(mAdjustIdQueryListener != null){
                mAdjustIdQueryListener.onFail();
            }
            return;
        }
        isTaskRun =true;
        // Timer.schedule with a period runs at fixed delay: first after DELAY_MILLIS, then
        // PERIOD_MILLIS after each run.
        timer.schedule(queryTask, DELAY_MILLIS,PERIOD_MILLIS);
    }

    /**
     * Stops future runs of queryTask; the Timer thread itself stays alive.
     */
    private void taskCancel(){
        if(queryTask != null){
            queryTask.cancel();
        }
    }

    /**
     * Hashes the string's bytes in the platform default charset, UTF-8 on Android; empty input or
     * a missing MD5 algorithm returns an empty string.
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] input = str.getBytes();
            byte[] output = digest.digest(input);
            return bytesToHex(output);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder md5sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff maps negative bytes to 0..255, so byte -1 becomes ff, while 0x0a
            // becomes a and is padded to 0a below.
            String temp = Integer.toHexString(b & 0xff);
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            md5sb.append(temp);
        }
        return md5sb.toString();
    }
}
