// Stand-in for Google Mobile Ads: an ad service is not rebuilt. A load answers no fill unless a
// test's own call to serveOnNextLoad has set an ad to serve.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd {
    private static AdValue servedValue;
    private static AdapterResponseInfo servedSource;

    private final String adUnitId;
    private final ResponseInfo responseInfo;
    private final AdValue adValue;
    private OnPaidEventListener onPaidEventListener;
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd(String adUnitId, ResponseInfo responseInfo, AdValue adValue) {
        this.adUnitId = adUnitId;
        this.responseInfo = responseInfo;
        this.adValue = adValue;
    }

    /** For tests only: the next load serves an ad that earns value, from source (may be null). */
    public static void serveOnNextLoad(AdValue value, AdapterResponseInfo source) {
        servedValue = value;
        servedSource = source;
    }

    /**
     * Ignores the context and request and answers only from serveOnNextLoad, which each call
     * consumes, where the library asks an ad server.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback callback) {
        AdValue value = servedValue;
        InterstitialAd ad = value == null ? null
                : new InterstitialAd(adUnitId, new ResponseInfo(servedSource), value);
        servedValue = null;
        servedSource = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null) {
                callback.onAdFailedToLoad(new LoadAdError());
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Reports the ad's dismissal, then, a second later on the main thread, what it earned. */
    public void show(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
        OnPaidEventListener listener = onPaidEventListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onPaidEvent(adValue), 1000);
        }
    }
}
