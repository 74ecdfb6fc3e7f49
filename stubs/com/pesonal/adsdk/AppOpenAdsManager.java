/*
 * Stand-in for the ad SDK's app-open ad manager: no ad network here, so it shows nothing.
 */
package com.pesonal.adsdk;

import android.app.Application;

public class AppOpenAdsManager {
    public AppOpenAdsManager(Application application) {
    }
}
