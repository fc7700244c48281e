package app.common;

import android.content.Context;
import android.os.Bundle;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.Page;

import io.reactivex.CompletableEmitter;

public class ViewerUtils {

    /** The parameters that go with an app event. */
    public static Bundle buildEventParams(int event) {
        // A new bundle each call, so callers can add entries to it without affecting the params of
        // any other event.
        Bundle params = new Bundle();
        params.putInt("event", event);
        return params;
    }

    /** Returns the one-based page of the document, ready to be reflowed. */
    public static Page preparePage(Context context, PDFDoc doc, int pageNumber, Object options, CompletableEmitter emitter) throws PDFNetException {
        return doc.f(pageNumber);
    }
}
