package app.pdf.util;

import android.util.Log;

/**
 * App-wide settings and error reporting; one instance.
 */
public class SettingsManager {
    /**
     * It is created eagerly at class load, so getInstance needs no lock and never returns null.
     */
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /** Logs a failure that was caught and handled. */
    public void reportException(Exception e) {
        Log.e("SettingsManager", "Reported exception", e);
    }
}
