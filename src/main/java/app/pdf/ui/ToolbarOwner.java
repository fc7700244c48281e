package app.pdf.ui;

import app.pdf.model.AnnotStyle;

/** Owns the style chosen in the annotation toolbar's dialog. */
public class ToolbarOwner {
    /**
     * Replaced by each pick in the style dialog; ToolbarDismissListener reads it from this owner.
     */
    public AnnotStyle annotStyle;

    public ToolbarOwner(AnnotStyle annotStyle) {
        this.annotStyle = annotStyle;
    }

    public AnnotStyle getAnnotStyle() {
        return annotStyle;
    }
}
