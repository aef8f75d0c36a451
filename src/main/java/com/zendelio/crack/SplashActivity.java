/*
 * Shows a full-screen splash image, loads an interstitial ad and then opens PlayListActivity
 * exactly once. Three things can trigger that move: the ad failing to load, the ad being dismissed
 * or failing to show, or an eight-second timeout. The timeout runnable and every ad callback go
 * through startNextActivity, which posts openPlayListOnce to the UI thread. There, the
 * isNavigating flag and the isFinishing check let only the first caller start the next screen. A
 * loaded ad is shown at once unless navigation has already begun. Each paid event from the shown
 * ad is reported to the TikTok Business SDK as an ad revenue event.
 */
package com.zendelio.crack;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.base.TTAdRevenueEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * This is the upper bound on the wait for an ad, counted from onCreate: 8000 ms is 8 seconds.
     */
    private static final long AD_TIMEOUT_MS = 8000;
    private final String AD_MOB_KEY_TEST = "ca-app-pub-3940256099942544/1033173712";
    private final String AD_MOB_KEY = "ca-app-pub-0000000000000000/0000000000";
    private InterstitialAd mInterstitialAd;
    /**
     * Set only by openPlayListOnce; it blocks a second launch of the playlist and lets an ad that
     * loads late be discarded.
     */
    private boolean isNavigating = false;
    private ImageView imageView;
    /**
     * Bound to the main looper so the timeout runs on the UI thread, where openPlayListOnce reads
     * and sets the flag.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Held as one instance so each removeCallbacks call matches exactly the runnable that was
     * posted.
     */
    private final Runnable timeoutRunnable = this::startNextActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setScreenConfig();
        this.imageView = findViewById(R.id.splash);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Glide decodes the splash scaled to the screen's pixel size, for example 1080 by 2400,
        // not at full resolution.
        Glide.with(this).load(R.drawable.splash).override(displayMetrics.widthPixels, displayMetrics.heightPixels).into(this.imageView);
        // The ad load starts before the timeout is posted, and the two race to reach
        // startNextActivity.
        initInterstitial();
        // Leave the splash screen even if no ad arrives in time
        this.timeoutHandler.postDelayed(this.timeoutRunnable, AD_TIMEOUT_MS);
    }

    private void initInterstitial() {
        // The result of initialization is ignored, and the load below is issued without waiting
        // for it.
        MobileAds.initialize(this, initializationStatus -> {
        });
        InterstitialAd.load(this, AD_MOB_KEY, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                SplashActivity.this.mInterstitialAd = null;
                // On a failed load the splash moves on right away instead of waiting for the
                // timeout.
                SplashActivity.this.startNextActivity();
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                SplashActivity.this.mInterstitialAd = interstitialAd;
                // If the timeout has already navigated or the activity is closing, the ad is
                // dropped rather than shown over the next screen.
                if (SplashActivity.this.isNavigating || SplashActivity.this.isFinishing()) {
                    SplashActivity.this.mInterstitialAd = null;
                    return;
                }
                // Cancelling the timeout makes the splash wait for the ad to close instead of
                // leaving while it is on screen.
                SplashActivity.this.timeoutHandler.removeCallbacks(SplashActivity.this.timeoutRunnable);
                SplashActivity.this.mInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Converts micros to currency units: 2500 micros becomes 0.0025.
                            jsonObject.put("value", adValue.getValueMicros() / 1000000.0d);
                            jsonObject.put("currency_code", adValue.getCurrencyCode());
                            jsonObject.put("ad_unit_id", interstitialAd.getAdUnitId());
                            jsonObject.put("ad_format", "interstitial");
                            // The loaded ad itself is read: the event may arrive after onDestroy
                            // has cleared mInterstitialAd.
                            AdapterResponseInfo adapterResponseInfo = interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo();
                            // When there is no adapter info, the source name and id are left out
                            // of the event.
                            if (adapterResponseInfo != null) {
                                jsonObject.put("ad_source_name", adapterResponseInfo.getAdSourceName());
                                jsonObject.put("ad_source_id", adapterResponseInfo.getAdSourceId());
                            }
                            TTAdRevenueEvent revenueEvent = TTAdRevenueEvent.newBuilder(jsonObject).build();
                            TikTokBusinessSdk.trackTTEvent(revenueEvent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The callbacks are attached before show so that dismissal or a show failure
                // reaches startNextActivity.
                SplashActivity.this.setupAdCallbacks();
                SplashActivity.this.mInterstitialAd.show(SplashActivity.this);
            }
        });
    }

    private void setupAdCallbacks() {
        if (this.mInterstitialAd == null) {
            return;
        }
        this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                SplashActivity.this.startNextActivity();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                SplashActivity.this.startNextActivity();
            }
        });
    }

    private void startNextActivity() {
        // Whatever thread a callback arrives on, the flag check and the navigation run on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.openPlayListOnce();
            }
        });
    }

    private void openPlayListOnce() {
        if (this.isNavigating || isFinishing()) {
            return;
        }
        this.isNavigating = true;
        // Stops a still-pending timeout from firing after navigation has already happened.
        this.timeoutHandler.removeCallbacks(this.timeoutRunnable);
        startActivity(new Intent(this, PlayListActivity.class));
        // Finishing removes the splash from the back stack, so Back does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Keeps the timeout from trying to navigate from a destroyed activity.
        this.timeoutHandler.removeCallbacks(this.timeoutRunnable);
        this.mInterstitialAd = null;
        super.onDestroy();
    }

    private void setScreenConfig() {
        // Hides the status and navigation bars; with immersive sticky, a swipe shows them only for
        // a moment.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
