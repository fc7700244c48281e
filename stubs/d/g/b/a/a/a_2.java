/* Stand-in for the ads SDK (not served by any registry here): a plain replacement that lets the app's code run; it shows and fetches no ads. */
package d.g.b.a.a;

/** Ad error; {@code b} is its message. */
public class a_2 {
    public final String b;

    public a_2(String message) {
        this.b = message;
    }
}
