/* Stand-in for the ads SDK (not served by any registry here): a plain replacement that lets the app's code run; it shows and fetches no ads. */
package d.g.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

import d.g.b.a.e.a.m1;

/** Base banner view: {@code b} is its client, whose {@code i} is the manager once an ad loads. */
public class k extends FrameLayout {
    public final m1 b = new m1();

    public k(Context context) {
        super(context);
    }
}
