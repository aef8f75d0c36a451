// Stand-in for Google Mobile Ads: what MobileAds.initialize reports.
package com.google.android.gms.ads.initialization;

/**
 * Empty here, whereas the library's reports a status for each adapter.
 */
public class InitializationStatus {
}
