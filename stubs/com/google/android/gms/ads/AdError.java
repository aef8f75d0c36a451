// Stand-in for Google Mobile Ads: an ad's error.
package com.google.android.gms.ads;

/**
 * Carries no code, message or domain, unlike the library's AdError.
 */
public class AdError {
}
