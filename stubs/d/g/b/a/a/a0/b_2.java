/* Stand-in for the ads SDK (not served by any registry here): a plain replacement that lets the app's code run; it shows and fetches no ads. */
package d.g.b.a.a.a0;

import d.g.b.a.a.m;

/** Load callback: {@code b(ad)} loaded, {@code a(error)} failed. */
public abstract class b_2 {
    public void b(Object ad) {
    }

    public void a(m loadAdError) {
    }
}
