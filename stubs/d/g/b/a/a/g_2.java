/* Stand-in for the ads SDK (not served by any registry here): a plain replacement that lets the app's code run; it shows and fetches no ads. */
package d.g.b.a.a;

/** Ad size in dp; {@code d_4} marks a size fitted to its container; {@code q} is the stock banner size. */
public class g_2 {
    public static final g_2 q = new g_2(320, 50);
    public final int width;
    public final int height;
    public boolean d_4;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
