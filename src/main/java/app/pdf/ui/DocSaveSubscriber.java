/*
 * Saves a document as the source of an RxJava Observable, emitting the pair returned by the
 * provider's saveDoc. The viewer's own pdfDoc is saved unless the viewer reports a file password.
 * In that case the document comes from the provider, and a null document ends the stream with an
 * IllegalStateException before any save is attempted.
 */
package app.pdf.ui;

import android.util.Pair;

import com.pdftron.pdf.PDFDoc;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.pdf.util.SettingsManager;

public class DocSaveSubscriber implements ObservableOnSubscribe<Pair<Boolean, String>> {

    public final ViewerActivity viewer;
    public final ViewerActivity.DocProvider pdfDocProvider;

    public DocSaveSubscriber(ViewerActivity viewer, ViewerActivity.DocProvider pdfDocProvider) {
        this.viewer = viewer;
        this.pdfDocProvider = pdfDocProvider;
    }

    @Override
    public void subscribe(ObservableEmitter<Pair<Boolean, String>> emitter) {
        boolean hasFilePassword = viewer.hasFilePassword();
        PDFDoc doc = viewer.pdfDoc;
        if (hasFilePassword) {
            doc = pdfDocProvider.getDoc();
            if (doc == null) {
                emitter.onError(new IllegalStateException("Could not get a copy of the doc. PDFDoc is null."));
                return;
            }
        }
        Pair<Boolean, String> result;
        try {
            // The password flag is passed through so saveDoc knows which of the two document
            // sources it received.
            result = pdfDocProvider.saveDoc(doc, hasFilePassword);
        } catch (Exception ex) {
            SettingsManager.getInstance().reportException(ex);
            emitter.onError(ex);
            return;
        }
        // Delivery has its own try so an exception thrown downstream while handling the result is
        // also reported and turned into an error, after the save has already completed.
        try {
            emitter.onNext(result);
        } catch (Exception ex) {
            SettingsManager.getInstance().reportException(ex);
            emitter.onError(ex);
        }
    }
}
