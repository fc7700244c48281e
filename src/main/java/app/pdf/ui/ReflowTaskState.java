package app.pdf.ui;

import com.pdftron.pdf.PDFDoc;

/** What a reading-mode reflow needs: the document, its options and who takes the result. */
public class ReflowTaskState {
    public static final String TAG = "ReflowTask";
    public final PDFDoc doc;
    /**
     * ViewerActivity passes null here.
     */
    public final Object options;
    /**
     * Typed as Object, so nothing here depends on their classes.
     */
    public final Object requestHandler;

    public ReflowTaskState(PDFDoc doc, Object options, Object requestHandler) {
        this.doc = doc;
        this.options = options;
        this.requestHandler = requestHandler;
    }
}
