/*
 * Robolectric checks of the app's start and splash screen. SplashActivity runs once with no ad and
 * once with an interstitial queued by InterstitialAd.serveOnNextLoad, and the paid value of that
 * ad must reach TikTokBusinessSdk as one revenue event. Both runs must start PlayListActivity
 * exactly once.
 */
package com.zendelio.crack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.tiktok.TikTokBusinessSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Matches by prefix, so a line whose tail varies, such as the SDK version, still counts.
     */
    private static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(start));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so after nine seconds of main-looper
     * time the second call sees only new starts. A late timer or callback that opens the list
     * again fails here.
     */
    private static void assertOpensPlayListOnce(SplashActivity activity) {
        assertEquals(PlayListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void appStartSetsUpTheSdks() {
        // No activity is built, so these lines come from the application's start, which
        // Robolectric runs before each test.
        assertTrue(logged("MyApplication", "Google Mobile Ads SDK Version: "));
        assertTrue(logged("MyApplication", "TikTok SDK Initialized Successfully"));
        assertTrue(logged("TikTokBusinessSdk", "startTrack"));
    }

    @Test
    public void withoutAdShowsSplashAtScreenSizeThenOpensPlayListOnce() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView splash = activity.findViewById(R.id.splash);
        Screens.waitUntil(() -> splash.getDrawable() != null);

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Drawable drawable = splash.getDrawable();
        assertEquals(metrics.widthPixels, drawable.getIntrinsicWidth());
        assertEquals(metrics.heightPixels, drawable.getIntrinsicHeight());
        assertOpensPlayListOnce(activity);
    }

    @Test
    public void loadedAdIsShownItsRevenueSentToTikTokAndItsDismissalMovesOn() throws Exception {
        // The kept event list is static and nothing here clears it, so its size is noted first and
        // only later entries are read.
        int tracked = TikTokBusinessSdk.getTrackedEvents().size();
        // The value is in micros, so 1_500_000 is 1.5 USD, as checked below. Only the next load is
        // served, and later loads get no fill.
        InterstitialAd.serveOnNextLoad(new AdValue(1_500_000, "USD"), new AdapterResponseInfo("AdMob Network", "5450213"));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        // The ad is dismissed, and the splash gone, before its revenue is reported.
        controller.pause().stop().destroy();
        // InterstitialAd.show posts the paid event one second after the dismissal. This idle is
        // what fires it, after the activity is already destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<com.tiktok.appevents.base.TTAdRevenueEvent> events = TikTokBusinessSdk.getTrackedEvents();
        assertEquals(tracked + 1, events.size());
        JSONObject revenue = events.get(tracked).getProperties();
        assertEquals(1.5, revenue.getDouble("value"), 0);
        assertEquals("USD", revenue.getString("currency_code"));
        // The ad keeps the unit id that the app passed to load, so this checks the id the app
        // requests.
        assertEquals("ca-app-pub-0000000000000000/0000000000", revenue.getString("ad_unit_id"));
        assertEquals("interstitial", revenue.getString("ad_format"));
        assertEquals("AdMob Network", revenue.getString("ad_source_name"));
        assertEquals("5450213", revenue.getString("ad_source_id"));
        assertOpensPlayListOnce(activity);
    }
}
