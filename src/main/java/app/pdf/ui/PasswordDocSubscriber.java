package app.pdf.ui;

import android.util.Pair;

import com.pdftron.pdf.PDFDoc;

import java.util.Objects;

import app.pdf.util.PasswordHelper;
import app.pdf.util.SettingsManager;

/**
 * Opens the provided doc with the given password on subscription and emits the provider's check
 * result, or an error.
 */
public class PasswordDocSubscriber implements e.a.o<Pair<Boolean, String>> {

    public final ViewerActivity.DocProvider pdfDocProvider;
    public final Object password;

    public PasswordDocSubscriber(ViewerActivity viewer, ViewerActivity.DocProvider pdfDocProvider, Object password) {
        this.pdfDocProvider = pdfDocProvider;
        this.password = password;
    }

    @Override
    public void a(e.a.m<Pair<Boolean, String>> emitter) {
        PDFDoc doc = pdfDocProvider.getDoc();
        // A null doc is reported through the emitter as an IllegalStateException instead of being
        // thrown.
        if (doc == null) {
            Objects.requireNonNull(pdfDocProvider);
            String exceptionMsg = "Unable to get a valid PDFDoc. PDFDoc is null";
            IllegalStateException error = new IllegalStateException(exceptionMsg);
            ((e.a.t.e.c.b_2.a_2) emitter).b(error);
        } else {
            Pair<Boolean, String> errorStringsPair;
            try {
                // The password is cast to String here, so any other type lands in the catch below
                // as a ClassCastException.
                PasswordHelper.applyPassword(doc, (String) password);
                errorStringsPair = pdfDocProvider.checkPassword(doc);
            } catch (Exception ex) {
                SettingsManager.getInstance().reportException(ex);
                ((e.a.t.e.c.b_2.a_2) emitter).b(ex);
                // Returning keeps a failed check from also emitting a value.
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
}
