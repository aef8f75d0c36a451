// Stand-in for the TikTok Business SDK (not served here): there is no server to report to, so
// the events are logged and kept.
package com.tiktok;

import android.content.Context;
import android.util.Log;

import com.tiktok.appevents.base.TTAdRevenueEvent;

import java.util.ArrayList;
import java.util.List;

public class TikTokBusinessSdk {
    private static final String TAG = "TikTokBusinessSdk";
    private static final List<TTAdRevenueEvent> trackedEvents = new ArrayList<>();

    private TikTokBusinessSdk() {
    }

    public enum LogLevel {
        DEBUG
    }

    public interface TTInitCallback {
        void success();

        void fail(int code, String message);
    }

    public static class TTConfig {
        private String appId;
        private String ttAppId;
        private LogLevel logLevel;

        /**
         * Drops the context and access token, unlike the library's config, which keeps them.
         */
        public TTConfig(Context context, String accessToken) {
        }

        public TTConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }

        public TTConfig setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }

    /** Reports success: there is no server to refuse the config. */
    public static void initializeSdk(TTConfig config, TTInitCallback callback) {
        Log.i(TAG, "initializeSdk appId=" + config.appId + " ttAppId=" + config.ttAppId
                + " logLevel=" + config.logLevel);
        callback.success();
    }

    /**
     * Only logs here, where the library starts tracking.
     */
    public static void startTrack() {
        Log.i(TAG, "startTrack");
    }

    public static void trackTTEvent(TTAdRevenueEvent event) {
        Log.i(TAG, "trackTTEvent " + event.getProperties());
        trackedEvents.add(event);
    }

    /** The events tracked so far, for a test of the app to read. */
    public static List<TTAdRevenueEvent> getTrackedEvents() {
        return trackedEvents;
    }
}
