/*
 * Static helpers that wrap string building, debug logging, preference reads, error reporting and
 * binder reading from a Parcel into single calls. The StringBuilder helpers append to the caller's
 * builder, so the appended text stays in it after the call. Most of them return the builder's
 * whole accumulated text, not only the newly added parts.
 */
package util.text;

import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;

public class TextHelper {

    /**
     * Offsets value by inMin, scales it, then shifts it to outMin. For example value 5, inMin 1,
     * scale 2 and outMin 10 give (5-1)*2+10 = 18.
     */
    public static float mapValue(float value, float inMin, float scale, float outMin) {
        return (value - inMin) * scale + outMin;
    }

    /**
     * The sum wraps around on overflow, as Java int addition does.
     */
    public static int sumInts(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * String concatenation turns a null argument into the text "null".
     */
    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Returns the builder's full text, including anything appended before this call.
     */
    public static String appendTwo(StringBuilder builder, String part1, String part2) {
        builder.append(part1);
        builder.append(part2);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String part1, String part2, String part3) {
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        return builder.toString();
    }

    public static String appendFour(StringBuilder builder, String part1, String part2, String part3, String part4) {
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        builder.append(part4);
        return builder.toString();
    }

    /**
     * Appends the parser's position description and then the suffix.
     */
    public static String appendParserPosition(org.xmlpull.v1.XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newStringBuilder(String initial) {
        return new StringBuilder().append(initial);
    }

    public static StringBuilder newBuilderWith(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * Wraps the message in a new Exception so that settings receives a throwable. Its stack trace
     * is captured inside this helper.
     */
    public static void reportError(String message, app.pdf.util.SettingsManager settings) {
        settings.reportException(new Exception(message));
    }

    /**
     * Appends the fragment through its toString, or "null", and then logs the whole builder under
     * tag at debug level.
     */
    public static void logFragment(StringBuilder builder, Fragment fragment, String tag) {
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }

    /**
     * Hands message and throwable to G2, then returns a RemoteException with no message or cause
     * for the caller to throw.
     */
    public static RemoteException remoteException(String message, Throwable throwable) {
        d.g.b.a.a.x.a_2.G2(message, throwable);
        return new RemoteException();
    }

    /**
     * Same appends as appendFour, but it returns nothing, so the caller reads the builder
     * afterwards.
     */
    public static void appendStrings(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /**
     * Reads from the default shared preferences through the application context and returns
     * defaultValue when key is absent.
     */
    public static boolean getPreferenceBoolean(androidx.fragment.app.FragmentActivity activity, String key, boolean defaultValue) {
        return androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getBoolean(key, defaultValue);
    }

    /**
     * Reads a strong binder and converts it with G0 before recycling the parcel, so the caller
     * must not use in afterwards.
     */
    public static d.g.b.a.c.a_2 readBinder(android.os.Parcel in) {
        d.g.b.a.c.a_2 binder = d.g.b.a.c.a_2.a_3.G0(in.readStrongBinder());
        in.recycle();
        return binder;
    }

    /**
     * capacity only presizes the builder. For example "items: " and 3 give "items: 3".
     */
    public static String buildString(int capacity, String description, int count) {
        return new StringBuilder(capacity).append(description).append(count).toString();
    }

    /**
     * For example, "Page ", 2, " of ", 10 give "Page 2 of 10".
     */
    public static String buildLongString(int capacity, String prefix, int count1, String separator, int count2) {
        return new StringBuilder(capacity).append(prefix).append(count1).append(separator).append(count2).toString();
    }

    /**
     * Calls toString directly, so a null view throws NullPointerException.
     */
    public static String appendViewDescription(androidx.recyclerview.widget.RecyclerView view, StringBuilder builder) {
        builder.append(view.toString());
        return builder.toString();
    }

    public static String concatInt(String a, int b) {
        return a + b;
    }

    public static String concatUri(String a, android.net.Uri b) {
        return a + b;
    }

    public static String concatFragment(String a, Fragment b, String c) {
        return a + b + c;
    }
}
