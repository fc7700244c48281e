/*
 * Runnable that creates an i_2 for the host activity, stores it in AdActivity.adView, makes it the
 * container's only child and calls its a with a default-built f_2. getAdSize turns the container
 * width, or the screen width, into dp and picks a height from width bands. That height is capped
 * at 15% of screen height or 90 dp, whichever is smaller, and floored at 50 dp.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import d.g.b.a.a.f_2;
import d.g.b.a.a.g_2;
import d.g.b.a.a.i_2;

public class BannerAdLoader implements Runnable {

    public final AdActivity activity;
    public final FrameLayout adContainerView;

    public BannerAdLoader(AdActivity activity, FrameLayout adContainerView) {
        this.activity = activity;
        this.adContainerView = adContainerView;
    }

    @Override
    public void run() {

        activity.adView = new i_2(activity.activity);
        activity.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // Old children are removed first, so repeated runs leave exactly one view in the
        // container.
        adContainerView.removeAllViews();
        adContainerView.addView(activity.adView);
        g_2 adSize = getAdSize();
        adSize.d_4 =true;
        activity.adView.setAdSize(adSize);
        f_2.a_2 adRequestBuilder = new f_2.a_2();
        f_2 adRequest = new f_2(adRequestBuilder);
        activity.adView.a(adRequest);
    }

    private g_2 getAdSize() {
        Display display = activity.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // A container that has not been laid out yet reports width 0, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Example: 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Screen height in dp, or -1 when the resources cannot be read
        Context context = activity.activity;
        Resources resources;
        DisplayMetrics screenMetrics;
        int screenHeight;
        if (context != null
                && (resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context).getResources()) != null
                && (screenMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        } else {
            screenHeight = -1;
        }
        if (screenHeight == -1) {
            return g_2.q;
        }

        // Example: an 800 dp screen gives min(90, 120) = 90. A 392 dp width falls in the last
        // band: round(50 * 392 / 320) = round(61.25) = 61, which lies within [50, 90].
        int maxAdHeight = Math.min(90, Math.round(screenHeight * 0.15f));
        int adHeight = 0;
        if (adWidth > 655) {
            adHeight = Math.round(90 * (adWidth / 728.0f));
        } else if (adWidth > 632) {
            adHeight = 81;
        } else if (adWidth > 526) {
            adHeight = Math.round(60 * (adWidth / 468.0f));
        } else if (adWidth > 432) {
            adHeight = 68;
        } else {
            adHeight = Math.round(50 * (adWidth / 320f)); // Scale based on screen width
        }
        adHeight = Math.min(adHeight, maxAdHeight);
        // The floor is applied after the cap, so 50 dp wins when 15% of the screen height is below
        // 50 dp.
        adHeight = Math.max(adHeight, 50);
        return new g_2(
                adWidth,
                adHeight);
    }
}
