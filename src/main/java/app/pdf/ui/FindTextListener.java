package app.pdf.ui;

import com.pdftron.pdf.controls.FindTextOverlay;

/** The find bar's listener: it ties the bar to its viewer. */
public class FindTextListener implements FindTextOverlay.a_2 {
    /**
     * Keeps the activity reachable for as long as the overlay holds this listener.
     */
    public final ViewerActivity viewer;

    public FindTextListener(ViewerActivity viewer) {
        this.viewer = viewer;
    }
}
