/* Stand-in for the ads SDK (not served by any registry here): a plain replacement that lets the app's code run; it shows and fetches no ads. */
package d.g.b.a.a;

/** Ad request, made from its builder {@link a_2}. */
public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
