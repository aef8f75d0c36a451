// Stand-in for Google Mobile Ads: how an ad was served.
package com.google.android.gms.ads;

/**
 * Holds only the loaded adapter, without the library's response id and adapter list.
 */
public class ResponseInfo {
    private final AdapterResponseInfo loadedAdapterResponseInfo;

    public ResponseInfo(AdapterResponseInfo loadedAdapterResponseInfo) {
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }
}
