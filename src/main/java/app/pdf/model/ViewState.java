package app.pdf.model;

/** Where the viewer stands: a one-based page number. */
public class ViewState {
    /**
     * Immutable, so a state pushed onto the undo or redo stack never changes afterwards.
     */
    public final int pageNumber;

    public ViewState(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
