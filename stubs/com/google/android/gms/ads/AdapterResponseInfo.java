// Stand-in for Google Mobile Ads: the ad source that served an ad.
package com.google.android.gms.ads;

/**
 * Holds only the source name and id, where the library's class also reports adapter class, latency
 * and error.
 */
public class AdapterResponseInfo {
    private final String adSourceName;
    private final String adSourceId;

    public AdapterResponseInfo(String adSourceName, String adSourceId) {
        this.adSourceName = adSourceName;
        this.adSourceId = adSourceId;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public String getAdSourceId() {
        return adSourceId;
    }
}
