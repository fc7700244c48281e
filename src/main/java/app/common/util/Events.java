package app.common.util;

import android.util.Log;

public class Events {

    /** Records an app event by its number. */
    public static void post(int event) {
        // Logged at info level under the tag "Events"; this method does nothing else with the
        // event.
        Log.i("Events", "event " + event);
    }
}
