package app.pagelabel.dialog;

/**
 * Base view of the page label dialog, together with the listener type
 * that its controls report to.
 */

public abstract class PageLabelHost {


    /**
     * Has no methods; the listeners cast it to PageLabelPresenter, so any other implementation
     * fails with ClassCastException.
     */
    public interface Listener {

    }

    /**
     * Shows the invalid start number error when {@code isValid} is false, clears it otherwise.
     */
    public abstract void setStartError(boolean isValid);
}
