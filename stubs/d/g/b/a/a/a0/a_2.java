/* Stand-in for the ads SDK (not served by any registry here): a plain replacement that lets the app's code run; it shows and fetches no ads. */
package d.g.b.a.a.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.g.b.a.a.f_2;
import d.g.b.a.a.l;
import d.g.b.a.a.m;

/**
 * Interstitial ad. A load answers on the main looper: an ad for a non-empty unit id, else an
 * error. {@code d(activity)} shows it: shown, then dismissed, each reported on the main looper.
 */
public class a_2 {
    public l callback;
    public boolean shown;

    public static void load(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        deliver(adUnitId, new a_2(), loadCallback);
    }

    protected static void deliver(String adUnitId, a_2 ad, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.a(new m("Invalid ad unit id"));
            } else {
                loadCallback.b(ad);
            }
        });
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        shown = true;
        Handler main = new Handler(Looper.getMainLooper());
        // Dismissal is reported right after showing, with no user action, unlike a real
        // full-screen ad.
        main.post(() -> {
            if (callback != null) callback.c();
        });
        main.post(() -> {
            if (callback != null) callback.a();
        });
    }
}
