/*
 * Opens the private MyPreferences file once and exposes one editor that callers share for all
 * writes.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStore
{
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;


    public PreferencesStore(Context context) {
        preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
