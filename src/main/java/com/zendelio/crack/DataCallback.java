/*
 * Two methods a connectivity listener implements, one for each check result.
 */
package com.zendelio.crack;

/** What InternetTask reports after each connectivity check. */
public interface DataCallback {
    void onDataLoaded();

    void onNoInternetConnection();
}
