/* Stand-in for the ads SDK (not served by any registry here): a plain replacement that lets the app's code run; it shows and fetches no ads. */
package d.g.b.a.e.a;

import android.os.RemoteException;

/** A banner's manager: {@code c()} pause, {@code d()} destroy, {@code f()} resume. */
public class u {
    public boolean paused;
    public boolean destroyed;

    public void c() throws RemoteException {
        paused = true;
    }

    public void d() throws RemoteException {
        destroyed = true;
    }

    public void f() throws RemoteException {
        paused = false;
    }
}
