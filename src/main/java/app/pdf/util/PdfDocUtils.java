package app.pdf.util;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFDoc;

public class PdfDocUtils {

    /** Releases a read lock, reporting a failure instead of throwing it. */
    public static void unlockReadQuietly(PDFDoc doc) {
        try {
            // The caller must hold a read lock on doc, or there is nothing to release.
            PDFDoc.UnlockRead(doc.a);
        } catch (PDFNetException e) {
            // This logs under the SettingsManager tag, which the tests read to detect failed
            // saves.
            SettingsManager.getInstance().reportException(e);
        }
    }
}
