// Stand-in for the TikTok Business SDK: an ad revenue event, keeping its JSON.
package com.tiktok.appevents.base;

import org.json.JSONObject;

/**
 * Holds one JSON object, which the builder passes unchanged into the event and getProperties
 * returns as the same reference.
 */
public class TTAdRevenueEvent {
    private final JSONObject properties;

    private TTAdRevenueEvent(JSONObject properties) {
        this.properties = properties;
    }

    public static Builder newBuilder(JSONObject properties) {
        return new Builder(properties);
    }

    public JSONObject getProperties() {
        return properties;
    }

    public static class Builder {
        private final JSONObject properties;

        private Builder(JSONObject properties) {
            this.properties = properties;
        }

        public TTAdRevenueEvent build() {
            return new TTAdRevenueEvent(properties);
        }
    }
}
