/* Stand-in for the ads SDK (not served by any registry here): a plain replacement that lets the app's code run; it shows and fetches no ads. */
package d.g.b.a.a;

import android.content.Context;

import d.g.b.a.e.a.u;

/** Banner view: keeps its unit id and size; a load gives it a manager and its height. */
public class i_2 extends k {
    public String adUnitId;
    public g_2 adSize;
    public f_2 request;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void a(f_2 request) {
        this.request = request;
        b.i = new u();
        setBackgroundColor(0xFFE0E0E0);
        setMinimumHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }
}
