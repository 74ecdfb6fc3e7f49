/*
 * Stand-in for the ad SDK that the app calls (no registry serves it, and ad services are not
 * rebuilt here). It talks to no ad network: banners leave their container empty, and an
 * interstitial has nothing to show, so its callback runs at once and the app goes on.
 */
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AppManage {
    public static String ADMOB_I1 = "";
    public static String FACEBOOK_I1 = "";
    public static String ADMOB_B1 = "";
    public static String FACEBOOK_B1 = "";
    public static String app_privacyPolicyLink = "https://www.example.com/privacy-policy";
    public static int app_mainClickCntSwAd = 0;

    private static AppManage instance;

    public interface MyCallback {
        void callbackCall();
    }

    public static AppManage getInstance(Context context) {
        if (instance == null) {
            instance = new AppManage();
        }
        return instance;
    }

    public void loadintertialads(Activity activity, String admobId, String facebookId) {
    }

    public void show_BANNER(ViewGroup container, String admobId, String facebookId) {
    }

    public void show_INTERSTIAL(Activity activity, MyCallback callback) {
        callback.callbackCall();
    }

    public void show_INTERSTIAL(Context context, MyCallback callback, int clickCount) {
        callback.callbackCall();
    }
}
