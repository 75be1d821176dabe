package com.BraveMex.soon;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {
    @Test
    public void startFromTheManifestInitializesTheSdks() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        assertEquals("com.BraveMex.soon", app.getPackageName());
        assertTrue(Logs.of("MultiDex").contains("Installing application"));
        assertEquals(asList("initialize com.BraveMex.soon"), Logs.of("Ads"));
        assertTrue(Logs.of("0xIX").contains("initialize初始化成功"));
        assertEquals(asList("init appkey=" + Constants.UM_appkey + " channel=" + Constants.UM_channel
                + " deviceType=1 pushSecret="), Logs.of("UMConfigure"));
        assertEquals(asList("setPageCollectionMode AUTO"), Logs.of("MobclickAgent"));

        // setup() runs create, start and resume, so the Adjust stub makes its adid at that first
        // onResume; pause() then adds onPause after it.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup().pause();
        List<String> adjust = Logs.of("Adjust");
        assertEquals("onCreate appToken=" + Constants.AdjustAppId + " environment=production", adjust.get(0));
        assertTrue(adjust.get(1).startsWith("session started adid="));
        assertEquals(asList("onResume", "onPause"), adjust.subList(2, 4));
    }

    @Test
    public void attributionTellsTheGameWhetherTheUserIsOrganic() {
        // Organic maps to UserState 0 and another network to 1, while the empty network sends
        // nothing, since only two messages are expected.
        Adjust.playServerAttribution("Organic");
        Adjust.playServerAttribution("Facebook Installs");
        Adjust.playServerAttribution("");
        assertEquals(asList("UnitySendMessage GameFacade UserState 0", "UnitySendMessage GameFacade UserState 1"),
                Logs.of("UnityPlayer"));
    }
}
