/* Stand-in for the PDF library (a renderer, not served by any registry here): it renders nothing; it keeps what the callers give it. */
package com.pdftron.pdf;

/** Reflow requests: it renders nothing and keeps the last page asked for and its mode. */
public class ReflowProcessor {
    public static long lastPage;
    public static int lastMode;

    public static void GetReflow(long page, Object requestHandler, int mode) {
        lastPage = page;
        lastMode = mode;
    }
}
