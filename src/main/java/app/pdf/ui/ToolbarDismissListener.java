/*
 * Runs when a dialog is dismissed. It clears toolbar.t, then saves the callback's annotation style
 * through ToolStyleConfig and applies it to the toolbar's current tool. The saving and applying
 * happen only when the toolbar still has a context and toolbar.g is set.
 */
package app.pdf.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.pdftron.pdf.controls.AnnotationToolbar;
import com.pdftron.pdf.tools.Tool;

import app.pdf.config.ToolStyleConfig;
import app.pdf.model.AnnotStyle;

public class ToolbarDismissListener implements DialogInterface.OnDismissListener {

    public final AnnotationToolbar toolbar;
    public final ToolbarOwner callback;

    public ToolbarDismissListener(AnnotationToolbar toolbar, ToolbarOwner callback) {
        this.toolbar = toolbar;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // t is cleared before the context check, so it is reset even when no style is saved.
        toolbar.t = null;
        Context context = toolbar.getContext();
        if (context != null) {
            if (toolbar.g != null) {
                AnnotStyle styles = callback.getAnnotStyle();
                ToolStyleConfig config = ToolStyleConfig.getInstance();
                config.saveAnnotStyle(context, styles, "");
                // The style is saved before the tool is touched, so it is stored even when
                // getTool() returns null and the apply step is skipped.
                Tool tool = toolbar.g.getTool();
                if (tool != null) {
                    tool.setupAnnotProperty(styles);
                }
            }
        }
    }
}
