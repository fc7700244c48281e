/* Stand-in for the PDF library (a renderer, not served by any registry here): it renders nothing; it keeps what the callers give it. */
package com.pdftron.pdf.tools;

/** An annotation tool: keeps the style it is set up with. */
public class Tool {
    public Object annotStyle;

    public void setupAnnotProperty(Object annotStyle) {
        this.annotStyle = annotStyle;
    }
}
