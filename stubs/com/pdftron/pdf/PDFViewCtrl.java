/* Stand-in for the PDF library (a renderer, not served by any registry here): it renders nothing; it keeps what the callers give it. */
package com.pdftron.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** Holds the open document and its current page, and shows which page that is as text. */
public class PDFViewCtrl extends TextView {
    private PDFDoc doc;
    private int currentPage;

    public PDFViewCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public PDFDoc getDoc() {
        return doc;
    }

    public void setDoc(PDFDoc doc) {
        this.doc = doc;
        setCurrentPage(1);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean setCurrentPage(int page) {
        if (doc == null || page < 1 || page > doc.pageCount) return false;
        currentPage = page;
        setText((doc.source != null ? doc.source.getName() + "\n" : "") + "Page " + page + " of " + doc.pageCount);
        return true;
    }
}
