/*
 * b_2 subclass for MyHomeActivity that only writes log lines under "TAG": b logs a load and a logs
 * the error's b text.
 */
package app.ads.home;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dalrilia.documentviewer.docxreader.app.activities.MyHomeActivity;

import d.g.b.a.a.a0.b_2;
import d.g.b.a.a.m;

public class HomeAdListener extends b_2 {

    public final MyHomeActivity activity;

    public HomeAdListener(MyHomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void b(Object interstitialAd) {
        Log.i("TAG", "onAdLoaded");
    }

    @Override
    public void a(@NonNull m loadAdError) {
        Log.i("TAG", loadAdError.b);
    }
}
