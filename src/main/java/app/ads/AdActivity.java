package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import d.g.b.a.a.i_2;
import d.g.b.a.a.k;
import d.g.b.a.a.l;
import d.g.b.a.e.a.m1;
import d.g.b.a.e.a.u;

public class AdActivity extends AppCompatActivity {
    public AdPrefsChecker prefsChecker;
    public i_2 adView;
    public d.g.b.a.a.a0.a_2 interstitialAd;
    public Activity activity;
    public AdActivity(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        // Each lifecycle hook forwards to the banner only when one was created by BannerAdLoader.
        k adView = this.adView;
        if (adView != null) {
            // Forward the lifecycle event to the banner's ad manager
            m1 adClient = adView.b;
            try {
                u adManager = adClient.i;
                if (adManager != null) {
                    adManager.d();
                }
            } catch (RemoteException e) {
                // Remote failures are logged and swallowed so the activity lifecycle still
                // completes.
                d.g.b.a.a.x.a_2.a3("#007 Could not call remote method.", e);
            }
        }
        // The banner is told first, then the activity is torn down.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        k adView = this.adView;
        if (adView != null) {
            // Forward the lifecycle event to the banner's ad manager
            m1 adClient = adView.b;
            try {
                u adManager = adClient.i;
                if (adManager != null) {
                    adManager.c();
                }
            } catch (RemoteException e) {
                d.g.b.a.a.x.a_2.a3("#007 Could not call remote method.", e);
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume runs the activity first, then the banner, the reverse of pause and destroy.
        super.onResume();

        k adView = this.adView;
        if (adView != null) {
            // Forward the lifecycle event to the banner's ad manager
            m1 adClient = adView.b;
            try {
                u adManager = adClient.i;
                if (adManager != null) {
                    adManager.f();
                }
            } catch (RemoteException e) {
                d.g.b.a.a.x.a_2.a3("#007 Could not call remote method.", e);
            }
        }
    }
    /**
     * Only the class of activity2 is used: a new instance of it starts with extra "Type". With ads
     * on and an ad loaded, launch waits until the ad is dismissed or fails to show; otherwise it
     * happens at once.
     */
    public void showAdAndLaunch(Activity activity2,String type) {
        prefsChecker = new AdPrefsChecker(activity);
        if (!prefsChecker.isNoAd()) {
            if (interstitialAd != null) {
                // The callback is set before show is called, so no event of the show is missed.
                interstitialAd.b(new l() {
                    @Override
                    public void a() {
                        Log.d("TAG", "The ad was dismissed.");
                        // Cleared after one use so the same ad is not shown twice.
                        interstitialAd = null;
                        Intent intent = new Intent(AdActivity.this.activity, activity2.getClass());
                        intent.putExtra("Type",type);
                        AdActivity.this.activity.startActivity(intent);
                    }

                    @Override
                    public void b(d.g.b.a.a.a_2 adError) {
                        Log.d("TAG", "The ad failed to show: " + adError.b);
                        // A failed show launches at once, as dismissal does.
                        a();
                    }

                });
                interstitialAd.d(activity);
            } else {
                Intent intent = new Intent(activity, activity2.getClass());
                intent.putExtra("Type",type);
                activity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(activity, activity2.getClass());
            intent.putExtra("Type",type);
            activity.startActivity(intent);
        }
    }
}
