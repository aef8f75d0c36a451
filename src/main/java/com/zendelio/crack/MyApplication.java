/*
 * Sets up app-wide services when the process starts: it logs the Google Mobile Ads SDK version,
 * configures and initializes the TikTok Business SDK, then starts its tracking. It also receives
 * every activity's lifecycle callbacks. Each time an activity is created, it refreshes a public
 * flag telling whether a Cast session is active, so other code can read the cast state from the
 * application object.
 */
package com.zendelio.crack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.cast.framework.CastContext;
import com.tiktok.TikTokBusinessSdk;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks,
        DefaultLifecycleObserver
{
    public Boolean isCastConnect = false;


    private static final String TAG = "MyApplication";
        private Activity currentActivity;

        @Override
        public void onCreate() {
            super.onCreate();

            // Registering itself here makes onActivityCreated run for every activity created
            // afterwards; without it the cast flag would never change from false.
            registerActivityLifecycleCallbacks(this);

            Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
            TikTokBusinessSdk.TTConfig ttConfig = new TikTokBusinessSdk.TTConfig(getApplicationContext(), "YOUR_TIKTOK_ACCESS_TOKEN")
                    .setAppId("com.zendelio.crack")
                    .setTTAppId("YOUR_TIKTOK_APP_ID")
                    .setLogLevel(TikTokBusinessSdk.LogLevel.DEBUG);

            // The outcome of initialization is only logged in these callbacks, and nothing later
            // in onCreate checks it.
            TikTokBusinessSdk.initializeSdk(ttConfig, new TikTokBusinessSdk.TTInitCallback() {
                @Override
                public void success() {
                    Log.d(TAG, "TikTok SDK Initialized Successfully");
                }

                @Override
                public void fail(int error_code, String message) {
                    Log.e(TAG, "TikTok SDK Init Failed: " + error_code + " - " + message);
                }
            });

            TikTokBusinessSdk.startTrack();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The flag is a snapshot taken when an activity is created, not a live value, so a
            // session that starts or ends afterwards shows up only when the next activity is
            // created.
            isCastConnect = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession() != null;
        }

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
        @Override
        public void onStart(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStart(owner);
        }
}
