/* Stand-in for the PDF library (a renderer, not served by any registry here): it renders nothing; it keeps what the callers give it. */
package com.pdftron.common;

public class PDFNetException extends Exception {
    public PDFNetException(String condition, long line, String file, String function, String message) {
        super(message);
    }
}
