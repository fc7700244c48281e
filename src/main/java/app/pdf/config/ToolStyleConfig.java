/*
 * Stores one annotation colour per key in the private "tool_style" preferences, under
 * "annot_color_" plus the key, through a single shared instance. Loading a key never saved gives
 * DEFAULT_COLOR, the same value as the Red entry of ViewerActivity.STYLE_COLORS.
 */
package app.pdf.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.pdf.model.AnnotStyle;

/**
 * Keeps annotation styles in SharedPreferences, one per key.
 */
public class ToolStyleConfig {
    private static final ToolStyleConfig INSTANCE = new ToolStyleConfig();
    public static final int DEFAULT_COLOR = 0xFFE53935;

    public static ToolStyleConfig getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tool_style", Context.MODE_PRIVATE);
    }

    public void saveAnnotStyle(Context context, AnnotStyle style, String key) {
        prefs(context).edit().putInt("annot_color_" + key, style.color).apply();
    }

    public AnnotStyle loadAnnotStyle(Context context, String key) {
        return new AnnotStyle(prefs(context).getInt("annot_color_" + key, DEFAULT_COLOR));
    }
}
