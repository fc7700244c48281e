/*
 * Holds one app-open ad. The constructor starts a load, and the load callback stores the ad in
 * appOpenAd. showAdIfAvailable acts only when an ad has arrived and the static isAdShowing flag is
 * false. Until the callback runs, appOpenAd stays null and showing does nothing.
 */
package com.dalrilia.documentviewer.docxreader.app.admanager;

import android.app.Activity;

import app.ads.AppOpenAdCallback;
import d.g.b.a.a.AppOpenAd;
import d.g.b.a.a.f_2;
import d.g.b.a.a.a0.b_2;

/**
 * Loads an app-open ad and shows it when the home screen starts, one at a time.
 */
public class AppOpenManager {
    public static final String AD_UNIT_ID = "YOUR_APP_OPEN_AD_UNIT_ID";
    /**
     * This flag is static, so every AppOpenManager reads the same flag. Nothing in this class sets
     * it.
     */
    public static boolean isAdShowing = false;
    public AppOpenAd appOpenAd;
    public final Activity activity;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
        loadAd();
    }

    public void loadAd() {
        AppOpenAd.load(activity, AD_UNIT_ID, new f_2(new f_2.a_2()), new b_2() {
            @Override
            public void b(Object ad) {
                appOpenAd = (AppOpenAd) ad;
            }
        });
    }

    public void showAdIfAvailable() {
        if (appOpenAd != null && !isAdShowing) {
            appOpenAd.b(new AppOpenAdCallback(this));
            appOpenAd.d(activity);
        }
    }
}
