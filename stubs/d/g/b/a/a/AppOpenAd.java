/* Stand-in for the ads SDK (not served by any registry here): a plain replacement that lets the app's code run; it shows and fetches no ads. */
package d.g.b.a.a;

import android.content.Context;

import d.g.b.a.a.a0.b_2;

/** App-open ad: loads and shows as the interstitial does. */
public class AppOpenAd extends d.g.b.a.a.a0.a_2 {
    public static void load(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        deliver(adUnitId, new AppOpenAd(), loadCallback);
    }
}
