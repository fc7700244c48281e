/* Stand-in for the ads SDK (not served by any registry here): a plain replacement that lets the app's code run; it shows and fetches no ads. */
package d.g.b.a.c;

import android.os.IBinder;

/** Wraps a binder handed over in a parcel. */
public class a_2 {
    public final IBinder binder;

    public a_2(IBinder binder) {
        this.binder = binder;
    }

    public static class a_3 {
        public static a_2 G0(IBinder binder) {
            return binder == null ? null : new a_2(binder);
        }
    }
}
