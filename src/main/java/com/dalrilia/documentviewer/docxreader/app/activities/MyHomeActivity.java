/*
 * Runs the start screen. onCreate wires the Word and Excel buttons to showAdAndLaunch, defers a
 * banner load into the ad container, starts two interstitial loads that share one request with
 * different callbacks, and creates an AppOpenManager. onStart then offers the app-open ad each
 * time the activity becomes visible. onCreate must have run before onStart, because onStart reads
 * appOpenManager, which only onCreate assigns.
 */
package com.dalrilia.documentviewer.docxreader.app.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.dalrilia.documentviewer.docxreader.app.R;
import com.dalrilia.documentviewer.docxreader.app.admanager.AppOpenManager;

import app.ads.AdActivity;
import app.ads.BannerAdLoader;
import app.ads.InterstitialAdCallback;
import app.ads.home.HomeAdListener;
import d.g.b.a.a.f_2;

/**
 * The start screen: opens the Word or the Excel file list, after an interstitial ad when one is
 * loaded. It is its own AdActivity's activity, so its banner follows its lifecycle.
 */
public class MyHomeActivity extends AdActivity {
    public static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public AppOpenManager appOpenManager;

    public MyHomeActivity() {
        // Java does not allow this to be passed to a super constructor call, so null goes to
        // AdActivity and the inherited activity field is set on the next line.
        super(null);
        activity = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btn_word).setOnClickListener(v -> showAdAndLaunch(new DocsActivity(), "Word"));
        findViewById(R.id.btn_excel).setOnClickListener(v -> showAdAndLaunch(new ExcelsActivity(), "Excel"));

        FrameLayout adContainer = findViewById(R.id.ad_container);
        // BannerAdLoader is a Runnable. post runs it later on the UI thread's queue rather than
        // inside onCreate.
        adContainer.post(new BannerAdLoader(this, adContainer));
        f_2 request = new f_2(new f_2.a_2());
        d.g.b.a.a.a0.a_2.load(this, INTERSTITIAL_AD_UNIT_ID, request, new InterstitialAdCallback(this));
        d.g.b.a.a.a0.a_2.load(this, INTERSTITIAL_AD_UNIT_ID, request, new HomeAdListener(this));
        appOpenManager = new AppOpenManager(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, not only the first, so coming back to this screen can show an
        // app-open ad again once one has loaded.
        appOpenManager.showAdIfAvailable();
    }
}
