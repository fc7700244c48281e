package app.pdf.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.pdftron.pdf.controls.SearchResultsView;

/**
 * The viewer's annotation tool (a fragment without a view): it ends an edit before a page jump and
 * closes the find results.
 */
public class AnnotationTool extends Fragment implements ViewerActivity.SearchListener {
    public static final String TAG = "annotation_tool";

    private ViewerActivity viewer() {
        // requireActivity throws when the fragment is detached, and the cast requires the host to
        // be ViewerActivity.
        return (ViewerActivity) requireActivity();
    }

    /** Closes the results panel of the find bar when it is open. */
    @Override
    public SearchResultsView.f_2 onCloseSearchResults(boolean animate) {
        ViewerActivity viewer = viewer();
        if (viewer.findTextOverlay != null && viewer.findTextOverlay.D) {
            viewer.findTextOverlay.D = false;
            // HANDLED tells the caller the close was consumed here; NOT_HANDLED lets it handle the
            // close itself.
            return SearchResultsView.f_2.HANDLED;
        }
        return SearchResultsView.f_2.NOT_HANDLED;
    }

    /** Ends the edit in progress: the edit toolbar closes and no tool stays current. */
    public void prepareForUndo() {
        ViewerActivity viewer = viewer();
        viewer.editToolbar.setVisibility(View.GONE);
        viewer.editToolbarTarget.setVisibility(View.GONE);
        // Clears what the viewer's edit action sets, which is currentTool = annotationTool.
        viewer.currentTool = null;
    }
}
