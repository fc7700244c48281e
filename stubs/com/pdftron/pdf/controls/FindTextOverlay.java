/* Stand-in for the PDF library (a renderer, not served by any registry here): it renders nothing; it keeps what the callers give it. */
package com.pdftron.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pdftron.pdf.PDFViewCtrl;

/**
 * Find bar: {@code x} the view it searches, {@code A} a search running, {@code u} its listener,
 * {@code D} the results panel open; {@code l(n)} highlights result n (-1 none), {@code m()} closes.
 */
public class FindTextOverlay extends LinearLayout {
    public interface a_2 {
    }

    public PDFViewCtrl x;
    public boolean A;
    public a_2 u;
    public boolean D;
    public int highlighted = -1;
    public final EditText searchText;
    public final Button closeButton;

    public FindTextOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchText = new EditText(context);
        closeButton = new Button(context);
        closeButton.setText("Close");
        addView(searchText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(closeButton);
        // Submitting the text starts a search, whose results panel opens.
        searchText.setOnEditorActionListener((v, action, event) -> {
            A = true;
            D = true;
            return true;
        });
    }

    public void setPdfViewCtrl(PDFViewCtrl view) {
        x = view;
    }

    public void setListener(a_2 listener) {
        u = listener;
    }

    public void l(int result) {
        highlighted = result;
    }

    public void m() {
        A = false;
        setVisibility(GONE);
    }
}
