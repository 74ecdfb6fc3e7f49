/*
 * Builds an AppOpenAdsManager from the application when the process's Application object is
 * created.
 */
package com.quamerex.english.statuscollaction;

import android.app.Application;

import com.pesonal.adsdk.AppOpenAdsManager;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

       new AppOpenAdsManager(this);
    }
}
