/*
 * Steps back through the viewer's undo stack of view states, pushes the state being left onto the
 * redo stack, then syncs the undo and redo menu items with the stacks.
 */
package app.pdf.ui;

import android.view.View;

import app.pdf.model.ViewState;

public class UndoClickListener implements View.OnClickListener {
    public final ViewerActivity viewer;

    public UndoClickListener(ViewerActivity viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View view) {
        if (viewer.currentTool != null) {
            viewer.currentTool.prepareForUndo();
        }
        if (!viewer.undoStack.isEmpty()) {
            ViewState state = viewer.undoStack.pop();
            ViewState currentState = viewer.currentViewState();

            boolean handled = false;
            // An entry on the current page would not move the view, so the next older one is used;
            // with none left, the click still counts as handled.
            if (state.pageNumber == currentState.pageNumber) {
                if (!viewer.undoStack.isEmpty()) {
                    state = viewer.undoStack.pop();
                } else {
                    handled = true;
                }
            }

            if (!handled) {
                int page = state.pageNumber;
                if (page > 0 && page <= viewer.pageCount) {
                    handled = viewer.applyViewState(state);
                }
            }

            // Skips the push when the top of the redo stack already has the current page, which
            // avoids duplicate entries.
            if (handled && (viewer.redoStack.isEmpty() || viewer.redoStack.peek().pageNumber != currentState.pageNumber)) {
                viewer.redoStack.push(currentState);
            }
        }
        if (viewer.undoStack.isEmpty()) {
            viewer.undoMenuItem.hide();
        }
        if (!viewer.redoStack.isEmpty()) {
            viewer.redoMenuItem.show();
        }
    }
}
