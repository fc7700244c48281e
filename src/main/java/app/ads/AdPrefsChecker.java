/*
 * Reports whether the "NoAd" flag is set in the private "MyPrefs" preferences of the given
 * context, rereading it on each isNoAd call and defaulting to false.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class AdPrefsChecker extends Activity {

    public Context context;
    public SharedPreferences preferences;
    public boolean noAd;

    public AdPrefsChecker(Context context){
        this.context = context;
    }

    public boolean isNoAd(){
        preferences = context.getSharedPreferences("MyPrefs",MODE_PRIVATE);
        noAd = preferences.getBoolean("NoAd",false);
        return noAd;
    }

}
