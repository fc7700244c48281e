/* Stand-in for the PDF library (a renderer, not served by any registry here): it renders nothing; it keeps what the callers give it. */
package com.pdftron.pdf.controls;

public class SearchResultsView {
    /** Whether a close request was handled. */
    public enum f_2 { HANDLED, NOT_HANDLED }
}
