/* Stand-in for the ads SDK (not served by any registry here): a plain replacement that lets the app's code run; it shows and fetches no ads. */
package d.g.b.a.a.x;

import android.util.Log;

/** The SDK's logger. */
public class a_2 {
    public static void a3(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void G2(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
