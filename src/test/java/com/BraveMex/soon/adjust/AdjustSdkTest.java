/*
 * Checks AdjustSdk, the app's wrapper over the Adjust stub. Events and ad revenue must reach
 * trackEvent and trackAdRevenue, the adid stays empty until an activity resumes, and the Google ad
 * id is read once. StartAdjustQuery must poll a MockWebServer with a signed query until it answers
 * status 1. TickTimer replaces the wrapper's timer so each poll runs only when the test calls
 * task.run, and the listener feeds a blocking queue because HTTP answers arrive on OkHttp's
 * thread.
 */
package com.BraveMex.soon.adjust;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.BraveMex.soon.Constants;
import com.BraveMex.soon.Logs;
import com.adjust.sdk.Adjust;
import com.applovin.mediation.MaxAd;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AdjustSdkTest {
    /** Takes the schedule that StartAdjustQuery asks for; the test runs each tick itself. */
    static class TickTimer extends Timer {
        TimerTask task;
        long delay;
        long period;

        /**
         * Overrides only this three-argument schedule and starts no thread, so nothing runs until
         * the test calls task.run().
         */
        @Override
        public void schedule(TimerTask task, long delay, long period) {
            this.task = task;
            this.delay = delay;
            this.period = period;
        }
    }

    private final AdjustSdk adjust = AdjustSdk.getInstance();
    private final TickTimer timer = new TickTimer();
    private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();
    private final AdjustIdQueryListener listener = new AdjustIdQueryListener() {
        @Override
        public void onSuccess() {
            answers.add("onSuccess");
        }

        @Override
        public void onFail() {
            answers.add("onFail");
        }
    };

    @After
    public void endProcess() throws Exception {
        // AdjustSdk lives as long as the process: the next test's app start makes a new one.
        Field singleton = AdjustSdk.class.getDeclaredField("mAdjustSdk");
        singleton.setAccessible(true);
        // With the static field nulled, the next test instance's field initializer gets a fresh
        // AdjustSdk.
        singleton.set(null, null);
    }

    private List<String> answered() {
        List<String> drained = new ArrayList<>();
        answers.drainTo(drained);
        return drained;
    }

    @Test
    public void eventsAndRevenueReachAdjust() {
        adjust.adjustUserEvent("login");
        // A null currency comes out as USD, so the wrapper fills it in when none is given.
        adjust.adjustInappPayEvent("buy", 0.99, null, "gems_100");
        adjust.adjustSubsPayEvent("subscribe", 4.99, "EUR", "vip_month");
        // Unit, network and placement pass through from the MaxAd, with source applovin_max_sdk
        // and currency USD added.
        adjust.adjustTrackMax(new MaxAd("unit_1", "AdMob", "shop", 0.02));
        assertEquals(asList("trackEvent token=login revenue=null currency=null orderId=null",
                "trackEvent token=buy revenue=0.99 currency=USD orderId=gems_100",
                "trackEvent token=subscribe revenue=4.99 currency=EUR orderId=vip_month",
                "trackAdRevenue source=applovin_max_sdk revenue=0.02 currency=USD network=AdMob unit=unit_1 placement=shop"),
                Logs.startingWith("Adjust", "track"));
    }

    @Test
    public void adidAfterTheFirstResumeAndGoogleIdReadOnce() {
        assertTrue(TextUtils.isEmpty(adjust.adjustGetAdId()));
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        assertFalse(TextUtils.isEmpty(adjust.adjustGetAdId()));
        assertEquals(Adjust.getAdid(), adjust.adjustGetAdId());

        List<String> ids = new ArrayList<>();
        adjust.getGoogleId(ids::add);
        // Only one getGoogleAdId log is expected for two calls, so the wrapper answers the second
        // from the id it kept.
        adjust.getGoogleId(ids::add);
        assertEquals(asList("getGoogleAdId " + ids.get(0)), Logs.startingWith("Adjust", "getGoogleAdId"));
        assertEquals(asList(ids.get(0), ids.get(0)), ids);
    }

    @Test
    public void checkPollsTheServerWithASignedQueryUntilStatusOne() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"err_code\":0,\"result\":{\"status\":0}}"));
        server.enqueue(new MockResponse().setBody("{\"err_code\":0,\"result\":{\"status\":1}}"));
        server.start();
        Constants.AdjustCheckUrl = server.url("/gamedata/cgi/adjust_id_check").toString();
        // Resuming an activity gives the stub the adid that the signed query carries.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        adjust.timer = timer;

        adjust.StartAdjustQuery("App1", "com.BraveMex.soon", "Secret", listener);
        assertEquals(60000, timer.delay);
        assertEquals(60000, timer.period);
        // First tick: the server answers status 0 and the listener gets onFail; poll waits because
        // the reply comes on OkHttp's thread.
        timer.task.run();
        assertEquals("onFail", answers.poll(10, TimeUnit.SECONDS));
        timer.task.run();
        assertEquals("onSuccess", answers.poll(10, TimeUnit.SECONDS));

        String adid = Adjust.getAdid();
        // Worked sign: MD5 of the lower-cased
        // adjust_id=<adid>&app_id=App1&package=com.BraveMex.soon&app_secret=Secret, written as 32
        // hex digits with leading zeros; the secret is signed but never sent.
        byte[] digest = MessageDigest.getInstance("MD5").digest(("adjust_id=" + adid
                + "&app_id=App1&package=com.BraveMex.soon&app_secret=Secret").toLowerCase().getBytes("UTF-8"));
        String query = "/gamedata/cgi/adjust_id_check?adjust_id=" + adid + "&app_id=App1&package=com.BraveMex.soon&sign="
                + String.format("%032x", new BigInteger(1, digest));
        assertEquals(query, server.takeRequest().getPath());
        assertEquals(query, server.takeRequest().getPath());

        // The flag that answers later calls is set on OkHttp's thread just after onSuccess returns.
        Field open = AdjustSdk.class.getDeclaredField("isOpenOnlineEarning");
        open.setAccessible(true);
        // Waits at most 1000 × 5 ms, about 5 seconds, so the next tick does not race the flag's
        // write.
        for (int i = 0; i < 1000 && !open.getBoolean(adjust); i++) {
            Thread.sleep(5);
        }
        timer.task.run();
        adjust.StartAdjustQuery("App1", "com.BraveMex.soon", "Secret", listener);
        // After status 1, both a tick and a new start answer onSuccess at once, and the count
        // staying at 2 shows neither reached the server.
        assertEquals(asList("onSuccess", "onSuccess"), answered());
        assertEquals(2, server.getRequestCount());
        server.shutdown();
    }

    @Test
    public void checkRefusesEmptyArgumentsAndASecondStart() {
        adjust.timer = timer;
        // An empty app id fails at once without scheduling, so the next call still counts as the
        // first start.
        adjust.StartAdjustQuery("", "com.BraveMex.soon", "Secret", listener);
        assertEquals(asList("onFail"), answered());
        adjust.StartAdjustQuery("App1", "com.BraveMex.soon", "Secret", listener);
        assertTrue(answered().isEmpty());
        // A second start while the first is scheduled answers onFail.
        adjust.StartAdjustQuery("App1", "com.BraveMex.soon", "Secret", listener);
        assertEquals(asList("onFail"), answered());
    }
}
