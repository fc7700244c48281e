/*
 * Reflows one page of the task's document as an RxJava Completable source, holding the document's
 * read lock throughout. The page is fetched and replaced by the one preparePage returns, if any.
 * ReflowProcessor then receives it with the task's request handler and reflow mode. Exceptions are
 * reported and swallowed; this method itself never calls onError or onComplete.
 */
package app.pdf.ui;

import android.content.Context;

import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.Page;
import com.pdftron.pdf.ReflowProcessor;

import app.common.ViewerUtils;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import app.pdf.util.PdfDocUtils;
import app.pdf.util.SettingsManager;

public class ReflowPageTask implements CompletableOnSubscribe {

    public final ReflowTaskState task;
    public final int pageNumber;
    public final Context context;
    public final int reflowMode;

    public ReflowPageTask(ReflowTaskState task, int pageNumber, Context context, int reflowMode) {
        this.task = task;
        this.pageNumber = pageNumber;
        this.context = context;
        this.reflowMode = reflowMode;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        // the read lock is released only once it has been acquired
        boolean locked = false;

        try {
            // pageNumber is zero-based and the document's pages are one-based, so index 0 reads
            // page 1.
            int pageNum = pageNumber + 1;
            String tag = ReflowTaskState.TAG;
            PDFDoc.LockRead(task.doc.a);
            locked = true;

            Page page = task.doc.f(pageNum);

            // A failure in preparePage is reported but not fatal; the page fetched above is
            // reflowed instead, and so is a null result.
            try {
                Page result = ViewerUtils.preparePage(this.context, task.doc, pageNum, task.options, emitter);
                if (result != null) {
                    page = result;
                }
            } catch (Exception ex) {
                SettingsManager.getInstance().reportException(ex);
            }

            // Skips the reflow when the subscriber has disposed, for example while the page was
            // being prepared.
            if (!emitter.isDisposed()) {
                ReflowProcessor.GetReflow(page.a, task.requestHandler, reflowMode);
            }

        } catch (Exception ex) {
            SettingsManager.getInstance().reportException(ex);

        } finally {
            if (locked) {
                PdfDocUtils.unlockReadQuietly(this.task.doc);
            }
        }
    }
}
