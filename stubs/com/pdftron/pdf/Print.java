/* Stand-in for the PDF library (a renderer, not served by any registry here): it renders nothing; it keeps what the callers give it. */
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;
import com.pdftron.sdf.Obj;

import android.content.Context;

import java.util.Map;

/** Formats a document's pages into another: the output takes the source file and the page count of the set. */
public class Print {
    public static Map<String, Object> lastOptions;
    public static PDFDoc lastJobDoc;
    public static int lastJobContent;

    /** Starts a print job: it keeps the document and what to print (0 document, 1 with annotations, 2 summary). */
    public static void StartPrintJob(Context context, String jobName, PDFDoc doc, int printContent) {
        lastJobDoc = doc;
        lastJobContent = printContent;
    }

    public static void Format(long doc, long pageSet, long outDoc, long options) throws PDFNetException {
        PDFDoc in = PDFDoc.of(doc);
        PDFDoc out = PDFDoc.of(outDoc);
        int[] pages = PageSet.SETS.get(pageSet);
        if (in == null || out == null || pages == null) {
            throw new PDFNetException("false", 0L, "Print.java", "Format", "Invalid handle");
        }
        out.source = in.source;
        out.pageCount = Math.max(0, pages[1] - pages[0] + 1);
        lastOptions = Obj.get(options);
    }
}
