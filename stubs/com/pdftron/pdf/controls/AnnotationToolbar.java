/* Stand-in for the PDF library (a renderer, not served by any registry here): it renders nothing; it keeps what the callers give it. */
package com.pdftron.pdf.controls;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pdftron.pdf.tools.Tool;

/** Annotation toolbar: {@code t} is its open style dialog, {@code g} holds the current tool. */
public class AnnotationToolbar extends LinearLayout {
    public Dialog t;
    public ToolHolder g = new ToolHolder();

    public AnnotationToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class ToolHolder {
        public Tool tool;

        public Tool getTool() {
            return tool;
        }
    }
}
