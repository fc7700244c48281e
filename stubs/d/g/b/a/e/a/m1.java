/* Stand-in for the ads SDK (not served by any registry here): a plain replacement that lets the app's code run; it shows and fetches no ads. */
package d.g.b.a.e.a;

/** A banner's client: {@code i} is its manager, set once an ad loads. */
public class m1 {
    public u i;
}
