/* Stand-in for the PDF library (a renderer, not served by any registry here): it renders nothing; it keeps what the callers give it. */
package com.pdftron.pdf;

/** A page; {@code a} is its handle: the document's handle times 100000 plus the page number. */
public class Page {
    public final long a;

    public Page(long handle) {
        this.a = handle;
    }
}
