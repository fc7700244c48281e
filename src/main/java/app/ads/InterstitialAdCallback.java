/*
 * b_2 subclass that stores the object passed to b in AdActivity.interstitialAd, and logs the error
 * text and sets that field to null in a. A null field makes showAdAndLaunch start the next screen
 * at once.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import d.g.b.a.a.a0.b_2;
import d.g.b.a.a.m;

public class InterstitialAdCallback extends b_2 {

    public final AdActivity activity;
    public InterstitialAdCallback(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(@NonNull Object interstitialAd) {
        // The interstitialAd reference will be null until an ad is loaded.
        activity.interstitialAd = (d.g.b.a.a.a0.a_2) interstitialAd;
        Log.i("TAG", "onAdLoaded");
    }

    @Override
    public void a(@NonNull m loadAdError) {
        Log.i("TAG", loadAdError.b);
        activity.interstitialAd = null;
    }
}
