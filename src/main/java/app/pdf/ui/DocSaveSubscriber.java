package app.pdf.ui;

import android.util.Pair;

import com.pdftron.pdf.PDFDoc;

import java.util.Objects;

import app.pdf.util.SettingsManager;

/**
 * Saves the document on subscription and emits the provider's result pair.
 */
public class DocSaveSubscriber implements e.a.o<Pair<Boolean, String>> {

    public final ViewerActivity viewer;
    public final ViewerActivity.DocProvider pdfDocProvider;

    public DocSaveSubscriber(ViewerActivity viewer, ViewerActivity.DocProvider pdfDocProvider) {
        this.viewer = viewer;
        this.pdfDocProvider = pdfDocProvider;
    }

    @Override
    public void a(e.a.m<Pair<Boolean, String>> emitter) {
        // Password-protected files are saved from a copy taken from the provider, not from the
        // live viewer document.
        boolean hasFilePassword = viewer.hasFilePassword();
        PDFDoc doc = viewer.pdfDoc;
        if (hasFilePassword) {
            doc = pdfDocProvider.getDoc();
            // Only the copied doc is checked here; an unprotected save uses viewer.pdfDoc as is.
            if (doc == null) {
                Objects.requireNonNull(pdfDocProvider);
                String exceptionMsg = "Could not get a copy of the doc. PDFDoc is null.";
                IllegalStateException error = new IllegalStateException(exceptionMsg);
                ((e.a.t.e.c.b_2.a_2) emitter).b(error);
                return;
            }
        }
        Pair<Boolean, String> errorStringsPair;
        try {
            errorStringsPair = pdfDocProvider.saveDoc(doc, hasFilePassword);
        } catch (Exception ex) {
            SettingsManager.getInstance().reportException(ex);
            ((e.a.t.e.c.b_2.a_2) emitter).b(ex);
            // Returning keeps a failed save from also emitting a value.
            return;
        }
        // A failure while delivering the result is reported and re-sent as an error.
        try {
            ((e.a.t.e.c.b_2.a_2) emitter).a(errorStringsPair);
        } catch (Exception ex) {
            SettingsManager.getInstance().reportException(ex);
            ((e.a.t.e.c.b_2.a_2) emitter).b(ex);
        }
    }
}
