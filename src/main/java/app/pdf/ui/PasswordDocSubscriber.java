/*
 * Applies a password to a document from the provider and emits the provider's password check as an
 * RxJava Observable item. A null document ends the stream with an IllegalStateException before any
 * password work. Failures while applying or checking the password, or while delivering the result
 * downstream, are reported to the settings manager and signalled as errors.
 */
package app.pdf.ui;

import android.util.Pair;

import com.pdftron.pdf.PDFDoc;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.pdf.util.PasswordHelper;
import app.pdf.util.SettingsManager;

public class PasswordDocSubscriber implements ObservableOnSubscribe<Pair<Boolean, String>> {

    public final ViewerActivity.DocProvider pdfDocProvider;
    public final String password;

    public PasswordDocSubscriber(ViewerActivity viewer, ViewerActivity.DocProvider pdfDocProvider, String password) {
        this.pdfDocProvider = pdfDocProvider;
        this.password = password;
    }

    @Override
    public void subscribe(ObservableEmitter<Pair<Boolean, String>> emitter) {
        PDFDoc doc = pdfDocProvider.getDoc();
        if (doc == null) {
            emitter.onError(new IllegalStateException("Unable to get a valid PDFDoc. PDFDoc is null"));
        } else {
            Pair<Boolean, String> result;
            try {
                // checkPassword runs on the same doc object after the password has been applied to
                // it.
                PasswordHelper.applyPassword(doc, password);
                result = pdfDocProvider.checkPassword(doc);
            } catch (Exception ex) {
                SettingsManager.getInstance().reportException(ex);
                emitter.onError(ex);
                return;
            }
            // Delivery is wrapped separately, so a downstream failure is reported even though the
            // check already succeeded.
            try {
                emitter.onNext(result);
            } catch (Exception ex) {
                SettingsManager.getInstance().reportException(ex);
                emitter.onError(ex);
            }
        }
    }
}
