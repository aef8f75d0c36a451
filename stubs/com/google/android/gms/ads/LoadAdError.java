// Stand-in for Google Mobile Ads: the error of an ad that did not load.
package com.google.android.gms.ads;

/**
 * Carries no response info, unlike the library's LoadAdError.
 */
public class LoadAdError extends AdError {
}
