package com.BraveMex.soon;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.iap.ads.api.RewardedVideoApi;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnitySdkTest {
    private final List<String> game = new ArrayList<>();
    private UnitySdk sdk;

    @Before
    public void setUp() throws Exception {
        // MergeAdSDK lives as long as the process: each test starts with a new one, as a new
        // process would.
        Field singleton = MergeAdSDK.class.getDeclaredField("mergeAdSDK");
        singleton.setAccessible(true);
        // Nulling the static field through reflection makes the next getInstance build a new
        // MergeAdSDK.
        singleton.set(null, null);
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        sdk = new UnitySdk(activity, () -> game.add("onAdClosed"));
    }

    @After
    public void resetRate() {
        // rate and watchedToEnd are statics shared by every test in the process, so any change
        // must be undone here.
        UnitySdk.rate = 20;
        RewardedVideoApi.watchedToEnd = true;
    }

    private static void idle() {
        // Runs the tasks posted to the main looper so far, such as the AppLovin init callback and
        // the loads it starts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void initSetsUpAppLovinThenLoadsBothSources() {
        sdk.init();
        assertEquals(asList("setMediationProvider max", "initializeSdk"), Logs.of("AppLovinSdk"));
        assertEquals(asList("setName " + Constants.AppLovinSdkGameName), Logs.of("AppLovinUserSegment"));
        assertEquals(asList("getRewardedVideoAd 0"), Logs.startingWith("Ads", "getRewardedVideoAd"));
        // MAX has not loaded yet because its load waits for the posted AppLovin init callback.
        assertTrue(Logs.of("MaxRewardedAd").isEmpty());

        idle();
        assertEquals(asList("getInstance " + Constants.RewardAds, "loadAd " + Constants.RewardAds),
                Logs.of("MaxRewardedAd"));
        assertEquals(asList("loadAd"), Logs.of("RewardedVideoApi"));

        List<String> loads = new ArrayList<>();
        MergeAdSDK.getInstance().preLoadAd(new MergeAdLoadListener() {
            @Override
            public void MopubAdLoaded() {
                loads.add("iap");
            }

            @Override
            public void MopubAdLoadError() {
                loads.add("iap error");
            }

            @Override
            public void MaxAdLoaded() {
                loads.add("max");
            }

            @Override
            public void MaxAdLoadError() {
                loads.add("max error");
            }
        });
        assertEquals(asList("iap", "max"), loads);
    }

    @Test
    public void rateBranchPlaysTheIapVideoRewardsTheGameAndLoadsAgain() {
        UnitySdk.rate = 100;
        sdk.init();
        idle();
        sdk.ShowAd();
        // The IAP stub plays the video to the end inside ShowAd, so the reward reaches the game
        // before ShowAd returns.
        assertEquals(asList("onAdClosed"), game);
        assertEquals(asList("showAd loaded=true"), Logs.startingWith("RewardedVideoApi", "showAd"));
        assertTrue(Logs.startingWith("MaxRewardedAd", "showAd").isEmpty());
        assertEquals(asList("onEvent um_online_video_ad_impress {open_pp=com.BraveMex.soon}"), Logs.of("UMGameAgent"));

        // The shown video is used up; idling runs the reload so the second ShowAd has one to play.
        idle();
        sdk.ShowAd();
        assertEquals(asList("onAdClosed", "onAdClosed"), game);
    }

    @Test
    public void iapVideoClosedEarlyGivesNoReward() {
        UnitySdk.rate = 100;
        // With watchedToEnd false the video closes early: the impression event is still sent, but
        // onAdClosed is not.
        RewardedVideoApi.watchedToEnd = false;
        sdk.init();
        idle();
        sdk.ShowAd();
        assertTrue(game.isEmpty());
        assertEquals(asList("onEvent um_online_video_ad_impress {open_pp=com.BraveMex.soon}"), Logs.of("UMGameAgent"));
    }

    @Test
    public void otherBranchPlaysMaxAndTellsAdjustItsRevenue() {
        UnitySdk.rate = 0;
        sdk.init();
        idle();
        sdk.ShowAd();
        assertEquals(asList("onAdClosed"), game);
        assertEquals(asList("showAd " + Constants.RewardAds + " ready=true"), Logs.startingWith("MaxRewardedAd", "showAd"));
        assertTrue(Logs.startingWith("RewardedVideoApi", "showAd").isEmpty());
        assertEquals(asList("trackAdRevenue source=applovin_max_sdk revenue=0.01 currency=USD network=AppLovin unit="
                + Constants.RewardAds + " placement=rewarded"), Logs.startingWith("Adjust", "trackAdRevenue"));
    }

    @Test
    public void nothingLoadedShowsAToastAndTheAdsComeBack() {
        // Without init neither source is loaded, so ShowAd shows a toast; that failed call also
        // starts loading, so after idle() the second call plays.
        sdk.ShowAd();
        assertEquals("No ads, please try again later", ShadowToast.getTextOfLatestToast());
        assertTrue(game.isEmpty());

        idle();
        sdk.ShowAd();
        assertEquals(asList("onAdClosed"), game);
    }

    @Test
    public void analyticsEventsCarryOneKeyValuePair() {
        // Each call logs one onEvent with a single key and value; the button click uses the key
        // open_pp with the package name.
        sdk.UmonEvent("level_end", "level", "3");
        sdk.Umvideo_ad_btn_click();
        assertEquals(asList("onEvent level_end {level=3}",
                "onEvent um_online_video_ad_btn_click {open_pp=com.BraveMex.soon}"), Logs.of("UMGameAgent"));
    }
}
