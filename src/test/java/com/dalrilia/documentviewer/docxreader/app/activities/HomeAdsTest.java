/*
 * Robolectric tests of the home screen's ads, driving MyHomeActivity through an
 * ActivityController. Each test taps a button or moves the lifecycle, then checks the next started
 * Intent, the activity's interstitial, banner and app-open ad fields, or the log. A list opens at
 * once when no interstitial is held or the NoAd preference is set; otherwise it opens only after
 * the ad is dismissed or fails to show. Tests run queued main-looper work by hand where results
 * depend on it.
 */
package com.dalrilia.documentviewer.docxreader.app.activities;

import android.content.Intent;
import android.widget.FrameLayout;

import com.dalrilia.documentviewer.docxreader.app.R;
import com.dalrilia.documentviewer.docxreader.app.admanager.AppOpenManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.ads.AppOpenAdCallback;
import app.ads.BannerAdLoader;
import app.ads.InterstitialAdCallback;
import d.g.b.a.a.AppOpenAd;
import d.g.b.a.a.a0.a_2;
import d.g.b.a.a.m;
import d.g.b.a.e.a.u;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1000dp")
public class HomeAdsTest {
    /**
     * JUnit builds a fresh instance per test, so every test starts from an activity already
     * created, started and resumed.
     */
    private final ActivityController<MyHomeActivity> controller = Robolectric.buildActivity(MyHomeActivity.class).setup();
    private final MyHomeActivity home = controller.get();

    @After
    public void resetFlag() {
        // The flag is static and outlives the activity, so it is cleared after each test.
        AppOpenManager.isAdShowing = false;
    }

    /**
     * Returns the next Intent the activity started, or null when the click started none, as while
     * an interstitial shows.
     */
    private Intent tap(int button) {
        home.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * A null intent fails here with a NullPointerException rather than an assertion message.
     */
    private static void assertOpens(Intent intent, Class<?> list, String type) {
        assertEquals(list.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("Type"));
    }

    @Test
    public void buttonsOpenTheListsAtOnceWhenTheAdLoadFailed() {
        // Feeds the interstitial callback an error before any tap; afterwards no ad is held and
        // each tap starts its list directly.
        new InterstitialAdCallback(home).a(new m("No fill"));
        assertNull(home.interstitialAd);
        assertOpens(tap(R.id.btn_word), DocsActivity.class, "Word");
        assertOpens(tap(R.id.btn_excel), ExcelsActivity.class, "Excel");
    }

    @Test
    public void loadedInterstitialIsShownOnceAndTheListOpensAfterItsDismissal() {
        // setup() idled the main looper: both loads answered, HomeAdListener's ad only logged.
        assertEquals(2, ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.equals("onAdLoaded")).count());
        // Kept here because the field is cleared once the ad is gone.
        a_2 ad = home.interstitialAd;
        // The tap shows the ad instead of starting an activity, so nothing is started yet.
        assertNull(tap(R.id.btn_word));
        assertTrue(ad.shown);
        // Only after this idle is the Word list started and the ad field cleared.
        shadowOf(getMainLooper()).idle();
        assertOpens(shadowOf(home).getNextStartedActivity(), DocsActivity.class, "Word");
        assertNull(home.interstitialAd);
        // With no ad left, the next button opens its list directly.
        assertOpens(tap(R.id.btn_excel), ExcelsActivity.class, "Excel");
    }

    @Test
    public void interstitialThatFailsToShowOpensTheListAtOnce() {
        a_2 ad = home.interstitialAd;
        assertNull(tap(R.id.btn_word));
        // A show failure reported through the ad's own callback opens the list without idling the
        // looper.
        ad.callback.b(new d.g.b.a.a.a_2("The ad failed to show"));
        assertOpens(shadowOf(home).getNextStartedActivity(), DocsActivity.class, "Word");
        assertNull(home.interstitialAd);
    }

    @Test
    public void noAdPreferenceOpensAtOnceEvenWithAnAd() {
        // commit() writes synchronously, so the preference is set before the tap reads it.
        home.getSharedPreferences("MyPrefs", 0).edit().putBoolean("NoAd", true).commit();
        assertOpens(tap(R.id.btn_excel), ExcelsActivity.class, "Excel");
        // The ad stays loaded but unshown.
        assertFalse(home.interstitialAd.shown);
    }

    @Test
    public void bannerIsLoadedInItsContainerAndFollowsTheActivity() {
        FrameLayout container = home.findViewById(R.id.ad_container);
        assertSame(home.adView, container.getChildAt(0));
        assertEquals(1, container.getChildCount());
        assertTrue(home.adView.adSize.d_4);
        assertNotNull(home.adView.request);
        // Kept before the lifecycle calls so its state can be read after each step.
        u manager = home.adView.b.i;
        controller.pause();
        assertTrue(manager.paused);
        controller.resume();
        assertFalse(manager.paused);
        controller.pause().stop().destroy();
        assertTrue(manager.destroyed);
    }

    /**
     * The container is laid out in pixels, which equal dp at the default density; width 0 makes
     * the loader use the 800 dp screen width from the class qualifiers.
     */
    private int bannerHeight(int containerWidthDp) {
        FrameLayout container = new FrameLayout(home);
        container.layout(0, 0, containerWidthDp, 10);
        new BannerAdLoader(home, container).run();
        assertEquals(containerWidthDp == 0 ? 800 : containerWidthDp, home.adView.adSize.width);
        return home.adView.adSize.height;
    }

    @Test
    public void bannerHeightFollowsTheWidthBandsAndCaps() {
        assertEquals(90, bannerHeight(0)); // screen width 800: 99, capped at 90 dp
        // Widths on both sides of 632/633 and 655/656 all give 81, and 432 to 527 all give 68.
        assertEquals(81, bannerHeight(655));
        assertEquals(81, bannerHeight(656));
        assertEquals(81, bannerHeight(633));
        assertEquals(81, bannerHeight(632));
        assertEquals(68, bannerHeight(527));
        assertEquals(68, bannerHeight(526));
        assertEquals(68, bannerHeight(433));
        assertEquals(68, bannerHeight(432));
        assertEquals(56, bannerHeight(360));
        assertEquals(50, bannerHeight(200)); // 31, raised to 50 dp
        RuntimeEnvironment.setQualifiers("h400dp"); // cap: 15 % of 400 dp = 60
        assertEquals(60, bannerHeight(656));
        RuntimeEnvironment.setQualifiers("h300dp"); // 15 % = 45, raised to 50 dp
        assertEquals(50, bannerHeight(656));
    }

    @Test
    public void appOpenAdIsShownOnALaterStartThenTheNextOneLoads() {
        AppOpenAd ad = home.appOpenManager.appOpenAd; // loaded after the first onStart
        assertFalse(ad.shown);
        // restart() runs onStart again, which shows the ad loaded after the first start.
        controller.pause().stop().restart(); // back on the home screen: onStart
        assertTrue(ad.shown);
        assertTrue(ad.callback instanceof AppOpenAdCallback);
        // The first posted task sets isAdShowing; the second clears it and drops the ad.
        shadowOf(getMainLooper()).runOneTask();
        assertTrue(AppOpenManager.isAdShowing);
        shadowOf(getMainLooper()).runOneTask();
        assertFalse(AppOpenManager.isAdShowing);
        assertNull(home.appOpenManager.appOpenAd);
        // Idling runs the reload, which holds a new ad object.
        shadowOf(getMainLooper()).idle();
        assertNotNull(home.appOpenManager.appOpenAd);
        assertNotSame(ad, home.appOpenManager.appOpenAd);
    }
}
