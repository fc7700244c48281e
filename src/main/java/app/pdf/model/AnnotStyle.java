package app.pdf.model;

/** The style new annotations take: their colour. */
public class AnnotStyle {
    /**
     * An ARGB colour int, the form in which ToolStyleConfig stores it.
     */
    public final int color;

    public AnnotStyle(int color) {
        this.color = color;
    }
}
