/* Stand-in for the ads SDK (not served by any registry here): a plain replacement that lets the app's code run; it shows and fetches no ads. */
package d.g.b.a.a;

/** Load error. */
public class m extends a_2 {
    public m(String message) {
        super(message);
    }
}
