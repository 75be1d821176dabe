package com.BraveMex.soon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.BraveMex.soon.adjust.AdjustSdk;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the game's C# scripts, which call this code, on the app that Robolectric starts
 * from the manifest. Run it with: mvn -q test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    @Test
    public void play() {
        // The app has started already; print what it logged so far, then stream the rest.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        // From here each log line goes to stdout as soon as it is written.
        ShadowLog.stream = System.out;
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        UnitySdk sdk = new UnitySdk(activity, () -> Log.i("UnityGameExample", "game: onAdClosed, reward granted"));
        sdk.init();
        // AppLovin reports its init through a posted task, so the main looper must run before any
        // ad loads and ShowAd finds one.
        shadowOf(Looper.getMainLooper()).idle();
        sdk.ShowAd();
        // This runs the reload that the first show queued before the game goes on.
        shadowOf(Looper.getMainLooper()).idle();
        sdk.Umvideo_ad_btn_click();
        AdjustSdk.getInstance().adjustUserEvent("level_up");
    }
}
