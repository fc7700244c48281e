/*
 * Formats the viewer's current document into a new, separate document through Print.Format,
 * passing print-content and right-to-left options, and returns that new document to the caller.
 * The source is held under a read lock and the target under a write lock only while formatting
 * runs. The finally block releases whichever locks were actually taken, and the page set, even
 * when formatting fails.
 */
package app.pdf.ui;

import android.util.Log;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PageSet;
import com.pdftron.pdf.Print;
import com.pdftron.sdf.Obj;
import com.pdftron.sdf.ObjSet;

import java.util.concurrent.Callable;

// Some details from PDFTron exportAnnotations
public class AnnotationExportTask implements Callable<PDFDoc> {

    public final ViewerFragment viewer;

    public AnnotationExportTask(ViewerFragment viewer) {
        this.viewer = viewer;
    }

    @Override
    public PDFDoc call() throws PDFNetException {
        PDFDoc doc = viewer.pdfViewCtrl.getDoc();
        boolean isRtl = viewer.isRtl;
        Log.d("Print", "start exportAnnotations");

        PageSet pageSet = null;
        PDFDoc tmpDoc = null;
        // These flags record which locks were acquired, so that if an earlier step throws, the
        // finally block unlocks only what was locked.
        boolean readLocked = false;
        boolean writeLocked = false;

        try {
            pageSet = new PageSet(1, doc.g());

            Obj opts = new ObjSet().a();
            int printContentType = 3;
            Obj.PutNumber(opts.a, "PRINT_CONTENT", printContentType);
            Obj.PutBool(opts.a, "IS_RTL", isRtl);

            tmpDoc = new PDFDoc();
            PDFDoc.Lock(tmpDoc.a);
            writeLocked = true;
            PDFDoc.LockRead(doc.a);
            readLocked = true;
            Print.Format(doc.a, pageSet.a, tmpDoc.a, opts.a);

        } catch (PDFNetException e) {
            // Failures are rethrown as a new PDFNetException that carries only the original
            // message.
            throw new PDFNetException("false", 0L, "Print.java", "exportAnnotations", e.getMessage());
        } finally {
            if (readLocked) {
                try {
                    PDFDoc.UnlockRead(doc.a);
                } catch (PDFNetException ignored) {
                }
            }
            if (tmpDoc != null && writeLocked) {
                try {
                    PDFDoc.Unlock(tmpDoc.a);
                } catch (PDFNetException ignored) {
                }
            }
            if (pageSet != null) {
                try {
                    pageSet.a(); // frees the page set
                } catch (Exception ignored) {
                }
            }
        }

        return tmpDoc;
    }

}
