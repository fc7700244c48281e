/*
 * Handles a click on a find-text overlay. Nothing happens unless overlay.x is non-null. Otherwise
 * overlay.A is set to false and overlay.m() is called after the steps below. When the overlay has
 * a listener, the viewer's search listener may handle closing the results. Otherwise l(-1) is
 * called on the viewer's overlay or on the clicked one.
 */
package app.pdf.ui;

import android.view.View;

import com.pdftron.pdf.controls.FindTextOverlay;
import com.pdftron.pdf.controls.SearchResultsView;

public class FindOverlayClickListener implements View.OnClickListener {

    public final FindTextOverlay overlay;

    public FindOverlayClickListener(final FindTextOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        if (overlay.x != null) {
            overlay.A = false;
            FindTextOverlay.a_2 listener = overlay.u;
            if (listener != null) {
                boolean resultsVisible = overlay.D;
                // The cast throws ClassCastException if the overlay's listener is any other
                // implementation.
                FindTextListener findListener = (FindTextListener) listener;
                SearchResultsView.f_2 result = SearchResultsView.f_2.NOT_HANDLED;
                // The search listener is consulted only when overlay.D is true; otherwise result
                // stays NOT_HANDLED and the block below always runs.
                if (resultsVisible) {
                    ViewerActivity.SearchListener searchListener = findListener.viewer.searchListener;
                    if (searchListener != null) {
                        result = searchListener.onCloseSearchResults(false);
                    }
                }
                // fall back to clearing the highlighted result on the viewer's overlay
                if (result != SearchResultsView.f_2.HANDLED) {
                    FindTextOverlay findTextOverlay = findListener.viewer.findTextOverlay;
                    if (findTextOverlay != null) {
                        findTextOverlay.l(-1);
                    }
                }
            } else {
                overlay.l(-1);
            }
            overlay.m();
        }
    }
}
