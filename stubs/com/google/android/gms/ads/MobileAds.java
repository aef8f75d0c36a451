// Stand-in for Google Mobile Ads (play-services-ads, not to be had here): an ad service is not
// rebuilt; this lets the app's code run.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    /**
     * Returns a fixed text, where the library reports its SDK version.
     */
    public static String getVersion() {
        return "stand-in";
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
